/*
 * Holds one command's payload and splits it into fixed-size slices for sending, along with the
 * service and characteristic UUIDs the slices belong to. Callers read slices in order with
 * nextChunk until it returns null. The cursor only moves forward.
 */
package com.welvetec.opendoor.core.chunk;

import java.util.Arrays;
import java.util.UUID;

public class ChunkedData {

    public int command;
    public byte[] data;
    public int length;

    public int chunkSize;
    public int chunkCount;
    public int chunkIndex;

    public UUID serviceUuid;
    public UUID characteristicUuid;

    public ChunkedData(int command, byte[] data) {
        this(command, data, 0);
    }

    /**
     * length is stored as given and is independent of data.length; the shorter constructors
     * default it to 0 and the chunk size to 20.
     */
    public ChunkedData(int command, byte[] data, int length) {
        this(command, data, 20, length);
    }

    public ChunkedData(int command, byte[] data, int chunkSize, int length) {
        this.command = command;
        this.data = data;
        this.length = length;

        // A zero or negative size falls back to 20.
        this.chunkSize = chunkSize>0?chunkSize:20;
        // One more than the whole chunks: 45 bytes at size 20 gives 3 (0-20, 20-40, 40-45), and 40
        // bytes also gives 3 though only two slices exist; a null data throws here.
        this.chunkCount = data.length/this.chunkSize + 1;
        this.chunkIndex = 0;
    }

    public int getCommand() {
        return command;
    }

    public byte[] getData() {
        return data;
    }

    // Returns the next slice of data, or null once all of it has been handed out
    public byte[] nextChunk() {
        int start = chunkIndex * chunkSize;
        int end = (start+chunkSize) > data.length ? data.length : start+chunkSize;
        // The start check covers the extra count: with 40 bytes the third call has start 40, so it
        // returns null instead of an empty slice.
        if (chunkIndex < chunkCount && start < data.length) {
            byte[] chunk = Arrays.copyOfRange(data, start, end);
            chunkIndex ++;
            return chunk;
        }
        return null;
    }

    public UUID getServiceUuid() {
        return serviceUuid;
    }

    public void setServiceUuid(UUID serviceUuid) {
        this.serviceUuid = serviceUuid;
    }

    public UUID getCharacteristicUuid() {
        return characteristicUuid;
    }

    public void setCharacteristicUuid(UUID characteristicUuid) {
        this.characteristicUuid = characteristicUuid;
    }

    public int getLength() {
        return length;
    }

}
