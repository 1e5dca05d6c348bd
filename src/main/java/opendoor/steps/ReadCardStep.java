/*
 * Asks the door to read a card over one exchange that can answer twice. The first answer is an
 * ack, when the user is asked to present the card. The second is the result with the card number,
 * which ends the operation.
 */
package opendoor.steps;

import com.google.gson.JsonObject;
import com.welvetec.opendoor.bean.QDAccessResult;
import com.welvetec.opendoor.callback.adapter.ReadCardCallbackAdapter;
import com.welvetec.opendoor.operation.Operation;

/**
 * 请门禁读卡：门禁先应答请用户刷卡（ack），再返回读到的卡号
 */
public class ReadCardStep extends Operation.Step {
    public final ReadCardCallbackAdapter callback;

    public ReadCardStep(ReadCardCallbackAdapter callback) {
        this.callback = callback;
    }

    @Override
    public void run(Operation op) {
        op.exchange(Operation.CMD_READ_CARD, new JsonObject(), answer -> {
            // An ack neither finishes nor fails the operation, so the exchange keeps waiting for
            // the real answer.
            if (answer.has("ack")) {
                callback.requestReadCard();
            } else if (answer.get("result").getAsInt() == 0) {
                callback.onWriteResult(op.order.code, QDAccessResult.OK, answer.get("card").getAsString());
                op.finish();
            } else {
                op.fail(7, 1, "read card failure");
            }
        });
    }
}
