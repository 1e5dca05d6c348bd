/*
 * Connects a BridgeWebView hosted in a BaseMvpComponentActivity to native features. The
 * constructor registers a QDBridgeManager whose callbacks handle album picks, snapshots, app info,
 * install checks and navigation requests, and each reply goes back to the page through an Action
 * object sent over the bridge. loadUrl then configures the WebSettings, exposes this object to
 * JavaScript as "common", routes WebView events to an optional progress bar or the
 * WebDelegateListener, and either loads the URL or hands it to another app. Image data flows from
 * dealWith or dealByBitmap into sendImg, which sends base64 strings directly or uploads files
 * first. The host activity must forward onResume, onPause, onActivityResult and onDestroy, because
 * pending file-chooser callbacks are kept in shared fields and answered there.
 */
package com.taldabex.component.jsbridge.global;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.RequiresApi;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.taldabex.baselib.http.callback.SimpleCallBack;
import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpComponentActivity;
import com.taldabex.component.basemodule.base.BaseDataConfig;
import com.taldabex.component.basemodule.service.MainService;
import com.taldabex.component.basemodule.updownload.UpLoadImgResp;
import com.taldabex.component.basemodule.updownload.UploadManager;
import com.taldabex.component.basemodule.utils.ImageUtil;
import com.taldabex.component.basemodule.utils.PackageUtil;
import com.taldabex.component.basemodule.utils.PhoneUtil;
import com.taldabex.component.basemodule.utils.ToastUtil;
import com.taldabex.component.basemodule.web.param.WebParamUtil;
import com.taldabex.component.jsbridge.R;
import com.taldabex.component.jsbridge.bean.AppInfoCallBackBean;
import com.taldabex.component.jsbridge.bean.ImageCallbackBean;
import com.taldabex.component.jsbridge.bean.QDAppShareBean;
import com.taldabex.component.jsbridge.bean.WebMenuBean;
import com.taldabex.component.jsbridge.bridge.AbstractBridgeWebViewListener;
import com.taldabex.component.jsbridge.bridge.BridgeWebView;
import com.taldabex.component.jsbridge.bridge.DefaultHandler;
import com.taldabex.component.jsbridge.module.apptoh5.AppBackH5Action;
import com.taldabex.component.jsbridge.module.apptoh5.AppInfoResultAction;
import com.taldabex.component.jsbridge.module.apptoh5.ErrorAction;
import com.taldabex.component.jsbridge.module.apptoh5.ImageResultAction;
import com.taldabex.component.jsbridge.module.apptoh5.IsInstallAppResultAction;
import com.taldabex.component.jsbridge.module.apptoh5.ShareResultAction;
import com.taldabex.component.pcitureselector.OnPictureSelectCallBackListener;
import com.taldabex.component.pcitureselector.PictureSelectUtils;
import com.taldabex.component.share.ShareManager;
import com.taldabex.component.share.bean.ShareBean;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xiaojinzi.component.impl.service.ServiceManager;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.PhoneUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static android.content.Context.AUDIO_SERVICE;

/**
 * webView委托给这里进行处理
 * 内部包含了与原生交互的一些方案（分享等）
 *
 */
public class WebDelegate {

    /**
     * 支付请求CODE
     */
    public static final int PAY_REQUEST = 100;

    /**
     * 扫码请求CODE
     */
    public static final int SCAN_REQUEST = 102;

    /**
     * Used as the Context, for showing and hiding the loading state during uploads, and finished
     * by close requests and non-web URLs.
     */
    public BaseMvpComponentActivity activity;

    /**
     * Set to null by onDestroy, so no method that touches the WebView may run after that call.
     */
    public BridgeWebView webview;
    /**
     * The view drawn into a Bitmap for snapshots, so the capture includes whatever this view
     * holds, not only the web page.
     */
    public View rootView;

