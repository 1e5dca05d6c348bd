/*
 * Carries the parameters of one card-number operation (read, write or delete) against a device
 * identified by mac. Callers fill a StandaloneCardBundleBuilder, whose build() validates the
 * fields and hands them to the private constructor, so a bundle only exists after that check.
 * Every field is final except the canceled flag, which setCanceled can change after construction.
 * The end-time and timeout getters clamp out-of-range stored values instead of rejecting them at
 * build time.
 */
package com.welvetec.opendoor.bundle;

import android.text.TextUtils;

import java.util.List;

/**
 * 卡号相关操作具体数据承载类
 */
public class StandaloneCardBundle {
    // 操作：读卡号
    public static final int OPERATION_READ_CARD_NO = 1;
    // 操作：写卡号
    public static final int OPERATION_WRITE_CARD_NO = 2;
    // 操作：删除卡号
    public static final int OPERATION_DELETE_CARD_NO = 3;

    // 默认超时时间
    public static final int DEFAULT_TIMEOUT = 30 * 1000;

    // 卡号操作类型
    public final int mOperation;
    // 硬件Mac地址
    public final String mac;
    // 卡号列表: 写卡号，删卡号必须，读卡号不需要
    public final List<Long> mCardNos;
    // 卡号生效有效期
    public final long mEndTime;
    // 超时时间
    public final int mTimeout;
    // 楼层信息
    public final List<Integer> mFloors;

    // 是否已取消
    public boolean mCanceled = false;

    public List<Long> getCardNos() {
        return mCardNos;
    }

    public long getEndTime() {
        // Negative end times read as 0: setEndTime(-1) gives getEndTime() == 0, while the stored
        // mEndTime stays -1.
        return mEndTime < 0 ? 0 : mEndTime;
    }

    public List<Integer> getFloors() {
        return mFloors;
    }

    public String getMac() {
        return mac;
    }

    public int getOperation() {
        return mOperation;
    }

    public int getTimeout() {
        // A zero or negative timeout falls back to DEFAULT_TIMEOUT. A builder that never called
        // setTimeout leaves the field at 0, so this returns 30 * 1000 = 30000.
        return mTimeout <= 0 ? DEFAULT_TIMEOUT : mTimeout;
    }

    public boolean isCanceled() {
        return mCanceled;
    }

    public void setCanceled(boolean canceled) {
        mCanceled = canceled;
    }

    @Override
    public String toString() {
        // Prints the raw mEndTime and mTimeout rather than the clamped getter values, and leaves
        // out floors and the canceled flag.
        return "StandaloneCardBundle{" +
                "mOperation=" + mOperation +
                ", mac='" + mac + '\'' +
                ", mCardNos=" + mCardNos +
                ", mEndTime=" + mEndTime +
                ", mTimeout=" + mTimeout +
                '}';
    }

    private StandaloneCardBundle(int operation, String mac, List<Long> cardNos, long endTime, int timeout, List<Integer> floors) {
        mOperation = operation;
        this.mac = mac;
        // The list references are stored as given, so later changes to the caller's lists show
        // through the bundle.
        mCardNos = cardNos;
        mEndTime = endTime;
        mTimeout = timeout;
        mFloors = floors;
    }

    public static class StandaloneCardBundleBuilder {
        public int mOperation;
        public String mac;
        public List<Long> mCardNos;
        public long mEndTime;
        public int mTimeout;
        public List<Integer> mFloors;

        public StandaloneCardBundleBuilder setCardNos(List<Long> cardNos) {
            mCardNos = cardNos;
            return this;
        }

        public StandaloneCardBundleBuilder setEndTime(long endTime) {
            mEndTime = endTime;
            return this;
        }

        public StandaloneCardBundleBuilder setFloors(List<Integer> floors) {
            mFloors = floors;
            return this;
        }

        public StandaloneCardBundleBuilder setMac(String mac) {
            this.mac = mac;
            return this;
        }

        public StandaloneCardBundleBuilder setOperation(int operation) {
            mOperation = operation;
            return this;
        }

        public StandaloneCardBundleBuilder setTimeout(int timeout) {
            mTimeout = timeout;
            return this;
        }

        public StandaloneCardBundle build() {
            // Builder fields start at 0 or null, so an unset operation (0) fails here. Any value
            // outside 1..3 raises a NullPointerException with this message.
            if (mOperation < OPERATION_READ_CARD_NO || mOperation > OPERATION_DELETE_CARD_NO) {
                throw new NullPointerException("No Set param <operation>");
            }

            if (TextUtils.isEmpty(mac)) {
                throw new NullPointerException("No Set param <mac>");
            }

            // Only read may omit the card list. Write and delete need a non-null list, though an
            // empty one passes. End time, timeout and floors are never checked here.
            if (mOperation != OPERATION_READ_CARD_NO) {
                if (mCardNos == null) {
                    throw new NullPointerException("No Set param <cardNos>");
                }
            }

            return new StandaloneCardBundle(mOperation, mac, mCardNos, mEndTime, mTimeout, mFloors);
        }
    }
}
