/*
 * Builds the POST body from the state set by the fluent setters, choosing exactly one kind: JSON
 * text when upJson was called, a multipart form when any files were added, otherwise a URL-encoded
 * form of params. The multipart form carries params as text parts followed by one file part per
 * added file. When a progress callback was given, that form is wrapped in ProgressRequestBody, so
 * upload progress reaches the caller on the main thread as the body is written.
 */
package com.taldabex.baselib.http.request;

import android.os.Handler;
import android.os.Looper;

import com.taldabex.baselib.http.body.ProgressResponseCallBack;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * POST: the parameters go as a form; with files as a multipart form (progress reported to the
 * given callback); upJson sends the given JSON text as the body instead.
 */
public class PostRequest extends BaseRequest<PostRequest> {

    /**
     * When non-null it takes priority, and neither params nor added files are sent.
     */
    private String json;
    /**
     * Parallel to files: entry i is the form field name for files.get(i), so both lists always
     * grow together.
     */
    private final List<String> fileKeys = new ArrayList<>();
    private final List<File> files = new ArrayList<>();
    /**
     * The last non-null callback passed to addFileParams; a later null does not clear it.
     */
    private ProgressResponseCallBack progressCallBack;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest upJson(String json) {
        this.json = json;
        return this;
    }

    public PostRequest addFileParams(String key, List<File> fileList, ProgressResponseCallBack callBack) {
        // Each file is added under the same key, so one key can carry several file parts.
        for (File file : fileList) {
            fileKeys.add(key);
            files.add(file);
        }
        if (callBack != null) {
            progressCallBack = callBack;
        }
        return this;
    }

    @Override
    protected Request.Builder method(Request.Builder builder, HttpUrl httpUrl) {
        RequestBody body;
        if (json != null) {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        } else if (!files.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : params.entrySet()) {
                multipart.addFormDataPart(e.getKey(), e.getValue());
            }
            for (int i = 0; i < files.size(); i++) {
                File file = files.get(i);
                // Guessed from the file name's extension only; unknown extensions fall back to
                // application/octet-stream.
                String type = URLConnection.guessContentTypeFromName(file.getName());
                multipart.addFormDataPart(fileKeys.get(i), file.getName(),
                        RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file));
            }
            body = multipart.build();
            if (progressCallBack != null) {
                // Wrapped after build, so the counted total is the whole multipart length,
                // boundaries and text parts included.
                body = new ProgressRequestBody(body, progressCallBack);
            }
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            body = form.build();
        }
        return builder.url(httpUrl).post(body);
    }

    /**
     * Counts the bytes of the wrapped body as they are written and reports them on the main thread.
     */
    private static class ProgressRequestBody extends RequestBody {

        private final RequestBody delegate;
        private final ProgressResponseCallBack callBack;
        /**
         * Bound to the main looper, so callbacks run on the UI thread whatever thread OkHttp
         * writes the body on.
         */
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        ProgressRequestBody(RequestBody delegate, ProgressResponseCallBack callBack) {
            this.delegate = delegate;
            this.callBack = callBack;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // Read once before writing; the done flag compares each running count against this
            // value.
            final long total = contentLength();
            // Bytes are counted as the buffering layer forwards them to the real sink, so progress
            // moves in buffered chunks rather than per write of the delegate.
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    // Copied to a final local because written keeps changing before the posted
                    // runnable runs; e.g. if writes of 8192, 8192 and 3616 bytes carry a
                    // 20000-byte body, the posts report 8192, 16384 and 20000, with done true only
                    // for the last.
                    final long now = written;
                    mainHandler.post(() -> callBack.onResponseProgress(now, total, now == total));
                }
            });
            delegate.writeTo(counting);
            // Pushes the bytes still held in the counting buffer through to the real sink, so the
            // final count, and with it the done flag, is reported.
            counting.flush();
        }
    }
}
