/*
 * An ordered map of headers. Names keep the position of their first insertion, a null name is
 * ignored, and a null value is stored but skipped by BaseRequest when it builds a request.
 */
package com.taldabex.baselib.http.model;

import java.util.LinkedHashMap;

/**
 * Request headers by name; a second put of a name replaces its value.
 */
public class HttpHeaders {

    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null) {
            headersMap.put(key, value);
        }
    }

    public void put(HttpHeaders headers) {
        if (headers != null) {
            // Merges every entry of headers, whose values win for names already present.
            headersMap.putAll(headers.headersMap);
        }
    }
}
