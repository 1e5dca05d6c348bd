/*
 * Sends the open-door command to the door that an earlier step chose, and handles the door's
 * answer. With Bluetooth, run opens at once. With WiFi, run only moves the operation on, and
 * WifiConnectStep calls open once the hotspot is joined. Either way the command is built only
 * after op.order.device and op.order.code have been set by a scanning step. The cards in the
 * answer are saved and its pass records go to the callback before the success result is reported
 * and the operation finishes.
 */
package opendoor.steps;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.welvetec.opendoor.UserInfo;
import com.welvetec.opendoor.bean.DoorCodes;
import com.welvetec.opendoor.bean.QDAccessResult;
import com.welvetec.opendoor.bean.QDevice;
import com.welvetec.opendoor.callback.adapter.OpenDoorCallbackAdapter;
import com.welvetec.opendoor.operation.Operation;
import com.welvetec.opendoor.userdevice.RFCardLogHelper;
import com.welvetec.opendoor.userdevice.UserDeviceList;
import com.welvetec.qdaccess.QDPassRecordEntity;
import com.welvetec.qdaccess.QDRFCardItem;
import com.welvetec.sqldatabase.OpendoorRFCardManager;
import com.welvetec.sqldatabase.UserPassLogManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 向找到的门发开门命令：带上用户、开门保持时间、可去的楼层、已上传的记录序号和门禁尚未处理的RF卡；
 * 门开后保存门禁返回的通行记录和已处理的卡，再报告开门成功
 */
public class OpenDoorStep extends Operation.Step {
    public final int connectType;
    public final UserInfo userInfo;
    public final int openMode;
    public final OpenDoorCallbackAdapter callback;

    /**
     * @param connectType 1 蓝牙，2 WiFi（WiFi时由 {@link WifiConnectStep} 连上热点后调用 {@link #open}）
     * @param devices     可用的设备；开哪一个由找门的步骤选定（工单的 device）
     */
    public OpenDoorStep(int connectType, UserInfo userInfo, int openMode, List<QDevice> devices, OpenDoorCallbackAdapter callback) {
        this.connectType = connectType;
        this.userInfo = userInfo;
        this.openMode = openMode;
        this.callback = callback;
    }

    @Override
    public void run(Operation op) {
        // Over WiFi the command cannot be sent yet. open is reached later from WifiConnectStep, so
        // here the step just hands control on.
        if (connectType == 2) {
            op.next();
        } else {
            open(op);
        }
    }

    public void open(Operation op) {
        QDevice device = op.order.device;
        // The same normalized MAC keys the floor list, the upload record index and the card
        // tables, so every lookup and every saved result refers to one door.
        String mac = CardUtil.normalize(device.mac);
        String outerId = userInfo.getOuterAppUserId();
        Gson gson = new Gson();
        JsonObject command = new JsonObject();
        // V4 doors get the V4 inner user id. Any other deviceSource, including null, gets the V2
        // id.
        command.addProperty("app_user_id", "V4".equals(device.deviceSource) ? userInfo.getInnerAppUserIdV4() : userInfo.getInnerAppUserIdV2());
        command.addProperty("pass_id", openMode);
        command.addProperty("open_keep_time", device.openKeepTime);
        // Seconds since the epoch, not milliseconds.
        command.addProperty("create_time", System.currentTimeMillis() / 1000);
        int[] floors = UserDeviceList.getInstance().getFloors(outerId, mac);
        // A floor or card list that is absent is sent as an empty JSON array, so the door always
        // receives both fields.
        command.add("floors", gson.toJsonTree(floors != null ? floors : new int[0]));
        command.addProperty("record_index", UserPassLogManager.getInstance().getUploadRecordIndex(mac));
        List<QDRFCardItem> unhandled = OpendoorRFCardManager.getInstance().getUnhandledCards(outerId, mac);
        command.add("cards", gson.toJsonTree(unhandled != null ? unhandled : new ArrayList<QDRFCardItem>()));
        op.exchange(Operation.CMD_OPEN_DOOR, command, answer -> {
            // Any nonzero result fails the operation with (7, 1), and nothing from the answer is
            // saved.
            if (answer.get("result").getAsInt() != 0) {
                op.fail(7, 1, "door refused");
                return;
            }
            // A missing cards field gives null, which is skipped just like an empty list. The same
            // holds for records below.
            List<QDRFCardItem> cards = gson.fromJson(answer.get("cards"), new TypeToken<List<QDRFCardItem>>() {}.getType());
            if (cards != null && !cards.isEmpty()) {
                RFCardLogHelper.saveRFCardLogs(outerId, mac, cards);
            }
            List<QDPassRecordEntity> records = gson.fromJson(answer.get("records"), new TypeToken<List<QDPassRecordEntity>>() {}.getType());
            if (records != null && !records.isEmpty()) {
                callback.onRecordsLoaded(mac, records);
            }
            // 同 OpenDoorCallbackAdapter：V4门禁的记录带开门方式，其他门禁记 0
            boolean v4 = DoorCodes.CodeSeries.parse(op.order.code) == DoorCodes.CodeSeries.V4;
            callback.onRecordResult(mac, v4 ? openMode : 0, QDAccessResult.OK);
            // Finishing comes last, so the cards are saved and the records and result are reported
            // while the operation is still running.
            op.finish();
        });
    }
}
