/*
 * The two list methods are inverses and both use NO_WRAP Base64, so text from list2base64 should
 * be decoded only with base64toList; compareVersion works independently.
 */
package com.taldabex.component.basemodule.utils;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 字符串处理：列表与 Base64 字符串互转（Java 序列化），版本号比较
 */
public class StringDealUtil {

    /**
     * 列表序列化后做 Base64 编码
     */
    public static String list2base64(List<?> list) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            // Copying into an ArrayList makes the stored object an ArrayList whatever the input
            // type; every element must still be Serializable, or writeObject throws.
            out.writeObject(new ArrayList<>(list));
        }
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * list2base64 的逆操作
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> base64toList(String base64) throws IOException, ClassNotFoundException {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(base64, Base64.NO_WRAP)))) {
            // The cast is unchecked and element types are not verified, so a mismatch only shows
            // up later, as a ClassCastException where the elements are used.
            return (List<T>) in.readObject();
        }
    }

    /**
     * 服务端版本号是否比本地新（按“.”分段逐段比较数字，缺的段当 0）
     */
    public static boolean compareVersion(String localVersion, String serviceVersion) {
        if (localVersion == null || serviceVersion == null) {
            return false;
        }
        String[] local = localVersion.trim().split("\\.");
        String[] service = serviceVersion.trim().split("\\.");
        for (int i = 0; i < Math.max(local.length, service.length); i++) {
            int l = i < local.length ? toInt(local[i]) : 0;
            int s = i < service.length ? toInt(service[i]) : 0;
            if (s != l) {
                // "1.2" against "1.2.1" reaches the third segment, 0 against 1, and returns true;
                // "1.10" against "1.9" returns false, since 10 beats 9.
                return s > l;
            }
        }
        // Equal versions, such as "1.0" and "1", do not count as newer.
        return false;
    }

    private static int toInt(String part) {
        try {
            // Non-digits are stripped first, so "3-beta" reads as 3; a segment with no digits, or
            // with too many digits for an int, parses as 0.
            return Integer.parseInt(part.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
