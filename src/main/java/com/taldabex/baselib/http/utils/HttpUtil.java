/*
 * Shared UTF-8 charset constant for the HTTP code, e.g. URL decoding.
 */
package com.taldabex.baselib.http.utils;

import java.nio.charset.Charset;

public class HttpUtil {

    public static final Charset UTF8 = Charset.forName("UTF-8");
}
