/*
 * Base for pages that call the app through one bridge handler. The constructor registers
 * "jsCallApp" on the web view, and each incoming JSON message is routed by its action field to the
 * subclass's handleAction along with the raw data.
 */
package app.webbridge;

import com.taldabex.component.jsbridge.bridge.BridgeWebView;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsBridgeBase {

    public BridgeWebView webView;
    public final static String JS_CALL_APP = "jsCallApp";

    public JsBridgeBase(BridgeWebView webView) {
        this.webView = webView;
        // Runs after webView is assigned, since registration uses that field.
        registerJsHandler();
    }

    private void registerJsHandler() {
        this.webView.registerHandler(JS_CALL_APP, new MessageHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // Messages without an action, or that are not valid JSON, are dropped, and
                    // their callback is never called.
                    if (jsonObject.has("action")) {
                        String action = jsonObject.optString("action");
                        handleAction(action, data, function);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public abstract void handleAction(String action, String data, CallBackFunction function);

}
