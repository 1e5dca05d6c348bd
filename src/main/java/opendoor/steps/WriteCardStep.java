/*
 * Asks the door to write card data or, when the data is null, to cancel a write in progress. The
 * card fields are sent as a flat JSON object together with the delay. As in ReadCardStep, the door
 * may first send an ack asking the user to present the card. It then sends the result, whose rand
 * value goes to the callback before the operation finishes.
 */
package opendoor.steps;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.welvetec.opendoor.bean.QDAccessResult;
import com.welvetec.opendoor.callback.adapter.WriteCardCallbackAdapter;
import com.welvetec.opendoor.operation.Operation;

import java.util.HashMap;

/**
 * 请门禁写卡：门禁先应答请用户刷卡（ack），再返回写卡结果和校验值；数据为null时取消写卡
 */
public class WriteCardStep extends Operation.Step {
    /**
     * Each key becomes a top-level field of the command. A key named delay is overwritten by
     * delayInMills.
     */
    public final HashMap<String, String> cardInfo;
    public final int delayInMills;
    public final WriteCardCallbackAdapter callback;

    public WriteCardStep(HashMap<String, String> cardInfo) {
        this(cardInfo, 0, null);
    }

    public WriteCardStep(HashMap<String, String> cardInfo, int delayInMills, WriteCardCallbackAdapter callback) {
        this.cardInfo = cardInfo;
        this.delayInMills = delayInMills;
        this.callback = callback;
    }

    @Override
    public void run(Operation op) {
        if (cardInfo == null) {
            // The cancel answer is not checked; any reply ends the operation.
            op.exchange(Operation.CMD_CANCEL_WRITE_CARD, new JsonObject(), answer -> op.finish());
            return;
        }
        JsonObject command = new Gson().toJsonTree(cardInfo).getAsJsonObject();
        command.addProperty("delay", delayInMills);
        op.exchange(Operation.CMD_WRITE_CARD, command, answer -> {
            if (answer.has("ack")) {
                callback.requestReadCard();
            } else if (answer.get("result").getAsInt() == 0) {
                callback.onWriteResult(op.order.code, QDAccessResult.OK, answer.get("rand").getAsString());
                op.finish();
            } else {
                op.fail(7, 1, "write card failure");
            }
        });
    }
}
