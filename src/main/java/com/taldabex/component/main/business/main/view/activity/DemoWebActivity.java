package com.taldabex.component.main.business.main.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldabex.component.basemodule.activity.component.BaseComponentActivity;
import com.taldabex.component.basemodule.base.BaseDataConfig;
import com.taldabex.component.basemodule.utils.ToastUtil;
import com.taldabex.component.basemodule.web.param.WebParamUtil;
import com.taldabex.component.main.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 测试微信 H5 支付
 */
public class DemoWebActivity extends BaseComponentActivity {

    public TextView backBtn;
    public TextView closeBtn;
    public TextView titletxt;
    public RelativeLayout titleRl;
    public View titleBottomLine;
    public TextView menuRightText;
    public ImageView menuRightImage;
    /**
     * Raw value of the "key" extra. Both loading and the bridge's host check pass it through
     * getQdUrl, so they compare against the same address.
     */
    public String url;
    public WebView mWebView;
    /**
     * Used only to check whether WeChat is installed before a payment URL is loaded.
     */
    public IWXAPI wxapi;


    @SuppressLint("JavascriptInterface")
    @Override
    public void initView() {
        backBtn = (TextView) findViewById(R.id.back_btn);
        closeBtn = (TextView) findViewById(R.id.close_btn);
        titletxt = (TextView) findViewById(R.id.titletxt);
        menuRightText = (TextView) findViewById(R.id.menu_btn);
        menuRightImage = (ImageView) findViewById(R.id.menu_image);
        titleRl = (RelativeLayout) findViewById(R.id.title_rl);
        titleBottomLine = findViewById(R.id.title_bar_bottom_line);

        mWebView = (WebView) findViewById(R.id.webView);
        // Exposes this activity to page script as the object "common". On API 17 and above, only
        // methods marked @JavascriptInterface, here taldabexH5WXPay, are reachable from script.
        mWebView.addJavascriptInterface(this, "common");
        WebSettings webSettings = mWebView.getSettings();

        // 让 WebView 支持调试 方便调试
        mWebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Script and DOM storage must be on for the page script and the "common" bridge to work at
        // all.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setUseWideViewPort(true);

        webSettings.setSupportZoom(true);
        // h5 中允许缩放
        mWebView.setWebViewClient(new WebViewClient() {
                                      // Cancelling means a page or resource with a certificate
                                      // error is never shown, and the user is not asked whether to
                                      // proceed.
                                      @Override
                                      public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                                          // 证书校验失败时不继续加载
                                          handler.cancel();

                                      }

                                      // Returning true stops the WebView from trying to load a
                                      // weixin: link itself and sends it to whatever app handles
                                      // the scheme. Any other URL, such as an https page, falls
                                      // through to default handling and loads inside this WebView.
                                      @Override
                                      public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                          // 微信 H5 支付链接交给外部应用打开
                                          if (url.startsWith("weixin://wap/pay?")) {
                                              Intent intent = new Intent();
                                              intent.setAction(Intent.ACTION_VIEW);
                                              intent.setData(Uri.parse(url));
                                              startActivity(intent);
                                              return true;
                                          }
                                          return super.shouldOverrideUrlLoading(view, url);
                                      }
                                  }
        );
        // Copies each page's title into the title bar. A null, empty or whitespace-only title is
        // ignored, so the previous title stays.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // 这里就是网页的标题
                if (!StringUtils.isSpace(title)) {
                    getTitleTv().setText(title);
                }
            }
        });

        // 5.0 及以上按兼容模式加载混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, compatibility mode lets an https page load some http
            // subresources instead of blocking all of them.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

    }





    @Override
    public void setListener() {
        // The left button goes through onBackPressed, so it walks web history before closing.
        getLeftBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        closeBtn.setOnClickListener(v -> {
            closeFun();
        });

    }

    private void closeFun() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // While history exists, back steps the page back and reveals the close button so the user
        // can leave in one tap. It is never hidden again once shown. With no history, the activity
        // finishes.
        if (mWebView.canGoBack()) {
            if (closeBtn.getVisibility() == View.GONE) {
                closeBtn.setVisibility(View.VISIBLE);
            }
            mWebView.goBack();
        } else {
            closeFun();
        }
    }

    @Override
    public int getQdContentView() {
        // This layout must contain every id looked up in initView.
        return R.layout.qd_main_ac_webview;
    }

    @Override
    public void onQdCreated(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        // Must hold the page address; getData and the payment bridge both depend on it.
        url = bundle.getString("key");
        wxapi = WXAPIFactory.createWXAPI(this, BaseDataConfig.getWXAppId());
        hideHeadView();
    }


    @Override
    public void getData() {
        // Loads the wrapped address rather than the raw extra.
        mWebView.loadUrl(WebParamUtil.getQdUrl(url));
    }


    @Override
    public String getTitleText() {
        // No fixed title; the title bar is filled from the page in onReceivedTitle.
        return null;
    }

    /**
     * 启动微信支付时调用  启动微信支付
     */
    @JavascriptInterface
    public void taldabexH5WXPay(final String url, final String referer) {
        LogUtils.dTag("xiaoming", "url: " + url, "referer: " + referer);
        // Bridge methods run off the UI thread and WebView calls must run on it, so all work is
        // posted there, including reading mWebView.getUrl().
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 仅允许与初始页面同源的页面调用
                String currentUrl = mWebView.getUrl();
                // Only the exact host is compared. A page on any other host, including a subdomain
                // of the same site, gets no response, and so does a WebView that has not loaded a
                // page yet (null URL).
                String allowedHost = Uri.parse(WebParamUtil.getQdUrl(DemoWebActivity.this.url)).getHost();
                if (currentUrl == null || allowedHost == null || !allowedHost.equals(Uri.parse(currentUrl).getHost())) {
                    return;
                }
                boolean installWeChat = wxapi.isWXAppInstalled();

                // 判断是否安装了微信
                if (installWeChat) {
                    Map<String, String> extraHeaders = new HashMap<String, String>();
                    // Sends the referer supplied by the page as a Referer request header when
                    // loading the payment URL.
                    extraHeaders.put("Referer", referer);
                    // 加载支付链接时携带 Referer 头
                    mWebView.loadUrl(url, extraHeaders);
                } else {
                    // Without WeChat, nothing is loaded and the page gets no callback; only a
                    // toast is shown.
                    ToastUtil.showToast(mContext, mContext.getString(R.string.qd_main_wechat_uninstall));
                }
            }
        });
    }


}
