/*
 * Collects in one interface the web view events a listener can receive. These cover page start and
 * finish, loads and URL decisions, telephone links, and errors in both the code form and the
 * resource request form. They also cover touch icons, progress, titles and icons.
 */
package app.webbridge;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public interface WebViewEventListener {

    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onPageFinished(WebView view, String url);

    void onLoadUrl(WebView view, String url);

    boolean onShouldOverrideListen(String url);

    void onTelCall(WebView view, String url);

    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

    void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error);

    void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed);

    void onProgressChanged(WebView view, int newProgress);

    void onReceivedTitle(WebView view, String title);

    void onReceivedIcon(WebView view, Bitmap icon);

}
