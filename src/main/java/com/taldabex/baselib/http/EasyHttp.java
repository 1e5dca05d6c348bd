/*
 * Keeps one process-wide configuration for HTTP calls and builds the OkHttpClient from it on first
 * use. Requests made by get, post and downLoad read the base URL, common headers, secure-transport
 * flag and client from the singleton when they run. Setters that affect the client (timeouts,
 * hostname verifier, network interceptors) drop the cached client so the next getOkHttpClient
 * rebuilds it; a call already created keeps the client it was made with.
 */
package com.taldabex.baselib.http;

import android.app.Application;
import android.content.Context;

import com.taldabex.baselib.http.cache.converter.GsonDiskConverter;
import com.taldabex.baselib.http.model.HttpHeaders;
import com.taldabex.baselib.http.request.DownloadRequest;
import com.taldabex.baselib.http.request.GetRequest;
import com.taldabex.baselib.http.request.PostRequest;
import com.taldabex.baselib.http.utils.HttpLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * The app's HTTP client: holds the shared settings (base URL, timeouts, common headers, hostname
 * verifier, network interceptors) and makes the requests, which run on OkHttp off the main thread.
 */
public final class EasyHttp {

    private static Application sContext;
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile EasyHttp singleton;

    private String baseUrl;
    /**
     * 60 * 1000L = 60000 ms, one minute, for each of the three timeouts until a setter changes it.
     */
    private long connectTimeout = 60 * 1000L;
    private long readTimeOut = 60 * 1000L;
    private long writeTimeOut = 60 * 1000L;
    private HostnameVerifier hostnameVerifier;
    private GsonDiskConverter diskConverter;
    private long cacheMaxSize;
    private int cacheVersion;
    /**
     * Parameters travel as plain query or form values either way (see RxSecureTransportService);
     * with secure transport the client reads the answer's text itself and logs it through
     * RxHttpLogFilter.printLog.
     */
    private boolean secureTransport;
    private final List<Interceptor> networkInterceptors = new ArrayList<>();
    private final HttpHeaders commonHeaders = new HttpHeaders();
    /**
     * The cached client is null until the first getOkHttpClient and again after any setter that
     * affects it; access is guarded by this object's monitor.
     */
    private OkHttpClient okHttpClient;

    /**
     * Stores the application; getContext throws IllegalStateException until this has run.
     */
    public static void init(Application app) {
        sContext = app;
    }

    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("请先调用 EasyHttp.init()");
        }
        return sContext;
    }

    public static EasyHttp getInstance() {
        if (singleton == null) {
            // The second null check inside the lock keeps two threads racing here from building
            // two instances.
            synchronized (EasyHttp.class) {
                if (singleton == null) {
                    singleton = new EasyHttp();
                }
            }
        }
        return singleton;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static DownloadRequest downLoad(String url) {
        return new DownloadRequest(url);
    }

    /**
     * The static accessors go through getInstance, so they create the singleton if it does not
     * exist yet.
     */
    public static boolean isSecureTransport() {
        return getInstance().secureTransport;
    }

    public static String getBaseUrl() {
        return getInstance().baseUrl;
    }

    /**
     * Writes HttpLog's static fields, so it changes all logging at once, whichever instance is
     * used.
     */
    public EasyHttp debug(String tag, boolean isPrint) {
        HttpLog.customTagPrefix = tag;
        HttpLog.allowD = isPrint;
        HttpLog.allowI = isPrint;
        return this;
    }

    /**
     * Not synchronized and leaves the client alone, because the base URL is read per request in
     * BaseRequest.buildRequest.
     */
    public EasyHttp setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public synchronized EasyHttp setConnectTimeout(long millis) {
        connectTimeout = millis;
        // Dropping the client makes the next getOkHttpClient rebuild with the new value.
        okHttpClient = null;
        return this;
    }

    public synchronized EasyHttp setReadTimeOut(long millis) {
        readTimeOut = millis;
        okHttpClient = null;
        return this;
    }

    public synchronized EasyHttp setWriteTimeOut(long millis) {
        writeTimeOut = millis;
        okHttpClient = null;
        return this;
    }

    public synchronized EasyHttp setHostnameVerifier(HostnameVerifier verifier) {
        hostnameVerifier = verifier;
        okHttpClient = null;
        return this;
    }

    public EasyHttp setCacheDiskConverter(GsonDiskConverter converter) {
        diskConverter = converter;
        return this;
    }

    public EasyHttp setCacheMaxSize(long maxSize) {
        cacheMaxSize = maxSize;
        return this;
    }

    public EasyHttp setCacheVersion(int version) {
        cacheVersion = version;
        return this;
    }

    public EasyHttp setSecureTransport(boolean secure) {
        secureTransport = secure;
        return this;
    }

    /**
     * No certificates of the app's own are given: HTTPS connections check the server against the
     * platform's trust store.
     */
    public EasyHttp setCertificates() {
        return this;
    }

    public synchronized EasyHttp addNetworkInterceptor(Interceptor interceptor) {
        // Interceptors accumulate in order, and adding the same one twice makes it run twice.
        networkInterceptors.add(interceptor);
        okHttpClient = null;
        return this;
    }

    public EasyHttp addCommonHeaders(HttpHeaders headers) {
        // Locks the headers object itself rather than the EasyHttp monitor, matching
        // getCommonHeaders; a name already present takes the new value.
        synchronized (commonHeaders) {
            commonHeaders.put(headers);
        }
        return this;
    }

    /**
     * A copy of the common headers, as they stand now.
     */
    public HttpHeaders getCommonHeaders() {
        // Copying under the lock lets BaseRequest iterate the headers while another thread adds
        // more.
        HttpHeaders copy = new HttpHeaders();
        synchronized (commonHeaders) {
            copy.put(commonHeaders);
        }
        return copy;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                    .readTimeout(readTimeOut, TimeUnit.MILLISECONDS)
                    .writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
            // Without a verifier, OkHttp's default hostname check applies.
            if (hostnameVerifier != null) {
                builder.hostnameVerifier(hostnameVerifier);
            }
            // The list is copied into the builder, so later changes reach OkHttp only through a
            // rebuild, which addNetworkInterceptor forces.
            builder.networkInterceptors().addAll(networkInterceptors);
            okHttpClient = builder.build();
        }
        return okHttpClient;
    }
}
