/* Stand-in for a door device (a device, not served) on Robolectric's Bluetooth and WiFi shadows: it advertises its
 * code ("QDV2_A1B2C3D4E5F6") with the door service at a given signal strength, accepts the phone's GATT connection,
 * hears the phone's advertisement; or it shows its hotspot of that name, lets the phone join when the phone enables
 * it and listens on its gateway address (127.0.0.1). It answers the SDK's framed commands (Operation.frame) as a
 * door would: opens (keeping a pass record and the RF cards it was given), reads and writes cards. */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;
import android.os.SystemClock;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welvetec.opendoor.operation.BleOperation;
import com.welvetec.opendoor.operation.Operation;
import com.welvetec.opendoor.operation.WifiOperation;

import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.UUID;

import opendoor.steps.BleAdvertiseStep;
import opendoor.steps.CardUtil;
import opendoor.steps.ScanDeviceStep;

public class DoorDevice {
    public final String code;
    public final String mac;
    public final int rssi;
    // what the door has done and heard
    public int opened;
    public final JsonArray records = new JsonArray();
    public final JsonArray cards = new JsonArray();
    public byte[] heardAdvertisement;
    // the hotspot's listening socket of the door last put on WiFi
    private static ServerSocket listening;
    // the thread that serves it; the port is free again once it has left accept()
    private static Thread listener;
    // the card a user holds to the door when it asks for one
    public long presentedCard = 880001;

    public DoorDevice(String code, int rssi) {
        this.code = code;
        this.mac = CardUtil.normalize(code);
        this.rssi = rssi;
    }

