/*
 * Parses device codes into protocol series and holds the protocol's default key bytes.
 */
package com.welvetec.opendoor.bean;

/**
 * 门禁设备编码。设备编码是蓝牙广播名和WiFi热点名，形如 "QDV4_A1B2C3D4E5F6"：
 * "QD" + 协议系列 + "_" + 12位设备mac
 */
public class DoorCodes {

    public enum CodeSeries {
        V1, V2, V4;

        /**
         * @return 编码的协议系列，不是设备编码时为null
         */
        public static CodeSeries parse(String code) {
            // A match needs the QD prefix, the series name and an underscore. "QDV4_A1B2C3D4E5F6"
            // gives V4, while "QDV3_..." or "QDV4A1..." gives null.
            if (code != null && code.startsWith("QD")) {
                for (CodeSeries series : values()) {
                    if (code.startsWith("QD" + series.name() + "_")) {
                        return series;
                    }
                }
            }
            return null;
        }
    }

    /**
     * 门禁协议的默认密钥：门禁WiFi热点的密码，也是命令加密的密钥
     */
    public static class DefaultKeys {
        /**
         * getBytes() here uses the platform default charset.
         */
        public static final byte[] keyBytes = "qd@door#2017".getBytes();
    }
}
