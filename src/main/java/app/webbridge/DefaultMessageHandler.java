/*
 * Fallback handler that ignores the incoming data. It answers any call that has a callback with a
 * fixed reply string.
 */
package app.webbridge;

/**
 * Title:DefaultMessageHandler
 */

public class DefaultMessageHandler implements MessageHandler {

    public String name = "DefaultHandler";

    @Override
    public void handle(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("DefaultHandler response data");
        }
    }


}
