/*
 * Uploads files as multipart POST requests through EasyHttp to the image or audio endpoint under
 * UpDownloadConstant.uploadBaseUrl. Request events are relayed to a caller callback. A single
 * instance is created lazily through the holder class. Each method builds the request, attaches
 * all files under one form field, runs it with a wrapping SimpleCallBack and returns the resulting
 * Disposable.
 */
package com.taldabex.component.basemodule.updownload;

import androidx.annotation.NonNull;

import com.taldabex.baselib.http.EasyHttp;
import com.taldabex.baselib.http.body.ProgressResponseCallBack;
import com.taldabex.baselib.http.callback.SimpleCallBack;
import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.baselib.http.request.PostRequest;


import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.Arrays;

import javax.net.ssl.HttpsURLConnection;

public class UploadManager {
   public static final String TAG = "UploadManager";

   public static final class UploadManagerHolder {
      public static final UploadManager INSTANCE = new UploadManager();
   }

   /**
    * Returns the one instance that every caller shares.
    */
   public static UploadManager instance() {
      return UploadManagerHolder.INSTANCE;
   }

   private UploadManager() {
   }

   /**
    * 多文件上传,类型：图片
    */
   public Disposable UploadImages(@NonNull File[] files, SimpleCallBack<UpLoadImgResp> uploadResultCallback, @NonNull ProgressResponseCallBack receivedProgressCallBack) {
      // The base URL is read from the static field at call time, so it must be assigned before the
      // first upload. Hostname checks use the platform's default HTTPS verifier.
      PostRequest postRequest = EasyHttp.post(UpDownloadConstant.UploadUrl.IMAGE)
            .baseUrl(UpDownloadConstant.uploadBaseUrl)
            .hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
      // All files are sent under the single form field "images". The progress callback argument is
      // passed to the request to report upload progress.
      Disposable disposable = postRequest.addFileParams("images", Arrays.asList(files), receivedProgressCallBack)
            .execute(new SimpleCallBack<UpLoadImgResp>() {
               @Override
               public void onStart() {
                  // The wrapper's own start handling runs first, then the caller's callback, which
                  // may be null; completion follows the same order.
                  super.onStart();
                  if (null != uploadResultCallback) {
                     uploadResultCallback.onStart();
                  }
               }

               @Override
               public void onCompleted() {
                  super.onCompleted();
                  if (null != uploadResultCallback) {
                     uploadResultCallback.onCompleted();
                  }
               }

               @Override
               public void onError(ApiException e) {
                  if (null != uploadResultCallback) {
                     uploadResultCallback.onError(e);
                  }
               }

               // The parsed UpLoadImgResp is passed through unchanged.
               @Override
               public void onSuccess(UpLoadImgResp resp) {
                  if (null != uploadResultCallback) {
                     uploadResultCallback.onSuccess(resp);
                  }
               }
            });
      return disposable;
   }

   /**
    * 多文件上传,类型：语音
    */
   @Deprecated
   public Disposable UploadAudiosFileTask(@NonNull File[] files, SimpleCallBack<UpLoadImgResp> uploadResultCallback,
                                     @NonNull ProgressResponseCallBack receivedProgressCallBack) {
      // Follows the same flow as UploadImages but posts to the audio path under the form field
      // "audios".
      PostRequest postRequest = EasyHttp.post(UpDownloadConstant.UploadUrl.AUDIO)
            .baseUrl(UpDownloadConstant.uploadBaseUrl)
            .hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
      // Null is passed as the progress listener, so this method never calls the
      // receivedProgressCallBack argument and reports no upload progress.
      Disposable disposable = postRequest.addFileParams("audios", Arrays.asList(files), null)
            .execute(new SimpleCallBack<UpLoadImgResp>() {
               @Override
               public void onStart() {
                  super.onStart();
                  if (null != uploadResultCallback) {
                     uploadResultCallback.onStart();
                  }
               }

               @Override
               public void onCompleted() {
                  super.onCompleted();
                  if (null != uploadResultCallback) {
                     uploadResultCallback.onCompleted();
                  }
               }

               @Override
               public void onError(ApiException e) {
                  if (null != uploadResultCallback) {
                     uploadResultCallback.onError(e);
                  }
               }

               @Override
               public void onSuccess(UpLoadImgResp response) {
                  if (null != uploadResultCallback) {
                     uploadResultCallback.onSuccess(response);
                  }
               }
            });
      return disposable;


   }


}
