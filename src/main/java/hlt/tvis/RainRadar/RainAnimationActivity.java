/*
 * WebView screen for the rain forecast animation. It builds a page URL from the saved user
 * location and loads it with JavaScript enabled when a connection is available. Without a
 * connection it goes back and shows a message. It differs from RainActivity in its layout and a
 * URL base fixed in code, and it has no animation button.
 */
package hlt.tvis.RainRadar;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import hlt.tvis.R;
import hlt.tvis.TVISUtils;
import hlt.tvis.base.BaseFragmentActivity;
import hlt.tvis.manager.UserLocationManager;
import hlt.tvis.model.LocationImpl;
import hlt.tvis.utils.InternetStatus;

@SuppressLint("SetJavaScriptEnabled")
public class RainAnimationActivity extends BaseFragmentActivity {

    public WebView webView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webview_rain);
        getSupportActionBar().show();
        getSupportActionBar().setTitle(R.string.radar_title);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        webView = (WebView) findViewById(R.id.webview);

        final UserLocationManager manager = UserLocationManager.getInstance(this);
        LocationImpl location = manager.loadSavedLocation();
        double lat = location.latitude,
                lon = location.longitude;

        // The base is fixed here rather than read from a resource; lat and lon are appended as
        // decimal strings.
        String url = "https://webview.radar.example/rain_predict_webview.php?lat=" + lat + "&lon=" + lon + "&from=android";
        webView.getSettings().setJavaScriptEnabled(true);

        if (InternetStatus.isConnected(this)) {
            webView.loadUrl(url);
            webView.setWebViewClient(new MyWebViewClient());
        } else {
            // onBackPressed does not end onCreate, so the message below is still shown.
            this.onBackPressed();
            TVISUtils.showMessage(this,getResources().getString(R.string.all_app_config));
        }

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, the up arrow included, goes back.
        onBackPressed();
        return true;
    }

}