    /**
     * Starts advertising to the phone's scanner and takes the phone's connections.
     */
    public DoorDevice onBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(mac.replaceAll("(..)(?!$)", "$1:"));
        shadowOf(device).setGattConnectionInterceptor(this::onConnect);
        byte[] name = code.getBytes(StandardCharsets.US_ASCII);
        long uuid = ScanDeviceStep.SERVICE_UUID.getMostSignificantBits() >>> 32;
        byte[] advertisement = ByteBuffer.allocate(9 + name.length)
                .put(new byte[]{2, 0x01, 0x06, 3, 0x03, (byte) uuid, (byte) (uuid >> 8)})
                .put((byte) (name.length + 1)).put((byte) 0x09).put(name).array();
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(
                new ScanResult(device, ScanRecord.parseFromBytes(advertisement), rssi, SystemClock.elapsedRealtimeNanos()));
        return this;
    }

    /**
     * Shows the door's hotspot to the phone's WiFi scan and serves each TCP connection on the gateway address, until
     * another door shows its hotspot.
     */
    public DoorDevice onWifi(Context context) throws IOException {
        WifiManager wifi = context.getSystemService(WifiManager.class);
        android.net.wifi.ScanResult hotspot = new android.net.wifi.ScanResult();
        hotspot.SSID = code;
        hotspot.level = rssi;
        shadowOf(wifi).setScanResults(Collections.singletonList(hotspot));
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x0100007f;
        shadowOf(wifi).setDhcpInfo(dhcp);
        joinWhenEnabled(wifi);
        if (listening != null) {
            listening.close();
            try {
                listener.join();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
        }
        ServerSocket server = listening = new ServerSocket(WifiOperation.DOOR_PORT, 1, InetAddress.getLoopbackAddress());
        Thread serving = listener = new Thread(() -> {
            try (ServerSocket s = server) {
                while (true) {
                    try (Socket socket = s.accept()) {
                        byte[] frame = Operation.readFrame(new DataInputStream(socket.getInputStream()));
                        OutputStream out = socket.getOutputStream();
                        for (JsonObject answer : answer(frame[0], Operation.unframe(frame))) {
                            out.write(Operation.frame(frame[0], answer));
                        }
                    }
                }
            } catch (IOException e) {
                // the hotspot is off: another door took its place
            }
        });
        serving.setDaemon(true);
        serving.start();
        return this;
    }

    private void joinWhenEnabled(WifiManager wifi) {
        android.util.Pair<Integer, Boolean> enabled = shadowOf(wifi).getLastEnabledNetwork();
        WifiConfiguration config = enabled != null ? shadowOf(wifi).getWifiConfiguration(enabled.first) : null;
        if (config != null && config.SSID.equals("\"" + code + "\"")) {
            WifiInfo info = ShadowWifiInfo.newInstance();
            shadowOf(info).setSSID(code);
            shadowOf(wifi).setConnectionInfo(info);
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(() -> joinWhenEnabled(wifi), 100);
        }
    }

    private void onConnect(BluetoothGatt gatt) {
        ShadowBluetoothGatt link = shadowOf(gatt);
        BluetoothGattService service = new BluetoothGattService(ScanDeviceStep.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic writer = new BluetoothGattCharacteristic(BleOperation.WRITE_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic notifier = new BluetoothGattCharacteristic(BleOperation.NOTIFY_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        // the door notifies only once the phone has enabled it in the client configuration descriptor
        BluetoothGattDescriptor config = new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE);
        notifier.addDescriptor(config);
        service.addCharacteristic(writer);
        service.addCharacteristic(notifier);
        link.addDiscoverableService(service);
        link.allowCharacteristicNotification(notifier);
        AdvertiseData phone = shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeAdvertiser()).getLastAdvertisingData();
        if (phone != null) {
            heardAdvertisement = phone.getServiceData().get(new ParcelUuid(BleAdvertiseStep.ADVERTISE_UUID));
        }
        BluetoothGattCallback app = link.getGattCallback();
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        link.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                app.onDescriptorWrite(g, descriptor, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
                app.onCharacteristicWrite(g, characteristic, status);
                received.write(characteristic.getValue(), 0, characteristic.getValue().length);
                byte[] frame = received.toByteArray();
                JsonObject command = Operation.unframe(frame);
                if (command != null) {
                    received.reset();
                    for (JsonObject answer : answer(frame[0], command)) {
                        byte[] value = Operation.frame(frame[0], answer);
                        new Handler(Looper.getMainLooper()).post(() -> {
                            if (!Arrays.equals(config.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
                                return;
                            }
                            notifier.setValue(value);
                            app.onCharacteristicChanged(g, notifier);
                        });
                    }
                }
            }
        });
        link.notifyConnection(gatt.getDevice().getAddress());
    }

    /**
     * @return the door's answers to one command
     */
    private JsonObject[] answer(int command, JsonObject request) {
        JsonObject done = new JsonObject();
        done.addProperty("result", 0);
        switch (command) {
            case Operation.CMD_OPEN_DOOR:
                opened++;
                JsonObject record = new JsonObject();
                record.addProperty("record_index", String.valueOf(records.size() + 1));
                record.addProperty("app_user_id", request.get("app_user_id").getAsString());
                record.addProperty("mac_addr", mac);
                record.addProperty("create_time", request.get("create_time").getAsString());
                record.addProperty("passby_method", "0");
                record.addProperty("pass_id", request.get("pass_id").getAsInt());
                record.addProperty("pass_mode", "100");
                records.add(record);
                JsonArray newRecords = new JsonArray();
                for (int i = request.get("record_index").getAsInt(); i < records.size(); i++) {
                    newRecords.add(records.get(i));
                }
                cards.addAll(request.getAsJsonArray("cards"));
                done.add("records", newRecords);
                done.add("cards", request.getAsJsonArray("cards"));
                return new JsonObject[]{done};
            case Operation.CMD_READ_CARD:
            case Operation.CMD_WRITE_CARD:
                JsonObject ack = new JsonObject();
                ack.addProperty("ack", true);
                done.addProperty("card", String.valueOf(presentedCard));
                done.addProperty("rand", Integer.toHexString((request + "" + presentedCard).hashCode()));
                return new JsonObject[]{ack, done};
            default:
                done.addProperty("card", presentedCard);
                return new JsonObject[]{done};
        }
    }
}
