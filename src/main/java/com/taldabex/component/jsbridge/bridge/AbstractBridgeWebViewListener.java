/*
 * Adapter for BridgeWebViewListener with an empty body for every callback, so subclasses override
 * only the events they need. onShouldOverrideListen is the only method that returns a value, and
 * it returns true.
 */
package com.taldabex.component.jsbridge.bridge;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * web接口监听的接口
 */
public abstract class AbstractBridgeWebViewListener implements BridgeWebViewListener {

    /**
     * Returns true for every URL unless a subclass overrides it.
     */
    @Override
    public boolean onShouldOverrideListen(String url) {
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {

    }

    @Override
    public void onReceivedTitle(WebView view, String title) {

    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {

    }

    @Override
    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {

    }

    @Override
    public void onTelCall(WebView view, String telUrl) {

    }

    /**
     * Does nothing with uploadMsg here, so it is never invoked unless a subclass handles it. The
     * same applies to the other file-chooser overloads.
     */
    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {

    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {

    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {

    }

    /**
     * filePathCallback is left unused here as well.
     */
    @Override
    public void onShowFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {

    }

    @Override
    public void onLoadUrl(WebView view, String url) {

    }
}