    /**
     * May be null; every use checks for null first, so events are simply dropped when no listener
     * is set.
     */
    public WebDelegateListener webDelegateListener;
    /**
     * Set true once the picker returns a selection and cleared after a pending chooser callback
     * receives it; onResume cancels pending callbacks only while it is false.
     */
    public boolean mIsSelectImg;
    /**
     * Created once in initWebView and used by taldabexH5WXPay to check that the app is installed
     * before loading the payment URL.
     */
    public IWXAPI wxapi;
    /**
     * Holds at most one callback and is overwritten by each new chooser request; it is answered
     * with a Uri array by openPictureSelect or with null by onResume, then cleared.
     */
    public ValueCallback<Uri[]> mFilePathCallback;//H5选择相册路径回调（多选）
    /**
     * Legacy counterpart of mFilePathCallback: it is answered with a single Uri, or with null by
     * onResume, and then cleared.
     */
    public ValueCallback<Uri> mUploadMsg;//H5选择相册路径回调（单个）

    /**
     * Bridge handlers are installed here through initWebView, but nothing is loaded until loadUrl
     * is called separately.
     */
    public WebDelegate(BaseMvpComponentActivity activity, BridgeWebView webview, View rootView, WebDelegateListener webDelegateListener) {
        this.activity = activity;
        this.webview = webview;
        this.rootView = rootView;
        this.webDelegateListener = webDelegateListener;
        initWebView();
    }

    /**
     * Builds the directory for saved snapshots from the external storage root plus two fixed path
     * segments.
     */
    private String getCameraPath() {
        return Environment.getExternalStorageDirectory().getPath() + File.separator + "selvevio" +File.separator + "social";
    }

    /**
     * 处理H5交互
     */
    private void initWebView() {
        webview.setDefaultHandler(new DefaultHandler());
        // Kept in the wxapi field because taldabexH5WXPay needs isWXAppInstalled later.
        wxapi = WXAPIFactory.createWXAPI(activity, BaseDataConfig.getWXAppId());
        // The manager is not stored in a field. It receives the WebView and activity and reports
        // each page request through the listener below.
        new QDBridgeManager(webview, activity, new QDBridgeManager.WebActionListener() {

            @Override
            public void onGetLocatioin() {

            }

            @Override
            public void onClose() {
                // A close request from the page ends the whole hosting activity.
                finish();
            }

            @Override
            public void onSelectAlum(Integer count, final String imageFormat) {
                // The count from the page is forwarded to the picker; for each result,
                // PhoneUtil.isAndroid10() chooses between getAndroidQToPath and getPath.
                PictureSelectUtils.openPictureSelect(activity, count, null, new OnPictureSelectCallBackListener() {
                    @Override
                    public void onResult(List<LocalMedia> selectList) {
                        List<String> pathList = new ArrayList<>();
                        for (int i = 0; i < selectList.size(); i++) {
                            if (PhoneUtil.isAndroid10()) {
                                pathList.add(selectList.get(i).getAndroidQToPath());
                            } else {
                                pathList.add(selectList.get(i).getPath());
                            }
                        }
                        // The order is preserved, so with two picks and format "both" the page
                        // receives two base64 strings and the upload of the same two files.
                        dealWith(pathList, imageFormat);
                    }
                });
            }

            @Override
            public void onSnapshot(String imageFormat) {
                // The whole rootView is rendered, including native views around the WebView, and
                // the single Bitmap goes through the list-based overload.
                Bitmap bitmap = ImageUtils.view2Bitmap(rootView);
                dealByBitmap(bitmap, imageFormat);
            }

            @Override
            public void onGetAppInfo() {
                // Reports Build.DEVICE, the fixed platform "android", the version name read from
                // the application context and the id from BaseDataConfig in a single bean.
                String deviceType = Build.DEVICE;
                String appVersion = PackageUtil.getVersionName(BaseDataConfig.getApplicationContext());
                String deviceId = BaseDataConfig.getDeviceId();
                AppInfoCallBackBean appInfoCallBackBean = new AppInfoCallBackBean(deviceType, "android", appVersion, deviceId);
                new AppInfoResultAction(webview, appInfoCallBackBean).sendAction();
            }

            @Override
            public void onShareResult(String step, String errorCode) {
                sendShareResult(step, errorCode);
            }

            @Override
            public void onHideNavigationbar(Integer type) {
                // Navigation-bar and menu requests are UI changes left to the host through the
                // listener.
                if (webDelegateListener != null) {
                    webDelegateListener.onHideNavigationbar(type);
                }
            }

            @Override
            public void onShowMenu(List<WebMenuBean> menus) {
                if (webDelegateListener != null) {
                    webDelegateListener.onShowMenu(menus);
                }
            }

            @Override
            public void onSkipModel(String affirm) {
                // The affirm string is passed unchanged to the MainService implementation resolved
                // through ServiceManager.
                ServiceManager.get(MainService.class).gotoSkipModule(activity, affirm);
            }


            @Override
            public void onIsInstallApp(Integer type) {
                // Type codes 0, 1 and 3 map to the three PackageName constants; any other code,
                // including 2, gets no reply, and a null type throws when the switch unboxes it.
                switch (type) {
                    case 0:
                        //支付宝
                        sendIsInstallApp(type, isAppAvilible(activity, PackageName.Alipay));
                        break;
                    case 1:
                        //微信
                        sendIsInstallApp(type, isAppAvilible(activity, PackageName.Weixin));
                        break;
                    case 3:
                        //QQ
                        sendIsInstallApp(type, isAppAvilible(activity, PackageName.QQ));
                        break;
                }
            }
        });
    }

