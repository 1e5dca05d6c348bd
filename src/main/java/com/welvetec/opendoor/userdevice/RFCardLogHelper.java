/*
 * Turns the card records read for one user and device into OpendoorRFCardLog rows and stores them
 * with a single batch insert.
 */
package com.welvetec.opendoor.userdevice;

import com.welvetec.opendoor.Logdeal;
import com.welvetec.qdaccess.QDRFCardItem;
import com.welvetec.sqldatabase.OpendoorRFCard;
import com.welvetec.sqldatabase.OpendoorRFCardLog;
import com.welvetec.sqldatabase.OpendoorRFCardLogManager;

import java.util.ArrayList;
import java.util.List;

public class RFCardLogHelper {

    // 保存所有射频卡日志
    public static void saveRFCardLogs(String appUserId, String mac, List<QDRFCardItem> logs) {
        List<OpendoorRFCardLog> cardLogs = new ArrayList<>(logs.size());
        for (QDRFCardItem qdRFCardItem : logs) {
            OpendoorRFCardLog opendoorRFCardLog = new OpendoorRFCardLog();
            opendoorRFCardLog.setAppUserId(appUserId);
            // Long.valueOf throws NumberFormatException on a non-numeric card_no. The insert runs
            // only after the loop, so one bad item means none of the batch is stored.
            opendoorRFCardLog.setCardNo(Long.valueOf(qdRFCardItem.card_no));
            // Maps operate_type to a CardState by its ordinal position.
            opendoorRFCardLog.setCardState(OpendoorRFCard.CardState.fromOrdinal(qdRFCardItem.operate_type));
            opendoorRFCardLog.setCardTimestamp(Long.valueOf(qdRFCardItem.timestamp));
            opendoorRFCardLog.setIsUpload(0);
            opendoorRFCardLog.setMac(mac);
            // Stores the creation time in whole seconds; integer division drops milliseconds, e.g.
            // 1234567 ms becomes 1234.
            opendoorRFCardLog.setCreateTime(System.currentTimeMillis() / 1000);
            cardLogs.add(opendoorRFCardLog);
        }
        //批量保存结果
        OpendoorRFCardLogManager.getInstance().insertLogs(cardLogs);
        Logdeal.D("QC202/OpendoorRFCardHellper", "saveOpendoorRFCardLog insert OpendoorRFCardLogs:" + cardLogs);
    }
}
