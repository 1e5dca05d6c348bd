/*
 * Runs one command-and-answer exchange with a door over GATT. exchange frames the command into a
 * ChunkedData, then either writes at once, when the write characteristic is already known, or
 * connects first. The callbacks then run in order: connect, discoverServices, enable notifications
 * through the config descriptor, writeNext per chunk, and onReceived per notification. Every GATT
 * callback is re-posted to handler, so this state is handled on one thread. Each stage arms its
 * next timeout with schedule, and fail and report use the stage numbers in the class comment.
 */
package com.welvetec.opendoor.operation;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.BluetoothLeAdvertiser;

import com.google.gson.JsonObject;
import com.welvetec.opendoor.core.chunk.ChunkedData;
import com.welvetec.opendoor.core.event.CardEventListener;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.UUID;

import opendoor.steps.ScanDeviceStep;

/**
 * 蓝牙操作：命令按20字节分片写入设备的写特征，设备从通知特征应答。
 * 环节：2 连接，3 发现服务，4 发送命令，5 等应答（6 读应答出错或超时）
 */
public class BleOperation extends Operation {
    /**
     * Write and notify characteristics are looked up inside the door service identified by
     * ScanDeviceStep.SERVICE_UUID.
     */
    public static final UUID WRITE_UUID = UUID.fromString("0000ffd1-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY_UUID = UUID.fromString("0000ffd2-0000-1000-8000-00805f9b34fb");
    /**
     * Standard client characteristic configuration descriptor; writing the enable value to it
     * turns on notifications on the device side.
     */
    private static final UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public UUID[] serviceUuids;
    public BluetoothGatt gatt;
    public BluetoothGattCharacteristic writer;
    public boolean connected;
    public ChunkedData sending;
    /**
     * Collects notification fragments until unframe can parse a whole answer, and is reset after
     * each complete answer.
     */
    public ByteArrayOutputStream received = new ByteArrayOutputStream();
    public Answer answer;
    // 手机广播（BleAdvertiseStep）
    public BluetoothLeAdvertiser advertiser;
    public AdvertiseCallback advertiseCallback;

    public final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            handler.post(() -> {
                // connected is set before discovery, so a later disconnect is reported as stage 6
                // with error 4, a lost link, instead of stage 3 with error 1, a failed connect.
                if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                    connected = true;
                    report(3, order.code);
                    schedule(responseTimeout, () -> fail(4, 2, "discover services timeout"));
                    g.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    fail(connected ? 6 : 3, connected ? 4 : 1, "disconnected, status:" + status);
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            handler.post(() -> {
                BluetoothGattService service = g.getService(ScanDeviceStep.SERVICE_UUID);
                if (status != BluetoothGatt.GATT_SUCCESS || service == null) {
                    fail(4, 1, "no door service");
                    return;
                }
                writer = service.getCharacteristic(WRITE_UUID);
                BluetoothGattCharacteristic notifier = service.getCharacteristic(NOTIFY_UUID);
                // Notifications are enabled both locally and on the device through the descriptor
                // write. The command goes out only after onDescriptorWrite reports success.
                g.setCharacteristicNotification(notifier, true);
                BluetoothGattDescriptor descriptor = notifier.getDescriptor(CLIENT_CONFIG_UUID);
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                if (!g.writeDescriptor(descriptor)) {
                    fail(4, 1, "write descriptor refused");
                }
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            handler.post(() -> {
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    fail(4, 1, "descriptor status:" + status);
                    return;
                }
                report(4, order.code);
                // Sends the first chunk. Each later chunk is sent from onCharacteristicWrite, so
                // only one write is ever outstanding.
                writeNext();
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            handler.post(() -> {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    writeNext();
                } else {
                    fail(5, 1, "write status:" + status);
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            // The value is read before posting, so the task handles this notification's bytes
            // rather than whatever the characteristic holds when the task runs.
            byte[] value = characteristic.getValue();
            handler.post(() -> onReceived(value));
        }
    };

    @Override
    public void exchange(int command, JsonObject packet, Answer answer) {
        // Stored so onReceived can hand every parsed answer to the caller.
        this.answer = answer;
        byte[] frame = frame(command, packet);
        sending = new ChunkedData(command, frame, frame.length);
        // A non-null writer means an earlier exchange already connected and found services, so the
        // new command reuses that connection.
        if (writer != null) {
            writeNext();
            return;
        }
        report(2, order.code);
        schedule(responseTimeout, () -> fail(3, 2, "connect timeout"));
        // autoConnect is false, so this is a direct attempt bounded by the timeout armed above;
        // order.bluetoothDevice must already be set by an earlier step.
        gatt = order.bluetoothDevice.connectGatt(context, false, gattCallback);
    }

    public void writeNext() {
        // Once the operation has finished, late callbacks send nothing more.
        if (finished) {
            return;
        }
        byte[] chunk = sending.nextChunk();
        // A null chunk means every chunk has been written. If no answer arrives within
        // responseTimeout, the order gets flag 4 (no reply) and the exchange fails at stage 6 with
        // error 2.
        if (chunk == null) {
            report(5, order.code);
            schedule(responseTimeout, () -> {
                order.flagSet.setFlag(4);
                fail(6, 2, "no answer");
            });
            return;
        }
        writer.setValue(chunk);
        // A false return means the stack refused the request, so the exchange fails at once
        // instead of waiting for a write callback.
        if (gatt.writeCharacteristic(writer)) {
            schedule(responseTimeout, () -> fail(5, 2, "write timeout"));
        } else {
            fail(5, 1, "write refused");
        }
    }

    public void onReceived(byte[] value) {
        if (finished) {
            return;
        }
        // Appends before parsing, so an answer split across several 20-byte notifications is
        // parsed from the whole buffer. A null from unframe leaves the bytes buffered for the next
        // notification.
        received.write(value, 0, value.length);
        byte[] data = received.toByteArray();
        JsonObject json;
        try {
            json = unframe(data);
        } catch (RuntimeException e) {
            fail(6, 1, "bad answer:" + Arrays.toString(data));
            return;
        }
        if (json != null) {
            // Clears the buffer before the callback, so a follow-up answer starts empty.
            received.reset();
            // 设备可能还有后续应答（如读卡时先请求刷卡），继续等待
            schedule(responseTimeout, () -> fail(6, 2, "no answer"));
            answer.onAnswer(json);
        }
    }

    @Override
    protected void close() {
        // Stops phone advertising only if a step started it.
        if (advertiseCallback != null) {
            advertiser.stopAdvertising(advertiseCallback);
        }
        if (gatt != null) {
            // Both calls are made, so the link is dropped and the GATT client is released.
            gatt.disconnect();
            gatt.close();
        }
    }

    /**
     * Writes straight into the operation's fields and returns that same instance from build, so
     * every build() call yields one shared object.
     */
    public static class Builder {
        public final BleOperation operation = new BleOperation();

        /**
         * This class itself reads only responseTimeout; timeout is kept for Operation.
         */
        public Builder setTimeout(int timeout, int responseTimeout) {
            operation.timeout = timeout;
            operation.responseTimeout = responseTimeout;
            return this;
        }

        public Builder setServiceUuids(UUID[] serviceUuids) {
            operation.serviceUuids = serviceUuids;
            return this;
        }

        /**
         * 步骤按加入的顺序执行，null 不加入
         */
        public Builder addStep(Step step) {
            if (step != null) {
                operation.steps.add(step);
            }
            return this;
        }

        public Builder setListener(CardEventListener listener) {
            operation.listener = listener;
            return this;
        }

        public BleOperation build() {
            return operation;
        }
    }
}
