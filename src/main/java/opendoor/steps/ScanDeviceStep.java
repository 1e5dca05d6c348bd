/*
 * Scans BLE advertisements filtered by the operation's service UUIDs. It takes the first door that
 * is in the order's device list and is heard at least as strongly as that device's rssi threshold.
 * Scan results are posted to the operation's handler, so onFound runs there and its checks and
 * writes to op.order happen one at a time. On a match the scan and the timeout stop, the door is
 * stored in the order and the next step runs. A timeout stops the scan and fails the operation.
 */
package opendoor.steps;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.ParcelUuid;

import com.welvetec.opendoor.bean.QDevice;
import com.welvetec.opendoor.operation.BleOperation;
import com.welvetec.opendoor.operation.Operation;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 扫描门禁的蓝牙广播，找到工单设备列表中信号足够强的门。
 * 环节 0 开始扫描，1 找到门（带设备编码）；蓝牙不可用报 (1, 1)，超时没找到报 (1, 2)
 */
public class ScanDeviceStep extends Operation.Step {
    // 门禁设备广播的服务
    public static final UUID SERVICE_UUID = UUID.fromString("0000ffd0-0000-1000-8000-00805f9b34fb");

    @Override
    public void run(Operation operation) {
        BleOperation op = (BleOperation) operation;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A missing or switched-off adapter leaves no scanner, which fails with (1, 1) before
        // anything else is reported.
        BluetoothLeScanner scanner = adapter != null && adapter.isEnabled() ? adapter.getBluetoothLeScanner() : null;
        if (scanner == null) {
            op.fail(1, 1, "bluetooth unavailable");
            return;
        }
        List<ScanFilter> filters = new ArrayList<>();
        // One filter per UUID; a device that matches any of them is reported.
        for (UUID uuid : op.serviceUuids) {
            filters.add(new ScanFilter.Builder().setServiceUuid(new ParcelUuid(uuid)).build());
        }
        ScanCallback callback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                op.handler.post(() -> onFound(op, scanner, this, result));
            }
        };
        // Stage 0 is reported before the timeout is set, so the caller sees scanning start even if
        // nothing is ever found.
        op.report(0, null);
        op.schedule(op.timeout, () -> {
            scanner.stopScan(callback);
            op.fail(1, 2, "no device found");
        });
        scanner.startScan(filters, new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), callback);
    }

    public void onFound(BleOperation op, BluetoothLeScanner scanner, ScanCallback callback, ScanResult result) {
        // Results still queued after a match, or after the operation has ended, are dropped, so
        // only the first strong match is used.
        if (op.finished || op.order.device != null) {
            return;
        }
        QDevice device = DeviceListStep.find(op.order.devices, CardUtil.normalize(result.getDevice().getAddress()));
        if (device == null) {
            // 扫到的门不是用户可开的门
            op.order.flagSet.setFlag(1);
        } else if (result.getRssi() < device.rssi) {
            // 可开的门，但信号弱于它的开门门限
            op.order.flagSet.setFlag(2);
        } else {
            // The scan and the timeout are stopped first so the timeout cannot fail an operation
            // that has already found its door.
            scanner.stopScan(callback);
            op.cancelTimeout();
            op.order.device = device;
            op.order.bluetoothDevice = result.getDevice();
            // The advertised name becomes the door code. Without a scan record, the stored device
            // MAC is used instead.
            op.order.code = result.getScanRecord() != null ? result.getScanRecord().getDeviceName() : device.mac;
            op.report(1, op.order.code);
            op.next();
        }
    }
}
