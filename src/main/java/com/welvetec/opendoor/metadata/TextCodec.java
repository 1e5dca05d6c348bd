/*
 * Base64 text codec built on java.util.Base64 that honors only the URL_SAFE flag bit.
 */
package com.welvetec.opendoor.metadata;

import java.util.Base64;

/**
 * 门禁协议的文本编码：Base64，flags 同 android.util.Base64（URL_SAFE 用 "-" "_" 字母表）
 */
public class TextCodec {
    /**
     * Other flag bits are ignored, so any flags value without bit 8 selects the standard alphabet.
     */
    public static final int URL_SAFE = 8;

    public static String encode(byte[] data, int flags) {
        Base64.Encoder encoder = (flags & URL_SAFE) != 0 ? Base64.getUrlEncoder() : Base64.getEncoder();
        return encoder.encodeToString(data);
    }

    public static byte[] decode(String text, int flags) {
        Base64.Decoder decoder = (flags & URL_SAFE) != 0 ? Base64.getUrlDecoder() : Base64.getDecoder();
        // Input is trimmed first because the basic decoder rejects surrounding whitespace, such as
        // a trailing newline; a null text throws.
        return decoder.decode(text.trim());
    }
}
