/*
 * Accumulates failure reasons as bits while doors are searched; the bits are only ever set, never
 * cleared.
 */
package com.welvetec.opendoor.bean;

/**
 * 找门过程中的标志，没找到门时说明原因：
 * 1 扫到的门没有授权，2 授权的门信号太弱，4 门收到开门命令后没有应答
 */
public class FlagSet {
    public volatile int flags;

    /**
     * Synchronized because |= is a read-modify-write; readers rely on volatile to see the latest
     * bits.
     */
    public synchronized void setFlag(int flag) {
        flags |= flag;
    }

    public boolean hasFlag1() {
        return (flags & 1) != 0;
    }

    public boolean hasFlag2() {
        return (flags & 2) != 0;
    }

    public boolean hasFlag4() {
        return (flags & 4) != 0;
    }
}
