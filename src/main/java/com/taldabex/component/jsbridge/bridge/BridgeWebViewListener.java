/*
 * Extends the page event callbacks with file-chooser entry points, so one listener gets both page
 * events and H5 file picks: the three openFileChooser overloads hand over a single-Uri callback,
 * and onShowFileChooser hands over a Uri-array callback with the chooser parameters.
 */
package com.taldabex.component.jsbridge.bridge;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import app.webbridge.WebViewEventListener;

/**
 * BridgeWebView 的页面事件监听：app.webbridge.WebViewEventListener 的页面、标题、错误事件，加上 H5 选择文件
 */
public interface BridgeWebViewListener extends WebViewEventListener {

    void openFileChooser(ValueCallback<Uri> uploadMsg);

    void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType);

    void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture);

    void onShowFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);
}
