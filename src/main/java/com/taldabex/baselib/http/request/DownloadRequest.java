/*
 * Downloads a file by GET and streams it to disk, reporting progress and the saved path through a
 * DownloadProgressCallBack. execute builds the request via the base class and runs the call
 * synchronously inside an Observable. For each chunk it emits a long triple: bytes read so far,
 * the total length, and a flag that is 1 only on the final emission after the streams are closed.
 * The subscriber turns each triple into callBack.update, errors into callBack.onError after
 * toApiException, and completion into callBack.onComplete with the written file's path.
 */
package com.taldabex.baselib.http.request;

import android.os.Environment;

import com.taldabex.baselib.http.EasyHttp;
import com.taldabex.baselib.http.callback.DownloadProgressCallBack;
import com.taldabex.baselib.http.exception.ApiException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * GET of a file, written to savePath/saveName; progress and the saved path reach the callback on
 * the main thread.
 */
public class DownloadRequest extends BaseRequest<DownloadRequest> {

    /**
     * Directory to write into; when null, the app's external Downloads files directory is used.
     */
    private String savePath;
    /**
     * File name; when null, the last segment of the request URL path is used, e.g. .../files/a.apk
     * gives a.apk.
     */
    private String saveName;

    public DownloadRequest(String url) {
        super(url);
    }

    public DownloadRequest savePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    public DownloadRequest saveName(String saveName) {
        this.saveName = saveName;
        return this;
    }

    @Override
    protected Request.Builder method(Request.Builder builder, HttpUrl httpUrl) {
        return builder.url(httpUrl).get();
    }

    public <T> Disposable execute(final DownloadProgressCallBack<T> callBack) {
        // Single-element holder so the emitting lambda can hand the chosen file to onComplete; it
        // is set before any onNext, so it is non-null by completion.
        final File[] target = new File[1];
        Observable<long[]> observable = Observable.create((ObservableEmitter<long[]> emitter) -> {
            try {
                Request request = buildRequest();
                Call call = client().newCall(request);
                // Disposing the returned Disposable cancels the in-flight HTTP call, which makes
                // the blocking read fail and lands in the catch below.
                emitter.setCancellable(call::cancel);
                try (Response response = call.execute()) {
                    ResponseBody body = response.body();
                    // A non-2xx status or a missing body becomes an ApiException carrying the
                    // status code, delivered through onError.
                    if (!response.isSuccessful() || body == null) {
                        throw new ApiException(response.code(), "下载失败(" + response.code() + ")");
                    }
                    File dir = new File(savePath != null ? savePath
                            : EasyHttp.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath());
                    dir.mkdirs();
                    target[0] = new File(dir, saveName != null ? saveName : request.url().pathSegments()
                            .get(request.url().pathSize() - 1));
                    // OkHttp reports -1 when the length is unknown, so total may be -1 in every
                    // progress triple.
                    long total = body.contentLength();
                    long read = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target[0])) {
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            read += n;
                            // A new array per chunk because the emission is consumed later on
                            // another thread; the third element 0 means still downloading.
                            emitter.onNext(new long[]{read, total, 0});
                        }
                    }
                    // Emitted after both streams are closed, so the flag 1 reaches update only
                    // once the file is fully written.
                    emitter.onNext(new long[]{read, total, 1});
                    emitter.onComplete();
                }
            } catch (Throwable t) {
                // tryOnError rather than onError, so an error after disposal is dropped instead of
                // going to the global RxJava error handler.
                emitter.tryOnError(t);
            }
        });
        return onMainThread(observable, callBack).subscribeWith(new DisposableObserver<long[]>() {
            @Override
            public void onNext(long[] progress) {
                callBack.update(progress[0], progress[1], progress[2] == 1);
            }

            @Override
            public void onError(Throwable e) {
                callBack.onError(toApiException(e));
            }

            @Override
            public void onComplete() {
                callBack.onComplete(target[0].getPath());
            }
        });
    }
}
