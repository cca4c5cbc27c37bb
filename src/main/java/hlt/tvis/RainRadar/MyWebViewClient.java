package hlt.tvis.RainRadar;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the page's links inside the WebView.
 */
public class MyWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
