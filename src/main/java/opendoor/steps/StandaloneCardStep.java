/*
 * Sends one standalone card command built from the bundle and waits for a single answer. The
 * operation, card numbers, end time and floors all come from the bundle, and the bundle's timeout
 * replaces the operation's response timeout. Success hands the callback the card value from the
 * answer. Any other result fails with (7, 1).
 */
package opendoor.steps;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.welvetec.opendoor.bean.QDAccessResult;
import com.welvetec.opendoor.bundle.StandaloneCardBundle;
import com.welvetec.opendoor.callback.adapter.StandaloneCardCallbackAdapter;
import com.welvetec.opendoor.operation.Operation;

/**
 * 独立卡操作：读卡号、写卡号或删卡号（卡号、有效期、楼层由 bundle 给出）
 */
public class StandaloneCardStep extends Operation.Step {
    public final StandaloneCardBundle bundle;
    public final StandaloneCardCallbackAdapter callback;

    public StandaloneCardStep(StandaloneCardBundle bundle, StandaloneCardCallbackAdapter callback) {
        this.bundle = bundle;
        this.callback = callback;
    }

    @Override
    public void run(Operation op) {
        Gson gson = new Gson();
        JsonObject command = new JsonObject();
        command.addProperty("operation", bundle.getOperation());
        command.add("card_nos", gson.toJsonTree(bundle.getCardNos()));
        command.addProperty("end_time", bundle.getEndTime());
        command.add("floors", gson.toJsonTree(bundle.getFloors()));
        // Set before the exchange starts, so this command's answer is awaited with the bundle's
        // timeout rather than the operation's.
        op.responseTimeout = bundle.getTimeout();
        op.exchange(Operation.CMD_STANDALONE_CARD, command, answer -> {
            if (answer.get("result").getAsInt() == 0) {
                // Here the card field is read as a long, unlike the string card number read in
                // ReadCardStep.
                callback.onHandleCardAck(bundle.getOperation(), QDAccessResult.OK, answer.get("card").getAsLong());
                op.finish();
            } else {
                op.fail(7, 1, "card operation failure");
            }
        });
    }
}