    /**
     * 包名
     */
    public class PackageName {
        /**
         * QQ
         */
        public static final String QQ = "com.tencent.mobileqq";
        /**
         * 微信
         */
        public static final String Weixin = "com.tencent.mm";
        /**
         * 支付宝
         */
        public static final String Alipay = "com.eg.android.AlipayGphone";
    }


    /**
     * 验证对应包名的应用是否存在
     *
     * @param packageName：包名
     */
    public static boolean isAppAvilible(Context context, String packageName) {
        // Scans getInstalledPackages(0) for an exact package-name match, returning true on the
        // first hit and false when the list is null or has no match.
        final PackageManager packageManager = context.getPackageManager();//获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 处理拍照和相册拿到的图片信息
     * 类型 url image 、base64image 、both
     *
     * @param imgPathList
     * @param imageFormat
     */
    private void dealWith(List<String> imgPathList, String imageFormat) {
        // Base64类型图片
        List<String> imgBase64List = new ArrayList<>();
        // Each path is converted with ImageUtil.imgToBase64 using the argument 10, so entry i of
        // the base64 list belongs to entry i of the path list.
        for (String imgPath : imgPathList) {
            imgBase64List.add(ImageUtil.imgToBase64(imgPath, 10));
        }
        sendImg(imgPathList, imgBase64List, imageFormat);
    }

    /**
     * 处理截图得到的数据
     *
     * @param bitmap
     * @param imageFormat
     */
    private void dealByBitmap(Bitmap bitmap, String imageFormat) {
        // Wraps the single snapshot so that one bitmap and many bitmaps go through the same
        // conversion path.
        List<Bitmap> bitmaps = new ArrayList<>();
        bitmaps.add(bitmap);
        dealByBitmap(bitmaps, imageFormat);
    }

    @JavascriptInterface
    public void jsToAppDYPayMini(String userName, String path) {
        // Methods marked with JavascriptInterface run on a WebView background thread. This one
        // builds its own IWXAPI with the configured app id and asks the SDK to open the release
        // build of the mini program named by userName at path.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(activity, BaseDataConfig.getWXAppId());
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        Log.e("userName:", "userName:" + userName + ":path" + path);
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        iwxapi.sendReq(req);
    }

    @JavascriptInterface
    public void qdH5Share(String title, String content, String image, String url) {
        // An empty title or content is replaced by a single space, while the url and image are set
        // only when non-empty; the share is then offered through the share panel.
        ShareBean share = new QDAppShareBean();
        share.setType(ShareBean.ShareType.TextAndImage);
        share.setTitle(StringUtils.isEmpty(title)?" ":title);
        share.setText(StringUtils.isEmpty(content)?" ":content);
        if(!StringUtils.isEmpty(url)){
            share.setUrl(url);
        }
        if(!StringUtils.isEmpty(image)){
            share.setImageUrl(image);
        }
        ShareManager.getInstance().shareWithPanel(activity, share);
    }

    @JavascriptInterface
    public void taldabexH5WXPay(final String url, final String referer) {
        LogUtils.dTag("h5pay","url: " + url,"referer: " + referer);

        // WebView.loadUrl must run on the UI thread, and bridge calls arrive on a background
        // thread, hence runOnUiThread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The referer from the page is sent as the Referer header of the load; when the
                // app is missing, only a toast is shown and nothing loads.
                if (wxapi.isWXAppInstalled()) {
                    Map<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put("Referer", referer);
                    webview.loadUrl(url, extraHeaders);
                } else {
                    ToastUtil.showToast(activity, activity.getString(R.string.qd_web_wechat_uninstall));
                }
            }
        });
    }

    @JavascriptInterface
    public void qdH5SendSMS(String number,String content){
        // The number and content are passed unchanged to PhoneUtils.sendSms.
        PhoneUtils.sendSms(number,content);
    }

    /**
     * 加载url
     *
     * @param url 页面地址
     * @param webProgress 进度条 传空为不显示
     */
    public void loadUrl(String url, final ProgressBar webProgress) {
        //addJavascriptInterface 这里模块将所有h5交互接口提取到本地处理
        webview.addJavascriptInterface(this, "common");
        // Settings are applied on every loadUrl call, before the listener is replaced and before
        // the page loads.
        WebSettings webSettings = webview.getSettings();
        // Remote debugging is enabled only for debuggable builds: the FLAG_DEBUGGABLE bit masked
        // from the application flags is non-zero.
        WebView.setWebContentsDebuggingEnabled((activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        webSettings.setMediaPlaybackRequiresUserGesture(false); // 解决视频播放问题
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // The app cache is capped at 8 * 1024 * 1024 bytes, i.e. 8 MiB, and stored in the
        // application's cache directory.
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
        String appCachePath = activity.getApplicationContext().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCachePath);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        // 设置此属性,可任意比例缩放
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        // The mixed-content setting exists only from Lollipop on; compatibility mode lets some
        // http sub-resources load on https pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Replaces any listener from an earlier loadUrl call, and each callback captures the
        // webProgress passed to this call.
        webview.setWebViewListener(new AbstractBridgeWebViewListener() {

            // All three legacy openFileChooser variants store the single-Uri callback and open a
            // one-image picker, ignoring acceptType and capture.
            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                super.openFileChooser(valueCallback);
                mUploadMsg = valueCallback;
                openPictureSelect();
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                super.openFileChooser(uploadMsg, acceptType);
                mUploadMsg = uploadMsg;
                openPictureSelect();
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                super.openFileChooser(uploadMsg, acceptType, capture);
                mUploadMsg = uploadMsg;
                openPictureSelect();
            }

            @Override
            public void onShowFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                super.onShowFileChooser(filePathCallback, fileChooserParams);
                // The newer chooser path stores the array callback, which openPictureSelect
                // answers with a one-element Uri array.
                mFilePathCallback = filePathCallback;
                openPictureSelect();
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The progress bar is optional; with null, progress and visibility updates are
                // skipped.
                if (webProgress != null) {
                    webProgress.setProgress(newProgress);
                }
            }


            @Override
            public void onPageFinished(WebView webView, String url) {
                // The bar is hidden when a page finishes and shown again when the next one starts,
                // while its value follows onProgressChanged.
                if (webProgress != null) {
                    webProgress.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                if (webProgress != null) {
                    webProgress.setVisibility(View.VISIBLE);
                }
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                //  处理http错误，如404,500
                if (request.isForMainFrame()) {
                    // Only main-frame failures reach the listener, so a failing image or script
                    // inside a loaded page does not trigger error handling.
                    if (webDelegateListener != null) {
                        webDelegateListener.onReceivedError(view, request, error);
                    }
                }
            }


            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // From M on this legacy callback does nothing and errors arrive only through the
                // request-based overload; below M it is forwarded.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                } else {
                    //  网络错误处理
                    if (webDelegateListener != null) {
                        webDelegateListener.onReceivedError(view, errorCode, description, failingUrl);
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The page title is passed to the host, which decides where it is shown.
                if (webDelegateListener != null) {
                    webDelegateListener.onReceiveTitle(title);
                }
            }


            @Override
            public void onTelCall(WebView webView, String telCallUrl) {
                if (!StringUtils.isEmpty(telCallUrl)) {
                    // substring(4) drops the four-character scheme prefix, e.g. "tel:123" becomes
                    // "123", before PhoneUtil shows a confirmation with the fixed prompt.
                    String tel = telCallUrl.substring(4);
                    PhoneUtil.callPhone(activity, "确认拨打", tel);
                }
            }


        });

        // The common headers and user agent are applied to every load, and WebManager.addUrlParams
        // runs for every scheme.
        Map<String, String> header = WebUtils.getCommonHeader();
        webSettings.setUserAgentString(WebUtils.getCommonUserAgent(webSettings));
        String webUrl = WebManager.addUrlParams(url);
        // The scheme is tested on the raw url. http and https also go through
        // WebParamUtil.getQdUrl; file URLs load with only the added params.
        if (url.startsWith("http:") || url.startsWith("https:")) {//加载http或者https类型链接
            webUrl = WebParamUtil.getQdUrl(webUrl);
            webview.loadUrl(webUrl, header);
        } else if (url.startsWith("file:")) {//加载本地h5
            webview.loadUrl(webUrl, header);
        } else {// 其他
            // Any other scheme is handed to another app through ACTION_VIEW using the raw url; a
            // failed start is only printed, and the activity finishes either way.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            finish();
        }
    }

    private void finish(){
        // Used by close requests and non-web URLs; it ends the host activity, not just the page.
        activity.finish();
    }

    private void openPictureSelect() {
        // Opens the picker for one image. The first item's path becomes a file Uri, and each
        // pending chooser callback receives it and is then cleared, so it is answered only once.
        PictureSelectUtils.openPictureSelect(activity, 1, null, new OnPictureSelectCallBackListener() {
            @Override
            public void onResult(List<LocalMedia> selectList) {
                if (selectList != null) {
                    // Stays true if neither callback was pending, which then stops onResume from
                    // sending null to a later chooser request.
                    mIsSelectImg = true;
                    Uri uri;
                    String path = PhoneUtil.isAndroid10() ? selectList.get(0).getAndroidQToPath() : selectList.get(0).getPath();
                    uri = Uri.fromFile(new File(path));
                    Uri[] uris = new Uri[]{uri};
                    if (mFilePathCallback != null) {
                        mFilePathCallback.onReceiveValue(uris);
                        mIsSelectImg = false;
                        mFilePathCallback = null;
                    }
                    if (mUploadMsg != null) {
                        mUploadMsg.onReceiveValue(uri);
                        mIsSelectImg = false;
                        mUploadMsg = null;
                    }
                }
            }
        });
    }

    /**
     * 设置分享结果
     *
     * @param platForm 分享平台
     * @param result   分享结果
     */
    private void sendShareResult(String platForm, String result) {
        // The platform and result strings from the bridge go back to the page unchanged.
        new ShareResultAction(webview, platForm, result).sendAction();
    }

    /**
     * 点击返回或者导航条后退执行
     */
    public void onRefresh() {
        // Back navigation is reported to the page through AppBackH5Action instead of being handled
        // natively.
        new AppBackH5Action(webview).sendAction();
    }

    public void onDestroy() {
        Log.d("disMissDialog", "disMissDialog===");
        // Loading is stopped before destroy, and the field is cleared so the destroyed WebView is
        // not reused.
        webview.stopLoading();
        webview.destroy();
        webview = null;
    }


    /**
     * 处理页面返回结果，取消时清空H5的文件选择回调
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("webview拍照", "webview拍照result＝＝" + data+"==resultCode=="+resultCode);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (PhotoNewUtils.mUploadMessage == null
                            && PhotoNewUtils.mUploadCallbackAboveL == null) {
                        return;
                    }
                    Uri result = data == null || resultCode != RESULT_OK ? null
                            : data.getData();
                    if (PhotoNewUtils.mUploadCallbackAboveL != null) {

                    } else if (PhotoNewUtils.mUploadMessage != null) {

                    }
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> mSelectList = PictureSelector.obtainMultipleResult(data);
                    File file;
                    if (PhoneUtil.isAndroid10()) {
                        file = new File(mSelectList.get(0).getAndroidQToPath());
                    } else {
                        file = new File(mSelectList.get(0).getPath());
                    }

                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            // A cancel without an Intent answers both PhotoNewUtils callbacks with null and clears
            // them, so the page's file input is not left waiting.
            if (data == null) {
                if (PhotoNewUtils.mUploadCallbackAboveL != null) {
                    PhotoNewUtils.mUploadCallbackAboveL.onReceiveValue(null);
                    PhotoNewUtils.mUploadCallbackAboveL = null;
                }
                if (PhotoNewUtils.mUploadMessage != null) {
                    PhotoNewUtils.mUploadMessage.onReceiveValue(null);
                    PhotoNewUtils.mUploadMessage = null;
                }
            }
        }
    }

    /**
     * 将图片进行转换处理，最后处理成相应的数据给H5，里面包含所有类型图片数据
     *
     * @param bmmapAll 图片集合
     */
    private void dealByBitmap(List<Bitmap> bmmapAll, String imageFormat) {

        // Each bitmap is base64-encoded and saved under getCameraPath. A failed save is only
        // printed and leaves that file out, so saveList can be shorter than base64list.
        List<String> base64list = new ArrayList<>();
        List<String> saveList = new ArrayList<>();
        for (Bitmap bm : bmmapAll) {
            Bitmap scaledBitmap = bm;
            String base64 = ImageUtil.bitmapToBase64(scaledBitmap);
            base64list.add(base64);
            try {
                saveList.add(ImageUtil.saveToFile(getCameraPath(), true, scaledBitmap));
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        sendImg(saveList, base64list, imageFormat);
    }

    /**
     * 发图片
     * 类型 url image 、base64image 、both
     *
     * @param saveList
     * @param base64List
     */
    private void sendImg(final List<String> saveList, final List<String> base64List, String imageFormat) {
        Map<String, Object> json = new HashMap<>();
        json.put("action", "imageFromApp");
        final ImageCallbackBean imageCallBackBean = new ImageCallbackBean();
        // Switching on a String throws when imageFormat is null, and a format other than the three
        // cases sends nothing back.
        switch (imageFormat) {
            case "base64Image":
                // base64Image replies at once with no upload and no loading indicator.
                imageCallBackBean.setBase64ImageList(base64List);
                new ImageResultAction(webview, imageCallBackBean).sendAction();
                break;
            case "urlImage":
                // Files are built in saveList order, so uploaded URLs follow the order of
                // selection.
                File[] urlFiles = new File[saveList.size()];
                for (int i = 0; i < saveList.size(); i++) {
                    urlFiles[i] = new File(saveList.get(i));
                }

                // onStart shows the loading state, and onCompleted or onError hides it. A reply is
                // sent only when the returned list is non-empty; otherwise the page gets the error
                // action and a toast is shown.
                UploadManager.instance().UploadImages(urlFiles, new SimpleCallBack<UpLoadImgResp>() {
                    @Override
                    public void onError(ApiException e) {
                        sendError(null);
                        activity.hideLoading();
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        activity.showLoading();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        activity.hideLoading();
                    }

                    @Override
                    public void onSuccess(UpLoadImgResp model) {
                        if (model != null && model.getList() != null && model.getList().size() > 0) {
                            imageCallBackBean.setUrlImageList(model.getList());
                            new ImageResultAction(webview, imageCallBackBean).sendAction();
                        } else {
                            sendError(null);
                            ToastUtils.showShort("上传图片失败，请重试");
                        }
                    }
                }, null);
                break;
            case "both":
                // Same upload as urlImage, but on success the bean carries both the base64 list
                // and the uploaded URLs, and onSuccess also hides the loading state.
                final File[] files = new File[saveList.size()];
                for (int i = 0; i < saveList.size(); i++) {
                    files[i] = new File(saveList.get(i));
                }
                UploadManager.instance().UploadImages(files, new SimpleCallBack<UpLoadImgResp>() {
                    @Override
                    public void onError(ApiException e) {
                        sendError(null);
                        activity.hideLoading();
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        activity.showLoading();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        activity.hideLoading();
                    }

                    @Override
                    public void onSuccess(UpLoadImgResp model) {
                        activity.hideLoading();
                        if (model != null && model.getList() != null && model.getList().size() > 0) {
                            imageCallBackBean.setBase64ImageList(base64List);
                            imageCallBackBean.setUrlImageList(model.getList());
                            new ImageResultAction(webview, imageCallBackBean).sendAction();
                        } else {
                            sendError(null);
                            ToastUtils.showShort("上传图片失败，请重试");
                        }
                    }
                }, null);
                break;
        }
    }

    private void sendError(String errMsg) {
        // Every error reply uses the fixed code "500"; all callers shown pass a null message.
        new ErrorAction(webview, "500", errMsg).sendAction();
    }

    private void sendIsInstallApp(Integer errCode, Boolean isInstall) {
        // The errCode argument carries the type code from onIsInstallApp, e.g. 1 with the install
        // result for the second package constant.
        new IsInstallAppResultAction(webview, errCode, isInstall).sendAction();
    }


    public void onResume() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // After resuming the WebView, a chooser callback still pending with no selection made
            // is answered with null and cleared, so the page can open its file input again, e.g.
            // after the user leaves the picker without choosing.
            webview.onResume();
            if (mFilePathCallback != null && !mIsSelectImg) {
                mFilePathCallback.onReceiveValue(null);
                mFilePathCallback = null;
                mIsSelectImg = false;
            }
            if (mUploadMsg != null && !mIsSelectImg) {
                mUploadMsg.onReceiveValue(null);
                mUploadMsg = null;
                mIsSelectImg = false;
            }
        }
    }

    public void onPause() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Pausing the WebView suspends its processing while the host is in the background.
            webview.onPause();
        }
    }

    /**
     * 停止播放音频
     */
    private void pauseWebMusic() {
        AudioManager audioManager = (AudioManager) activity.getSystemService(AUDIO_SERVICE);
        int result = 0;
        int count = 0;
        do {
            // Requests transient focus on the music stream and retries until it is granted, giving
            // up after ten attempts.
            result = audioManager.requestAudioFocus(new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {

                }
            }, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            count++;
        } while (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED && count < 10);
    }

    /**
     * 恢复播放音频
     */
    private void resumeWebMusic() {
        AudioManager audioManager = (AudioManager) activity.getSystemService(AUDIO_SERVICE);
        if (audioManager != null) {
            // Releases audio focus through abandonAudioFocus, skipped when the audio service is
            // unavailable.
            audioManager.abandonAudioFocus(new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {

                }
            });
        }
    }

    /**
     * Hosts must implement the title, menu and navigation-bar callbacks; both error overloads
     * default to doing nothing.
     */
    public static abstract class WebDelegateListener {
        /**
         * 获取标题
         *
         * @param title
         */
        public abstract void onReceiveTitle(String title);

        /**
         * 显示菜单
         *
         * @param menus
         */
        public abstract void onShowMenu(List<WebMenuBean> menus);

        /**
         * 隐藏导航栏
         *
         * @param type 导航栏模式
         */
        public abstract void onHideNavigationbar(Integer type);

        /**
         * Called only below M, for network-level failures of any request.
         */
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

        }

        /**
         * Called only for main-frame failures reported through the request-based WebView callback.
         */
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

        }
    }
}
