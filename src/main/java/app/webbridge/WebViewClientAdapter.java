/*
 * Gives empty defaults for the web view events so subclasses override only the ones they need. The
 * request-based onReceivedError overload has no default, so concrete subclasses must still supply
 * it.
 */
package app.webbridge;

import android.graphics.Bitmap;
import android.webkit.WebView;

public abstract class WebViewClientAdapter implements WebViewEventListener {


    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {

    }

    @Override
    public void onLoadUrl(WebView view, String url) {

    }

    @Override
    public void onReceivedTitle(WebView view, String title) {

    }

    @Override
    public boolean onShouldOverrideListen(String url) {
        // This is the only default that returns a value: true for every URL.
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

    }


    @Override
    public void onTelCall(WebView view, String url) {

    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {

    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {

    }
}
