/*
 * Activity that shows a help page bundled in the app's assets inside a WebView with JavaScript
 * enabled.
 */
package hlt.tvis;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import hlt.tvis.base.BaseFragmentActivity;

@SuppressLint("SetJavaScriptEnabled")
public class HelpCenterActivity extends BaseFragmentActivity {

    public WebView webView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // Action bar setup
        getSupportActionBar().show();
        getSupportActionBar().setTitle(R.string.title_helpcenter);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        webView = (WebView) findViewById(R.id.webView);
        // The page is read from the app's assets folder, so it needs no network.
        webView.loadUrl("file:///android_asset/helpcenter/helpac.html");
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Every action-bar item, including up, simply goes back.
        onBackPressed();
        return true;
    }
}
