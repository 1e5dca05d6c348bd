/*
 * Holds one Gson with default settings, created together with the converter, for the cache's
 * conversions.
 */
package com.taldabex.baselib.http.cache.converter;

import com.google.gson.Gson;

/**
 * Converts the client's disk-cache entries with Gson. EasyHttpManager sets it with the cache's size
 * and version; no request of the app asks for a cached answer, so nothing reads or writes the cache.
 */
public class GsonDiskConverter {

    public final Gson gson = new Gson();
}
