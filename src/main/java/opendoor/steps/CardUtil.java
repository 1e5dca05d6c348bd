/*
 * Static helpers for phone opens: the fixed card type sent as the pass id, and normalize, which
 * reduces device codes, hotspot names and Bluetooth addresses to one uppercase mac form that
 * DeviceListStep.find compares against.
 */
package opendoor.steps;

import java.util.Locale;

public class CardUtil {
    // 手机开门用的卡：蓝牙虚拟卡
    public static final int CARD_TYPE_PHONE = 1;

    /**
     * @return 手机开门所用卡的类型，作为开门记录的 pass_id 发给门禁和服务器
     */
    public static int getCardType() {
        return CARD_TYPE_PHONE;
    }

    /**
     * 设备编码、热点名或蓝牙地址转成12位大写mac，
     * 如 "QDV4_a1b2c3d4e5f6"、"A1:B2:C3:D4:E5:F6" 都得 "A1B2C3D4E5F6"；null 得 ""
     */
    public static String normalize(String code) {
        if (code == null) {
            return "";
        }
        // Takes the text after the last underscore; with no underscore lastIndexOf gives -1 and
        // the whole string is kept. The result's length is not checked.
        return code.substring(code.lastIndexOf('_') + 1).replace(":", "").toUpperCase(Locale.US);
    }

    /**
     * @return 写卡记录里的设备标识：设备的mac
     */
    public static String toAdvertiserId(String advertiser) {
        return normalize(advertiser);
    }
}
