/*
 * Sends one command to the gateway of the current WiFi network on port 8899 and reads framed
 * answers back. exchange reports stage 3 and arms a response timeout on the main thread, then a
 * worker thread connects, writes the frame, reports stage 5 and reads frames until the stream
 * ends. Each frame is posted to the main thread, where it restarts the timeout and is handed to
 * the Answer; errors on the worker are posted back as fail. close shuts the socket, which also
 * makes the blocked read throw and end the worker.
 */
package com.welvetec.opendoor.operation;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.google.gson.JsonObject;
import com.welvetec.opendoor.core.event.CardEventListener;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * WiFi操作：连上门禁的热点后，经TCP向热点的网关（门禁）发命令。
 * 环节：0 扫描热点，1 连接热点，3 发送命令，5 等应答
 */
public class WifiOperation extends Operation {
    public static final int DOOR_PORT = 8899;

    // 门禁热点名的正则、热点密码
    public String nameRegex;
    public String key;
    /**
     * Volatile because the worker thread assigns it and close reads it on the main thread.
     */
    public volatile Socket socket;

    @Override
    public void exchange(int command, JsonObject packet, Answer answer) {
        byte[] frame = frame(command, packet);
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // The worker below takes the lowest byte of this int as the first address octet.
        int gateway = wifiManager.getDhcpInfo().gateway;
        report(3, order.code);
        // This first timeout covers connecting and the first answer, and also sets flag 4 on the
        // order; the timeouts re-armed per answer only fail.
        schedule(responseTimeout, () -> {
            order.flagSet.setFlag(4);
            fail(5, 2, "no answer");
        });
        new Thread(() -> {
            try {
                // Example: gateway 0x0104A8C0 gives bytes C0 A8 04 01, that is 192.168.4.1.
                byte[] ip = {(byte) gateway, (byte) (gateway >> 8), (byte) (gateway >> 16), (byte) (gateway >> 24)};
                socket = new Socket();
                // Connecting may block the worker for up to responseTimeout milliseconds.
                socket.connect(new InetSocketAddress(InetAddress.getByAddress(ip), DOOR_PORT), responseTimeout);
                socket.getOutputStream().write(frame);
                handler.post(() -> report(5, order.code));
                DataInputStream in = new DataInputStream(socket.getInputStream());
                byte[] data;
                // A clean close by the door at a frame boundary ends the loop without finishing
                // the operation; the pending timeout then fails it unless a step has already
                // finished.
                while ((data = readFrame(in)) != null) {
                    // Parsing runs on the worker thread, so a payload that is not a JSON object
                    // lands in the catch below and fails the operation.
                    JsonObject json = unframe(data);
                    handler.post(() -> {
                        // Answers arriving after the operation finished are dropped.
                        if (!finished) {
                            // The timer is restarted before the answer is handed over, so a step
                            // that finishes inside onAnswer also cancels this new timer.
                            schedule(responseTimeout, () -> fail(5, 2, "no answer"));
                            answer.onAnswer(json);
                        }
                    });
                }
            } catch (IOException | RuntimeException e) {
                // fail does nothing if the operation already finished, as with the exception
                // raised after close.
                handler.post(() -> fail(5, 1, e.toString()));
            }
        }).start();
    }

    @Override
    protected void close() {
        try {
            // The socket is only assigned once the worker runs, so it can still be null here.
            if (socket != null) {
                socket.close();
            }
        } catch (IOException ignored) {
        }
    }

    /**
     * Each setter writes straight into one WifiOperation, and build returns that same instance
     * every time.
     */
    public static class Builder {
        public final WifiOperation operation = new WifiOperation();

        public Builder setNameRegex(String nameRegex) {
            operation.nameRegex = nameRegex;
            return this;
        }

        public Builder setKey(String key) {
            operation.key = key;
            return this;
        }

        public Builder setTimeout(int timeout) {
            operation.timeout = timeout;
            return this;
        }

        public Builder addStep(Step step) {
            operation.steps.add(step);
            return this;
        }

        public Builder setListener(CardEventListener listener) {
            operation.listener = listener;
            return this;
        }

        public WifiOperation build() {
            return operation;
        }
    }
}
