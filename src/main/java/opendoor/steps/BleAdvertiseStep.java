/*
 * Starts a non-connectable BLE advertisement carrying the user's V4 inner id and the card type,
 * then moves straight on to the next step. The advertiser and its callback are stored on the
 * BleOperation so the same pair can be used to stop advertising later. When no advertiser is
 * available the step still continues without advertising, and a failed start is only logged. It
 * casts its operation, so it must only be added to a BleOperation.
 */
package opendoor.steps;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.os.ParcelUuid;

import com.welvetec.opendoor.Logdeal;
import com.welvetec.opendoor.UserInfo;
import com.welvetec.opendoor.callback.adapter.OpenDoorCallbackAdapter;
import com.welvetec.opendoor.operation.BleOperation;
import com.welvetec.opendoor.operation.Operation;

import java.nio.ByteBuffer;
import java.util.UUID;

import opendoor.stats.StatisticsHelper;

/**
 * 手机在扫描期间广播自己（V4内部用户id和卡类型），附近的门禁据此认出用户；操作结束时停止广播
 */
public class BleAdvertiseStep extends Operation.Step {
    public static final UUID ADVERTISE_UUID = UUID.fromString("0000ffd5-0000-1000-8000-00805f9b34fb");

    public final UserInfo userInfo;
    public final int cardType;
    public final OpenDoorCallbackAdapter callback;

    public BleAdvertiseStep(UserInfo userInfo, int cardType, OpenDoorCallbackAdapter callback) {
        this.userInfo = userInfo;
        this.cardType = cardType;
        this.callback = callback;
    }

    @Override
    public void run(Operation operation) {
        // Throws ClassCastException if the step is added to any other Operation subclass.
        BleOperation op = (BleOperation) operation;
        // Android returns null here when Bluetooth is off or the device cannot advertise.
        op.advertiser = BluetoothAdapter.getDefaultAdapter().getBluetoothLeAdvertiser();
        if (op.advertiser != null) {
            // Eight big-endian bytes of the id followed by one card-type byte; id 1 with card type
            // 1 gives 00 00 00 00 00 00 00 01 01.
            byte[] identity = ByteBuffer.allocate(9).putLong(userInfo.getInnerAppUserIdV4()).put((byte) cardType).array();
            AdvertiseData data = new AdvertiseData.Builder()
                    .addServiceData(new ParcelUuid(ADVERTISE_UUID), identity)
                    .build();
            // Kept on the operation because stopping an advertisement needs this same callback
            // instance.
            op.advertiseCallback = new AdvertiseCallback() {
                @Override
                public void onStartFailure(int errorCode) {
                    // 广播失败不影响扫描开门
                    Logdeal.D("BleAdvertiseStep", "advertise failure:" + errorCode);
                }
            };
            // Low latency advertises as often as possible, and non-connectable means the door can
            // only read the data, not connect.
            op.advertiser.startAdvertising(new AdvertiseSettings.Builder()
                    .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)
                    .setConnectable(false).build(), data, op.advertiseCallback);
            // Sent once the start request is issued, before onStartFailure could report a failure.
            callback.sendStep(StatisticsHelper.Step.BLE_SEND_ADVERTISER);
        }
        // Continues without waiting for advertising to start, so the advertisement runs alongside
        // the following steps.
        op.next();
    }
}
