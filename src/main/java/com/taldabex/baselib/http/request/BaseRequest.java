/*
 * Builds and runs one call to the app server and turns its answer into a callback result.
 * Subclasses supply the method and body through method(). buildRequest joins the URL with a base
 * and adds EasyHttp's common headers, and client() picks the shared OkHttpClient. execute() wraps
 * send and parse in an Observable that works on an I/O thread and reports on the main thread,
 * mapping every failure to an ApiException through toApiException.
 */
package com.taldabex.baselib.http.request;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taldabex.baselib.http.EasyHttp;
import com.taldabex.baselib.http.callback.CallBack;
import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.baselib.http.model.HttpHeaders;
import com.taldabex.baselib.http.model.LogoutBean;
import com.taldabex.baselib.http.utils.HttpLog;
import com.taldabex.baselib.http.utils.RxHttpLogFilter;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A request to the app server. execute() sends it on OkHttp off the main thread and parses the
 * server's envelope {"code": 200, "msg": "...", "data": ...}: code 200 hands data, parsed into the
 * callback's type, to onSuccess; any other code becomes an ApiException with that code.
 */
public abstract class BaseRequest<R extends BaseRequest<R>> {

    public static final int CODE_SUCCESS = 200;

    /**
     * Gson instances are thread-safe, so calls running at once on I/O threads can share this one.
     */
    private static final Gson GSON = new Gson();

    protected final String url;
    protected String baseUrl;
    protected HostnameVerifier hostnameVerifier;
    /**
     * Insertion-ordered; a repeated key replaces its value in place.
     */
    protected final LinkedHashMap<String, String> params = new LinkedHashMap<>();

    public BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    protected R self() {
        // Unchecked, but it holds as long as each subclass declares itself as R, as in class X
        // extends BaseRequest<X>.
        return (R) this;
    }

