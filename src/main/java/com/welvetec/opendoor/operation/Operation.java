/*
 * Runs a door operation as an ordered list of steps on the main thread: start posts next, each
 * Step's run does its work and then calls next, fail or exchange, and next finishes the operation
 * once the index passes the last step. The shared state (stepIndex, finished and the single
 * pending timeout) is only meant to be touched on the main looper, so work on other threads posts
 * back through handler. Once finished is set, report, fail and next do nothing, and finish cancels
 * the pending timeout and lets the subclass close its connection. frame, readFrame and unframe
 * build and parse device frames.
 */
package com.welvetec.opendoor.operation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welvetec.opendoor.Logdeal;
import com.welvetec.opendoor.core.event.CardEventListener;
import com.welvetec.opendoor.core.order.ServerOrder;
import com.welvetec.qdaccess.ProtocolHelper;

import java.io.DataInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 一次蓝牙或WiFi操作：在主线程上依次执行各步骤，向监听者报告各环节的状态。
 * 与设备交换的帧为 [命令 1字节][长度 2字节][加密的JSON]
 */
public abstract class Operation {
    /**
     * These codes are passed to exchange and become the first byte of the frame built by frame.
     */
    public static final int CMD_OPEN_DOOR = 1;
    public static final int CMD_READ_CARD = 2;
    public static final int CMD_WRITE_CARD = 3;
    public static final int CMD_CANCEL_WRITE_CARD = 4;
    public static final int CMD_STANDALONE_CARD = 5;

    /**
     * Steps run in list order by index, so they must all be added before start is called.
     */
    public final List<Step> steps = new ArrayList<>();
    public CardEventListener listener;
    // 找设备的超时、等设备应答的超时（毫秒）
    public int timeout = 10000;
    public int responseTimeout = 5000;

    /**
     * Steps, timeouts and posted answers all run on this main-thread handler, so they run one at a
     * time.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Context context;
    public ServerOrder order;
    /**
     * Starts at -1 so that the first call to next runs step 0.
     */
    public int stepIndex = -1;
    public boolean finished;
    public Runnable timeoutTask;

    public boolean start(Context context, ServerOrder order) {
        this.context = context.getApplicationContext();
        this.order = order;
        // The first step runs later on the main thread, not inside start; returns false if the
        // post could not be queued.
        return handler.post(this::next);
    }

    /**
     * 执行下一步，全部执行完时结束操作
     */
    public void next() {
        if (finished) {
            return;
        }
        // Each call advances exactly one step, so a step that calls next twice skips the step
        // after it.
        stepIndex++;
        if (stepIndex < steps.size()) {
            steps.get(stepIndex).run(this);
        } else {
            finish();
        }
    }

    public void report(int state, String code) {
        if (!finished && listener != null) {
            listener.onState(state, 0, code, null);
        }
    }

    /**
     * 报告失败（error 1 失败、2 超时、4 断开）并结束操作
     */
    public void fail(int state, int error, String message) {
        if (finished) {
            return;
        }
        Logdeal.D("Operation", "fail...state:" + state + ", error:" + error + ", msg:" + message);
        if (listener != null) {
            // Failures carry order.code, while report takes its code from the caller.
            listener.onState(state, error, order.code, message);
        }
        finish();
    }

    public void finish() {
        if (!finished) {
            // finished is set before close, so a fail or finish triggered while closing returns at
            // once.
            finished = true;
            cancelTimeout();
            close();
        }
    }

    public void schedule(int delay, Runnable onTimeout) {
        // Only one timeout is pending at a time: scheduling replaces the previous one, which lets
        // each answer restart the response timer.
        cancelTimeout();
        timeoutTask = onTimeout;
        handler.postDelayed(onTimeout, delay);
    }

    public void cancelTimeout() {
        if (timeoutTask != null) {
            // removeCallbacks matches the Runnable instance, which is why the posted task is kept
            // in timeoutTask.
            handler.removeCallbacks(timeoutTask);
            timeoutTask = null;
        }
    }

    /**
     * 向找到的设备发一条命令，设备的每个应答都交给 answer，直到步骤结束操作
     */
    public abstract void exchange(int command, JsonObject packet, Answer answer);

    protected abstract void close();

    public static byte[] frame(int command, JsonObject packet) {
        byte[] payload = ProtocolHelper.encrypt(packet.toString().getBytes(StandardCharsets.UTF_8));
        // Example: a 10-byte payload gives a 13-byte frame of the command byte, 0x00 0x0A, then
        // the payload; the length field holds at most 65535.
        return ByteBuffer.allocate(3 + payload.length).put((byte) command).putShort((short) payload.length).put(payload).array();
    }

    /**
     * @return 从流中读到的一帧，流已结束时为null
     */
    public static byte[] readFrame(DataInputStream in) throws IOException {
        // -1 only means the stream ended before a new frame; an end inside the length or payload
        // makes readUnsignedShort or readFully throw EOFException.
        int command = in.read();
        if (command < 0) {
            return null;
        }
        int length = in.readUnsignedShort();
        // The 3-byte header is rebuilt so the returned array has the same layout as frame's output
        // and can go straight to unframe.
        byte[] frame = ByteBuffer.allocate(3 + length).put((byte) command).putShort((short) length).array();
        in.readFully(frame, 3, length);
        return frame;
    }

    /**
     * @return 帧 data 的长度足够时为帧中的JSON，否则为null
     */
    public static JsonObject unframe(byte[] data) {
        if (data.length < 3) {
            return null;
        }
        // Masking with 0xffff reads the length unsigned; bytes 0x01 0x00 give 256, and 0x80 0x00
        // gives 32768 rather than a negative number.
        int length = ByteBuffer.wrap(data, 1, 2).getShort() & 0xffff;
        // Bytes beyond the declared length are ignored.
        if (data.length < 3 + length) {
            return null;
        }
        byte[] payload = new byte[length];
        System.arraycopy(data, 3, payload, 0, length);
        // Throws if the decrypted text is not a JSON object.
        return JsonParser.parseString(new String(ProtocolHelper.decrypt(payload), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public interface Answer {
        void onAnswer(JsonObject answer);
    }

    public abstract static class Step {
        public abstract void run(Operation op);
    }
}
