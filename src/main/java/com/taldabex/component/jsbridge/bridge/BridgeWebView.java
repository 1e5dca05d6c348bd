/*
 * WebView that carries a JSON message bridge between page and app and forwards page and loading
 * events to optional listeners. Page messages enter through JsInterface.send and are posted to the
 * main thread, where receive either completes a pending app callback or routes the message to a
 * registered handler, falling back to defaultHandler. App messages leave through callHandler and
 * dispatch, which evaluate the page's receive function. Callbacks wait in responseCallbacks under
 * a generated id until the page answers.
 */
package com.taldabex.component.jsbridge.bridge;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.webbridge.BridgeMessage;
import app.webbridge.MessageHandler;

/**
 * 带 JS 桥的 WebView。两个方向的消息都是 BridgeMessage 的 JSON：
 * 页面调用 window.QDJSBridge.send(消息) 发给 app（handlerName、data，要应答时带 callbackId；或对 app 消息的应答
 * responseId、responseData）；app 调用页面的函数 QDJSBridgeReceive(消息) 发给页面。
 */
public class BridgeWebView extends WebView {

    /**
     * 页面发消息用的对象名
     */
    public static final String JS_INTERFACE = "QDJSBridge";
    /**
     * 页面接收消息的函数名
     */
    public static final String JS_RECEIVE = "QDJSBridgeReceive";

