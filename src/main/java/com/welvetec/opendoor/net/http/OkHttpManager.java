/*
 * Owns the single OkHttpClient shared by all API calls. getInstance returns a holder-created
 * singleton, getClient builds the client lazily on first use, and enqueue2 sends requests through
 * it asynchronously. The build applies timeouts from the static fields, a TLS socket factory
 * backed by the platform's default trust store, and an interceptor configured for the body form
 * field. If the build fails, requests fail through their callback instead of throwing.
 */
package com.welvetec.opendoor.net.http;

import android.util.Log;

import com.welvetec.opendoor.net.EncryptAndDecryptInterceptor;

import java.io.IOException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * OkhttpManager
 *
 */
public class OkHttpManager {

    public static final String TAG = "a";

    public OkHttpClient client;
    /**
     * 单例
     */
    public static OkHttpManager getInstance() {
        return InstanceHolder.instance;
    }
    private OkHttpClient getClient(){
        if(client == null){
            synchronized (OkHttpManager.class){
                if(client == null){
                    try {
                        // If configureClient throws, client stays null and the next call tries the
                        // build again.
                        client = configureClient(new OkHttpClient());

                    }catch (Exception e){
                        e.printStackTrace();
                        Log.e(TAG, e.getMessage(), e);
                    }
                }
            }

        }
        return client;
    }

    /**
     * The JVM initializes this holder once, on first access to instance, so the manager is created
     * thread-safely without locking.
     */
    public static class InstanceHolder {
        public static OkHttpManager instance = new OkHttpManager();
    }

    private OkHttpManager() {

    }

    /**
     * 超时时间（毫秒）
     */
    public static int ioTimeoutMillis = 30*1000;
    /**
     * Both timeouts are read only when the client is built, so changing them after the first
     * request has no effect.
     */
    public static int connectTimeoutMillis = 10*1000;
    /**
     * 异步发送请求，客户端初始化失败时直接回调失败
     * @param request
     * @param callback
     */
    public void enqueue2(Request request,Callback callback){
        OkHttpClient client = getClient();
        if(client != null){
            client.newCall(request).enqueue(callback);
        }else{
            if(callback != null){
                // A null Call is passed; DoorApiClient's callback ignores it and reports -99 with
                // this message.
                callback.onFailure(null,new IOException("OkHttpClient init failure"));
            }
        }
    }
    private OkHttpClient configureClient(OkHttpClient client) throws Exception{
        // 使用系统默认的证书校验
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        final TrustManager[] certs = factory.getTrustManagers();
        SSLContext ctx = null;
        ctx = SSLContext.getInstance("TLS");
        ctx.init(null, certs, new SecureRandom());
        return client.newBuilder()
                .connectTimeout(connectTimeoutMillis, TimeUnit.MILLISECONDS)
                .writeTimeout(ioTimeoutMillis, TimeUnit.MILLISECONDS)
                .readTimeout(ioTimeoutMillis, TimeUnit.MILLISECONDS)
                .sslSocketFactory(ctx.getSocketFactory(), (X509TrustManager) certs[0])
                // 作用于 body 字段的拦截器
                .addInterceptor(new EncryptAndDecryptInterceptor(new String[]{"body"}, null, null))
                .build();
    }

}
