/*
 * Holds the upload server's base URL and the endpoint paths that UploadManager joins for each
 * request.
 */
package com.taldabex.component.basemodule.updownload;

public class UpDownloadConstant {
   /**
    * Stays null until it is assigned, and is read on each upload call.
    */
   public static String uploadBaseUrl;

   /**
    * 上传接口
    */
   public static class UploadUrl {
      public static final String URL_PREFIX = "/upload-api";
      public static String IMAGE = URL_PREFIX + "/api/json/upload/uploadImage";
      public static String AUDIO = URL_PREFIX + "/api/json/upload/uploadAudio";
   }
}
