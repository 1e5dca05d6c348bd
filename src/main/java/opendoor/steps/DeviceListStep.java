/*
 * Stores the given device list and, when present, the flag set on the order, then fails stage 1
 * with error 2 if there are no devices and otherwise continues to the next step. find looks a
 * device up by normalized mac.
 */
package opendoor.steps;

import com.welvetec.opendoor.bean.FlagSet;
import com.welvetec.opendoor.bean.QDevice;
import com.welvetec.opendoor.operation.Operation;

import java.util.List;

/**
 * 把可用的设备和找门标志交给工单；没有设备时以"没找到设备"结束
 */
public class DeviceListStep extends Operation.Step {
    public final List<QDevice> devices;
    public final FlagSet flagSet;

    public DeviceListStep(List<QDevice> devices, FlagSet flagSet) {
        this.devices = devices;
        this.flagSet = flagSet;
    }

    @Override
    public void run(Operation op) {
        // Assigned even when null or empty, so later code may see a null device list on the order.
        op.order.devices = devices;
        if (flagSet != null) {
            // A null flagSet keeps whatever flag set the order already has.
            op.order.flagSet = flagSet;
        }
        if (devices == null || devices.isEmpty()) {
            // Error 2 is the timeout code that Operation.fail documents.
            op.fail(1, 2, "no device");
        } else {
            op.next();
        }
    }

    /**
     * @return 列表中mac为 mac 的设备，没有时为null
     */
    public static QDevice find(List<QDevice> devices, String mac) {
        for (QDevice device : devices) {
            // Only device.mac is normalized here, so mac must already be in normalize's form; a
            // device with a null mac normalizes to "" and matches only an empty mac.
            if (CardUtil.normalize(device.mac).equals(mac)) {
                return device;
            }
        }
        return null;
    }
}
