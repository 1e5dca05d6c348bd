/*
 * OkHttp interceptor that logs each call once it completes. It reads the request body as UTF-8
 * text, proceeds down the chain, and copies a successful response body without consuming it. It
 * then writes the URL, parameters, response text and a masked token field as one debug entry under
 * the ApiContext tag, and returns the response unchanged.
 */
package com.taldabex.component.basemodule.http.interceptor;

import com.taldabex.component.basemodule.base.cache.BaseSpManager;

import com.blankj.utilcode.util.LogUtils;

import okio.Buffer;
import okio.BufferedSource;

import java.io.IOException;
import java.nio.charset.Charset;

import org.jetbrains.annotations.NotNull;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 请求响应日志拦截器
 */
public class HttpLogInterceptor implements Interceptor {

    public static final String TAG = "ApiContext";

    /**
     * 获取请求参数
     */
    private String getRequestInfo(Request request) {
        if (request == null) return "";
        RequestBody requestBody = request.body();
        if (requestBody == null) return "";
        String requestInfo = "";
        try {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);

            // The body is always decoded as UTF-8 whatever its content type; an IOException from
            // writeTo is printed and leaves the result empty.
            requestInfo = buffer.readString(Charset.forName("utf-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return requestInfo;
    }

    /**
     * 获取请求响应数据
     */
    private String getResponseInfo(Response response) {
        if (response == null || !response.isSuccessful()) return "";
        String responseInfo = "";
        ResponseBody responseBody = response.body();
        long contentLength = responseBody.contentLength();

        BufferedSource source = responseBody.source();
        try {
            source.request(Long.MAX_VALUE); // Buffer the entire body.
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reading from a clone leaves the buffered bytes in place, so the caller still gets the
        // whole body from the returned response.
        Buffer buffer = source.getBuffer();
        Charset charset = Charset.forName("utf-8");
        // An unknown length comes back as -1 and still passes, so chunked bodies are logged; only
        // a declared length of 0 skips the read.
        if (contentLength != 0) {
            responseInfo = buffer.clone().readString(charset);
        }
        return responseInfo;
    }

    @NotNull
    @Override
    public Response intercept(@NotNull Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();
        String requestInfo = getRequestInfo(request);
        Response response = chain.proceed(request);
        String responseInfo = getResponseInfo(response);
        // 日志中不输出用户令牌本身
        String userToken = BaseSpManager.getInstance().getUserToken();
        // A null token logs "author_uuid: null", an empty one logs nothing after the colon, and
        // any other value logs six asterisks.
        LogUtils.dTag(TAG, "author_uuid: " + (userToken == null || userToken.isEmpty() ? userToken : "******"),
                "请求链接：" + url, "请求参数：" + requestInfo, "请求响应：" + responseInfo);
        return response;
    }
}
