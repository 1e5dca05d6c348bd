/*
 * An OkHttp interceptor that lets a subclass rewrite every request's parameters in one place. GET
 * requests have their query rebuilt from the map dynamic() returns, requests with a form body get
 * a new FormBody, and any other request goes on untouched. Parameters reach dynamic() sorted by
 * name because they pass through a TreeMap, and they are written back in the key order of the
 * returned map.
 */
package com.taldabex.baselib.http.interceptor;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Hands the parameters of a request (GET query or POST form), sorted by name, to dynamic() and
 * sends the request with the parameters it returns (e.g. with a signature added).
 */
public abstract class BaseDynamicInterceptor<R extends BaseDynamicInterceptor<R>> implements Interceptor {

    public abstract TreeMap<String, String> dynamic(TreeMap<String, String> dynamicMap);

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if ("GET".equals(request.method())) {
            HttpUrl url = request.url();
            TreeMap<String, String> map = new TreeMap<>();
            for (String name : url.queryParameterNames()) {
                // queryParameter gives the first value of a name, so a name repeated in the query
                // reaches dynamic() only once.
                map.put(name, url.queryParameter(name));
            }
            // query(null) drops the whole old query, so only what dynamic() returns is sent.
            HttpUrl.Builder builder = url.newBuilder().query(null);
            for (Map.Entry<String, String> e : dynamic(map).entrySet()) {
                builder.addQueryParameter(e.getKey(), e.getValue());
            }
            request = request.newBuilder().url(builder.build()).build();
        } else if (request.body() instanceof FormBody) {
            // Multipart, JSON and other non-form bodies skip this branch. Within a form, a
            // repeated name keeps its last value.
            FormBody body = (FormBody) request.body();
            TreeMap<String, String> map = new TreeMap<>();
            for (int i = 0; i < body.size(); i++) {
                map.put(body.name(i), body.value(i));
            }
            FormBody.Builder builder = new FormBody.Builder();
            for (Map.Entry<String, String> e : dynamic(map).entrySet()) {
                builder.add(e.getKey(), e.getValue());
            }
            // The original method is kept and only the body is replaced.
            request = request.newBuilder().method(request.method(), builder.build()).build();
        }
        return chain.proceed(request);
    }
}
