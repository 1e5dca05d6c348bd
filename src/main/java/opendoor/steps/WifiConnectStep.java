/*
 * Finds and joins the door's WiFi hotspot, then hands the same operation to OpenDoorStep.open.
 * Scanning polls the system's scan results every POLL_INTERVAL ms until it finds a hotspot whose
 * SSID matches nameRegex, is in the device list and is strong enough. That device and its SSID are
 * then stored in op.order. Joining adds a network with the operation's key, enables it, and polls
 * the current connection until it reports that SSID. Each wait has its own limit: op.timeout for
 * finding, connectTimeout for joining, and openTimeout for the door's answer.
 */
package opendoor.steps;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import com.welvetec.opendoor.bean.QDevice;
import com.welvetec.opendoor.callback.adapter.OpenDoorCallbackAdapter;
import com.welvetec.opendoor.operation.Operation;
import com.welvetec.opendoor.operation.WifiOperation;

/**
 * 扫描门禁热点（名字符合操作的正则、在设备列表中且信号足够），连上后由开门步骤开门。
 * 环节 0 扫描，1 连接热点（带热点名）；没找到报 (1, 2)，连接失败 (3, 1)，连接超时 (3, 2)
 */
public class WifiConnectStep extends Operation.Step {
    /**
     * Milliseconds between checks of the scan results and of the connection.
     */
    public static final int POLL_INTERVAL = 500;

    public final int connectTimeout;
    public final int openTimeout;
    public final OpenDoorStep openStep;

    /**
     * @param callback 开门结果由 openStep 交给它（即 openStep 的回调）
     */
    public WifiConnectStep(int connectTimeout, int openTimeout, OpenDoorStep openStep, OpenDoorCallbackAdapter callback) {
        this.connectTimeout = connectTimeout;
        this.openTimeout = openTimeout;
        this.openStep = openStep;
    }

    @Override
    public void run(Operation operation) {
        WifiOperation op = (WifiOperation) operation;
        WifiManager wifiManager = (WifiManager) op.context.getSystemService(Context.WIFI_SERVICE);
        op.report(0, null);
        // Only one startScan is issued. Later polls reread whatever results the system has
        // gathered since then.
        op.schedule(op.timeout, () -> op.fail(1, 2, "no door hotspot"));
        wifiManager.startScan();
        scan(op, wifiManager);
    }

    public void scan(WifiOperation op, WifiManager wifiManager) {
        // Polling stops once a timeout or a later step has ended the operation.
        if (op.finished) {
            return;
        }
        for (ScanResult result : wifiManager.getScanResults()) {
            if (result.SSID == null || !result.SSID.matches(op.nameRegex)) {
                continue;
            }
            // The SSID itself is the device key, normalized the same way a Bluetooth MAC is.
            QDevice device = DeviceListStep.find(op.order.devices, CardUtil.normalize(result.SSID));
            if (device == null) {
                // Flags 1 and 2 record why a hotspot was passed over, as in ScanDeviceStep.
                op.order.flagSet.setFlag(1);
            } else if (result.level < device.rssi) {
                op.order.flagSet.setFlag(2);
            } else {
                op.order.device = device;
                op.order.code = result.SSID;
                connect(op, wifiManager);
                // Returning here schedules no further poll, so scanning stops at the first match.
                return;
            }
        }
        op.handler.postDelayed(() -> scan(op, wifiManager), POLL_INTERVAL);
    }

    public void connect(WifiOperation op, WifiManager wifiManager) {
        op.report(1, op.order.code);
        WifiConfiguration config = new WifiConfiguration();
        // WifiConfiguration expects the SSID and key in double quotes. The quoted SSID is also the
        // form getConnectionInfo reports, so it is reused for the connection check.
        config.SSID = "\"" + op.order.code + "\"";
        config.preSharedKey = "\"" + op.key + "\"";
        int networkId = wifiManager.addNetwork(config);
        // addNetwork returns -1 when the network could not be added.
        if (networkId == -1 || !wifiManager.enableNetwork(networkId, true)) {
            op.fail(3, 1, "connect hotspot failure");
            return;
        }
        op.schedule(connectTimeout, () -> op.fail(3, 2, "connect hotspot timeout"));
        awaitConnected(op, wifiManager, config.SSID);
    }

    public void awaitConnected(WifiOperation op, WifiManager wifiManager, String ssid) {
        if (op.finished) {
            return;
        }
        if (ssid.equals(wifiManager.getConnectionInfo().getSSID())) {
            // The connect timeout is cancelled before the open command goes out, and openTimeout
            // then governs the wait for the door's answer.
            op.cancelTimeout();
            op.responseTimeout = openTimeout;
            openStep.open(op);
        } else {
            op.handler.postDelayed(() -> awaitConnected(op, wifiManager, ssid), POLL_INTERVAL);
        }
    }
}