    public R baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return self();
    }

    public R hostnameVerifier(HostnameVerifier verifier) {
        this.hostnameVerifier = verifier;
        return self();
    }

    public R params(String key, String value) {
        params.put(key, value);
        return self();
    }

    /**
     * Sets the method and the body (or query) of the request for the full URL.
     */
    protected abstract Request.Builder method(Request.Builder builder, HttpUrl httpUrl);

    protected Request buildRequest() throws ApiException {
        // A base set on the request wins over the global one; with neither, url must be absolute.
        String base = baseUrl != null ? baseUrl : EasyHttp.getBaseUrl();
        HttpUrl baseHttpUrl = base == null ? null : HttpUrl.parse(base);
        // resolve follows URL reference rules. With a base path /v1/, user/info becomes
        // /v1/user/info; with /v1 (no trailing slash) it becomes /user/info; a url starting with /
        // replaces the whole path; an absolute url replaces the base. A base that fails to parse
        // is ignored and url is parsed on its own.
        HttpUrl httpUrl = baseHttpUrl == null ? HttpUrl.parse(url) : baseHttpUrl.resolve(url);
        if (httpUrl == null) {
            // This throws inside the Observable in execute, so a bad address reaches onError with
            // code 1000 instead of failing in the caller.
            throw new ApiException(ApiException.ERROR.UNKNOWN, "请求地址错误：" + url);
        }
        Request.Builder builder = new Request.Builder();
        // A fresh copy is taken each time, so headers added later affect only later requests; null
        // values are skipped because OkHttp's header() does not accept null.
        HttpHeaders headers = EasyHttp.getInstance().getCommonHeaders();
        for (Map.Entry<String, String> e : headers.headersMap.entrySet()) {
            if (e.getValue() != null) {
                builder.header(e.getKey(), e.getValue());
            }
        }
        return method(builder, httpUrl).build();
    }

    protected OkHttpClient client() {
        OkHttpClient client = EasyHttp.getInstance().getOkHttpClient();
        // A per-request verifier gets a derived client; newBuilder shares the base client's
        // connection pool and dispatcher and leaves the shared client unchanged.
        return hostnameVerifier == null ? client : client.newBuilder().hostnameVerifier(hostnameVerifier).build();
    }

    /**
     * The work of observable runs on an I/O thread; callBack.onStart, and what observable emits, on the main thread.
     */
    protected static <T> Observable<T> onMainThread(Observable<T> observable, CallBack<?> callBack) {
        observable = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> callBack.onStart());
        // subscribeOn(io) sits nearest the source, so the request always runs on I/O. When execute
        // is called off the main thread, this later subscribeOn moves the subscription step to the
        // main thread, and with it doOnSubscribe's onStart, before the hop to I/O; on the main
        // thread onStart already runs in place.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            observable = observable.subscribeOn(AndroidSchedulers.mainThread());
        }
        return observable;
    }

    /**
     * Starts the call: callBack.onStart runs on the main thread before the request goes out, then
     * onSuccess and onCompleted, or onError, on the main thread. Disposing cancels the call.
     */
    public <T> Disposable execute(final CallBack<T> callBack) {
        // Read on the caller's thread, before anything is sent.
        final Type type = callBack.getType();
        // The source runs on the I/O thread set up by onMainThread; because the request is built
        // in here, address errors also arrive as onError.
        Observable<T> observable = Observable.create((ObservableEmitter<T> emitter) -> {
            try {
                Call call = client().newCall(buildRequest());
                // Disposing the returned Disposable cancels the OkHttp call, which makes a blocked
                // execute() throw an IOException.
                emitter.setCancellable(call::cancel);
                T data = parse(send(call), type);
                emitter.onNext(data);
                emitter.onComplete();
            } catch (Throwable t) {
                // tryOnError rather than onError: after a dispose, the cancelled call's
                // IOException is dropped instead of going to RxJava's global error handler.
                emitter.tryOnError(t);
            }
        });
        // The observer runs on the main thread because of observeOn; onSuccess always comes before
        // onCompleted, and neither runs after an error.
        return onMainThread(observable, callBack).subscribeWith(new DisposableObserver<T>() {
            @Override
            public void onNext(T t) {
                callBack.onSuccess(t);
            }

            @Override
            public void onError(Throwable e) {
                callBack.onError(toApiException(e));
            }

            @Override
            public void onComplete() {
                callBack.onCompleted();
            }
        });
    }

    /**
     * Runs the call and gives the text of a successful (2xx) answer; logs it through
     * RxHttpLogFilter.
     */
    protected String send(Call call) throws IOException, ApiException {
        // try-with-resources closes the response on every path, including the throw below.
        try (Response response = call.execute()) {
            ResponseBody body = response.body();
            // A body can be read only once, so its text is kept for logging and for parse; a
            // missing body gives an empty string, which parse rejects as PARSE_ERROR.
            String text = body == null ? "" : body.string();
            if (EasyHttp.isSecureTransport()) {
                RxHttpLogFilter.getInstance().printLog(HttpLog.customTagPrefix, "", call.request(), text);
            } else {
                // The logger receives a copy with a fresh body built from the text, because the
                // original body has already been consumed.
                Response copy = response.newBuilder()
                        .body(ResponseBody.create(body == null ? null : body.contentType(), text)).build();
                RxHttpLogFilter.getInstance().printLogNoSecureTransport(HttpLog.customTagPrefix, call.request(), copy);
            }
            // Checked after logging, so failed answers are logged too; the error body is then
            // dropped and the HTTP status becomes the ApiException code.
            if (!response.isSuccessful()) {
                throw new ApiException(response.code(), "服务器错误(" + response.code() + ")");
            }
            return text;
        }
    }

    /**
     * Parses the server's envelope. A token-expiry code also posts a LogoutBean on EventBus.
     */
    @SuppressWarnings("unchecked")
    protected static <T> T parse(String text, Type type) throws ApiException {
        JsonObject envelope;
        try {
            // Text that is not JSON, or a top-level array, fails here as PARSE_ERROR (1001).
            envelope = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ApiException(ApiException.ERROR.PARSE_ERROR, "数据解析错误");
        }
        JsonElement codeElement = envelope.get("code");
        JsonElement msgElement = envelope.get("msg");
        // A missing or null code becomes 1000, which is not 200, so an envelope without a code
        // always fails; getAsInt also reads a numeric string such as "200".
        int code = codeElement == null || codeElement.isJsonNull() ? ApiException.ERROR.UNKNOWN : codeElement.getAsInt();
        String msg = msgElement == null || msgElement.isJsonNull() ? "" : msgElement.getAsString();
        // For example, {"code":10011,"msg":"m"} posts LogoutBean(10011, "m") and then throws
        // ApiException(10011, "m"); other codes only throw.
        if (code != CODE_SUCCESS) {
            if (ApiException.isTokenExpired(code)) {
                EventBus.getDefault().post(new LogoutBean(code, msg));
            }
            throw new ApiException(code, msg);
        }
        JsonElement data = envelope.get("data");
        // A 200 answer with no data, such as {"code":200,"msg":"ok"}, fails with NO_DATA (1010)
        // carrying msg, so callers see it in onError.
        if (data == null || data.isJsonNull()) {
            throw new ApiException(ApiException.ERROR.NO_DATA, msg);
        }
        if (type == String.class) {
            // For String, a primitive gives its plain value, so "abc" arrives without quotes; an
            // object or array arrives as its JSON text.
            return (T) (data.isJsonPrimitive() ? data.getAsString() : data.toString());
        }
        try {
            // Other types go through Gson, for example {"id":3} into the bean type from getType;
            // with type Object, Gson builds maps, lists and doubles.
            return GSON.fromJson(data, type);
        } catch (RuntimeException e) {
            throw new ApiException(ApiException.ERROR.PARSE_ERROR, "数据解析错误");
        }
    }

    /**
     * IOException covers timeouts, unreachable hosts and cancelled calls, all reported as
     * NETWORK_ERROR (1002); anything else, such as a non-numeric code in parse, becomes UNKNOWN
     * (1000).
     */
    protected static ApiException toApiException(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof IOException) {
            return new ApiException(ApiException.ERROR.NETWORK_ERROR, "网络连接失败，请检查网络");
        }
        return new ApiException(ApiException.ERROR.UNKNOWN, "请求失败");
    }
}
