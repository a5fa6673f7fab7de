/*
 * WebView client that returns false for every URL, so the WebView loads each link itself.
 */
package app.helpers;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class UrlOverrideClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
