/*
 * Encrypts and decrypts by XOR with DoorCodes.DefaultKeys.keyBytes, repeating the key over the
 * data; XOR applied twice restores the input, so decrypt simply calls encrypt. register only
 * records the caller's package name.
 */
package com.welvetec.qdaccess;

import android.content.Context;

import com.welvetec.opendoor.bean.DoorCodes;

/**
 * 门禁协议：命令和服务器请求的加解密（与默认密钥逐字节异或，加密解密是同一运算）
 */
public class ProtocolHelper {
    // 注册协议的应用
    public static String registeredApp;

    /**
     * 注册协议
     * @return 注册的应用包名
     */
    public static String register(Context context) {
        registeredApp = context.getPackageName();
        return registeredApp;
    }

    public static byte[] encrypt(byte[] data) {
        byte[] key = DoorCodes.DefaultKeys.keyBytes;
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            // Output has the input's length; with a 4-byte key, data byte 5 uses key byte 1.
            out[i] = (byte) (data[i] ^ key[i % key.length]);
        }
        return out;
    }

    public static byte[] decrypt(byte[] data) {
        return encrypt(data);
    }
}