    /**
     * Handlers keyed by handlerName; registering the same name again replaces the earlier handler.
     */
    public Map<String, MessageHandler> messageHandlers = new HashMap<>();
    /**
     * Pending app callbacks keyed by callbackId and removed when the page answers; an answer that
     * never comes leaves its entry here.
     */
    public Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    /**
     * Handles page messages with no name or an unregistered name. If it is set to null, such
     * messages are dropped.
     */
    public MessageHandler defaultHandler = new DefaultHandler();
    /**
     * Counter behind the callback ids. It is incremented before use, so the first id is app_cb_1.
     */
    public long uniqueId;
    public BridgeWebViewListener webViewListener;
    public OnWebviewVideoFullScreenListener videoFullScreenListener;
    /**
     * Posts page messages onto the main thread, where receive runs and the maps are read.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Registered in the constructor, before any page is loaded, so the object is there for the
        // first page's scripts.
        addJavascriptInterface(new JsInterface(), JS_INTERFACE);
        setWebViewClient(new BridgeWebViewClient());
        setWebChromeClient(new BridgeWebChromeClient());
    }

    public void setWebViewListener(BridgeWebViewListener webViewListener) {
        this.webViewListener = webViewListener;
    }

    public void setOnWebviewVideoFullScreenListener(OnWebviewVideoFullScreenListener listener) {
        this.videoFullScreenListener = listener;
    }

    public void setDefaultHandler(MessageHandler handler) {
        this.defaultHandler = handler;
    }

    public void registerHandler(String handlerName, MessageHandler handler) {
        messageHandlers.put(handlerName, handler);
    }

    /**
     * 调用页面的处理器，页面应答时回调 callBack
     */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        BridgeMessage message = new BridgeMessage();
        message.setHandlerName(handlerName);
        message.setData(data);
        if (callBack != null) {
            // Without a callback no id is attached, so the page has nothing to answer to.
            String callbackId = "app_cb_" + (++uniqueId);
            responseCallbacks.put(callbackId, callBack);
            message.setCallbackId(callbackId);
        }
        dispatch(message);
    }

    private void dispatch(BridgeMessage message) {
        // JSONObject.quote turns the JSON into a quoted and escaped JS string literal, so the page
        // function receives the message as one string. The result callback is null, so whatever
        // the page function returns is ignored.
        evaluateJavascript(JS_RECEIVE + "(" + JSONObject.quote(message.toJson()) + ");", null);
    }

    /**
     * 处理页面发来的一条消息（主线程）
     */
    private void receive(BridgeMessage message) {
        // A responseId marks an answer to an app call: its callback runs once and is removed, and
        // an unknown or repeated id is ignored.
        if (message.getResponseId() != null) {
            CallBackFunction callBack = responseCallbacks.remove(message.getResponseId());
            if (callBack != null) {
                callBack.onCallBack(message.getResponseData());
            }
            return;
        }
        final String callbackId = message.getCallbackId();
        // Handlers always get a response object. When the page sent no callbackId it does nothing,
        // so handlers need not check for one.
        CallBackFunction response = new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                if (callbackId != null) {
                    BridgeMessage answer = new BridgeMessage();
                    answer.setResponseId(callbackId);
                    answer.setResponseData(data);
                    dispatch(answer);
                }
            }
        };
        MessageHandler handler = message.getHandlerName() == null ? null : messageHandlers.get(message.getHandlerName());
        if (handler == null) {
            handler = defaultHandler;
        }
        // Null only if defaultHandler was set to null; the message is then dropped.
        if (handler != null) {
            handler.handle(message.getData(), response);
        }
    }

    public class JsInterface {
        /**
         * 页面的消息在 JS 线程到达，转到主线程处理
         */
        @JavascriptInterface
        public void send(String message) {
            // Parsed on the calling thread before posting, so only the parsed message is handed to
            // the main thread.
            final BridgeMessage bridgeMessage = BridgeMessage.fromJson(message);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    receive(bridgeMessage);
                }
            });
        }
    }

    public class BridgeWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Without a listener every URL, tel: links included, is left to the WebView.
            if (webViewListener == null) {
                return false;
            }
            // tel: links go to the listener and are never loaded in the view.
            if (url.startsWith(WebView.SCHEME_TEL)) {
                webViewListener.onTelCall(view, url);
                return true;
            }
            // 监听返回 true：由本 WebView 自己加载；false：交给 WebView 默认加载
            if (webViewListener.onShouldOverrideListen(url)) {
                webViewListener.onLoadUrl(view, url);
                // Loads the URL in this view after telling the listener. Returning true stops the
                // WebView's own handling, so the page is not loaded twice.
                view.loadUrl(url);
                return true;
            }
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (webViewListener != null) {
                webViewListener.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (webViewListener != null) {
                webViewListener.onPageFinished(view, url);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Both onReceivedError overloads are forwarded because the platform calls the
            // four-argument one on older versions and the request-based one on newer ones.
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (webViewListener != null) {
                webViewListener.onReceivedError(view, errorCode, description, failingUrl);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (webViewListener != null) {
                webViewListener.onReceivedError(view, request, error);
            }
        }
    }

    public class BridgeWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (webViewListener != null) {
                webViewListener.onProgressChanged(view, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (webViewListener != null) {
                webViewListener.onReceivedTitle(view, title);
            }
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
            if (webViewListener != null) {
                webViewListener.onReceivedIcon(view, icon);
            }
        }

        @Override
        public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
            super.onReceivedTouchIconUrl(view, url, precomposed);
            if (webViewListener != null) {
                webViewListener.onReceivedTouchIconUrl(view, url, precomposed);
            }
        }

        // Android 5.0 以前的 WebView 按名字调用的选择文件方法
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            if (webViewListener != null) {
                webViewListener.openFileChooser(uploadMsg);
            }
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            if (webViewListener != null) {
                webViewListener.openFileChooser(uploadMsg, acceptType);
            }
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            if (webViewListener != null) {
                webViewListener.openFileChooser(uploadMsg, acceptType, capture);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Returning false without a listener tells the WebView that no chooser opened.
            // Returning true means the listener must eventually call filePathCallback.
            if (webViewListener == null) {
                return false;
            }
            webViewListener.onShowFileChooser(filePathCallback, fileChooserParams);
            return true;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Without a full-screen listener the request is ignored and the callback is never
            // invoked.
            if (videoFullScreenListener != null) {
                videoFullScreenListener.onShowCustomView(view, callback);
            }
        }

        @Override
        public void onHideCustomView() {
            if (videoFullScreenListener != null) {
                videoFullScreenListener.onHideCustomView();
            }
        }
    }

    /**
     * 页面视频全屏
     */
    public interface OnWebviewVideoFullScreenListener {

        void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);

        void onHideCustomView();
    }
}
