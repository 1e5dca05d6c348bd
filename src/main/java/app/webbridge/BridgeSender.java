/*
 * Sends a string over the bridge, either alone or with a callback for the reply.
 */
package app.webbridge;

public interface BridgeSender {

    void send(String data);

    void sendWithCallback(String data, CallBackFunction function);
}
