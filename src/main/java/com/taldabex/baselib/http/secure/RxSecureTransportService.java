/*
 * Provides one shared decoder for secure-transport content, reached through getInstance.
 */
package com.taldabex.baselib.http.secure;

import com.taldabex.baselib.http.utils.HttpUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Decodes the content of a request sent with secure transport (EasyHttp.setSecureTransport). The
 * client sends parameters as plain form or query values and agrees no key with the server, so the
 * content is only URL-encoded and random stays unused.
 */
public class RxSecureTransportService {

    private static final RxSecureTransportService INSTANCE = new RxSecureTransportService();

    public static RxSecureTransportService getInstance() {
        return INSTANCE;
    }

    /**
     * Returns null for null content; otherwise URL-decodes as UTF-8, e.g. "a+b%20c" becomes "a b
     * c". The checked exception is the one declared by URLDecoder.decode.
     */
    public String decodeContent(String content, String random) throws UnsupportedEncodingException {
        return content == null ? null : URLDecoder.decode(content, HttpUtil.UTF8.name());
    }
}
