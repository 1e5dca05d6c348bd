/*
 * Switches the camera torch from light sensor readings while scanning. start registers this
 * listener and keeps the camera manager that onSensorChanged drives. stop unregisters the listener
 * and drops both references, so no later reading reaches the camera. On a phone without a light
 * sensor, nothing is registered and the torch is never touched.
 */
package scan.sdk.zxing.support;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import scan.sdk.zxing.support.camera.CameraManager;

/**
 * Turns the torch on in the dark and off again in bright light, from the light sensor (where the
 * phone has one).
 */
public final class AmbientLightManager implements SensorEventListener {

    /**
     * Readings between the two limits change nothing, so the torch does not flicker around a
     * single threshold. For example, 100 lux keeps the torch in whatever state it had.
     */
    public static final float TOO_DARK_LUX = 45.0f;
    public static final float BRIGHT_ENOUGH_LUX = 450.0f;

    public final Context context;
    public CameraManager cameraManager;
    public Sensor lightSensor;

    public AmbientLightManager(Activity activity) {
        this.context = activity;
    }

    public void start(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        if (lightSensor != null) {
            sensorManager.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void stop() {
        if (lightSensor != null) {
            SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            sensorManager.unregisterListener(this);
            cameraManager = null;
            lightSensor = null;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // For a light sensor event, values[0] is the ambient illuminance in lux.
        float ambientLightLux = sensorEvent.values[0];
        if (cameraManager != null) {
            if (ambientLightLux <= TOO_DARK_LUX) {
                cameraManager.setTorch(true);
            } else if (ambientLightLux >= BRIGHT_ENOUGH_LUX) {
                cameraManager.setTorch(false);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
