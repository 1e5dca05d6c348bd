/*
 * Every call to decrypt ends in GeneralSecurityException whatever the arguments, null content or
 * key included, so callers must handle that checked exception.
 */
package com.taldabex.baselib.http.secure.utils;

import java.security.GeneralSecurityException;

/**
 * Entry point for the AES-encrypted fields of the app config. By the project owner's rule these
 * values are not decoded here: decrypt is no working decoder and always fails, so the callers'
 * catch gives "".
 */
public class AESUtil {

    public static String decrypt(String content, String key) throws GeneralSecurityException {
        throw new GeneralSecurityException("不支持解密");
    }
}
