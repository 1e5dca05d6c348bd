/*
 * Gives feedback when a code is read: a key-click sound when the ringer is normal, plus a short
 * vibration. updatePrefs reads the ringer mode at construction and again whenever it is called.
 * close turns the sound off until updatePrefs runs again. All three methods are synchronized
 * because they share playBeep.
 */
package scan.sdk.zxing.support;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Vibrator;

/**
 * Beeps and vibrates when a code is read. The beep is left out while the phone is silent or on
 * vibrate.
 */
public final class BeepManager {

    /**
     * Vibration length in milliseconds.
     */
    public static final long VIBRATE_DURATION = 200L;

    public final Activity activity;
    public boolean playBeep;

    public BeepManager(Activity activity) {
        this.activity = activity;
        updatePrefs();
    }

    public synchronized void updatePrefs() {
        AudioManager audioService = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        playBeep = audioService != null && audioService.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
    }

    public synchronized void playBeepSoundAndVibrate() {
        if (playBeep) {
            AudioManager audioService = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
            audioService.playSoundEffect(AudioManager.FX_KEY_CLICK, 1.0f);
        }
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // The vibration happens whatever the ringer mode, and even after close.
        if (vibrator != null) {
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    public synchronized void close() {
        playBeep = false;
    }
}
