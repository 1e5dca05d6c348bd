/*
 * Handles one bridge call, given its data string and a reply callback that may be null.
 */
package app.webbridge;

/**
 * Title:MessageHandler
 */

public interface MessageHandler {

    void handle(String data, CallBackFunction function);
}
