/*
 * Downloads a URL to a file through EasyHttp and relays progress and result events to the caller's
 * callback. A single shared instance is created the first time getInstance loads the holder class.
 * downloadFile works out the save directory on every call through getDefaultDownloadPath.
 */
package com.taldabex.component.basemodule.updownload;

import android.content.Context;
import android.os.Environment;

import androidx.annotation.NonNull;

import com.taldabex.baselib.http.EasyHttp;
import com.taldabex.baselib.http.callback.CallBack;
import com.taldabex.baselib.http.callback.DownloadProgressCallBack;
import com.taldabex.baselib.http.exception.ApiException;

import io.reactivex.disposables.Disposable;

import java.io.File;

/**
 * 下载管理。目前还没有支持通知栏
 */
public class DownloadManager {

   public static final class DownloadManagerHolder {
      public static final DownloadManager INSTANCE = new DownloadManager();
   }

   public static DownloadManager getInstance() {
      return DownloadManagerHolder.INSTANCE;
   }

   private DownloadManager() {
   }

   //下载文件
   public Disposable downloadFile(final Context context, @NonNull final String url, @NonNull final String filename, @NonNull final DownloadProgressCallBack<String> downloadProgressCallBack) {
      // The Disposable of this request's subscription is handed back so that the caller can
      // dispose of it.
      Disposable subscribe = EasyHttp.downLoad(url)
            .savePath(getDefaultDownloadPath(context))
            .saveName(filename)
            .execute(new DownloadProgressCallBack<String>() {
               @Override
               public void update(long bytesRead, long contentLength, boolean done) {
                  // Every forwarded event is skipped when the caller's callback is null, rather
                  // than failing.
                  if (null != downloadProgressCallBack) {
                     downloadProgressCallBack.update(bytesRead, contentLength, done);
                  }
               }

               @Override
               public void onStart() {
                  if (null != downloadProgressCallBack) {
                     downloadProgressCallBack.onStart();
                  }
               }

               @Override
               public void onComplete(String path) {
                  if (null != downloadProgressCallBack) {
                     downloadProgressCallBack.onComplete(path);
                  }
               }

               @Override
               public void onError(ApiException e) {
                  if (null != downloadProgressCallBack) {
                     ((CallBack) downloadProgressCallBack).onError(e);
                  }
               }
            });
      return subscribe;
   }


   /**
    * 指定下载到私有的目录后，不需要申请sd卡读写权限
    * @param context 上下文
    * @return 默认下载目录
    */
   public String getDefaultDownloadPath(Context context) {
      String path = "";
      try {
         // The fallbacks run in this order. When storage is mounted and the app's external files
         // "download" directory resolves, that directory is used; otherwise the internal cache
         // directory is used. Any exception switches the path to a fixed folder under the shared
         // external storage root.
         if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File externalFilesDir = context.getExternalFilesDir("/download");
            if (externalFilesDir != null) {
               path = externalFilesDir.getAbsolutePath();
            } else {
               // getExternalFilesDir returns null when that directory is not available, which is
               // why this branch falls back to the cache directory.
               path = context.getCacheDir().getPath();
            }
         } else {
            path = context.getCacheDir().getPath();
         }
      } catch (Exception e) {
         path = Environment.getExternalStorageDirectory().getPath() + File.separator + "selvevio" + File.separator + "download";
      }
      return path;
   }
}
