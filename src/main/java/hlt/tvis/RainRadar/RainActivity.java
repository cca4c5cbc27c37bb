/*
 * Web-based rain radar screen. It loads a page in a JavaScript-enabled WebView, passing the saved
 * user location as query parameters. A button opens RainAnimationActivity. With no connection it
 * closes itself and shows a message instead of loading. Every menu item, including the up arrow,
 * acts as Back.
 */
package hlt.tvis.RainRadar;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import hlt.tvis.R;
import hlt.tvis.TVISUtils;
import hlt.tvis.base.BaseFragmentActivity;
import hlt.tvis.manager.UserLocationManager;
import hlt.tvis.model.LocationImpl;
import hlt.tvis.utils.InternetStatus;

@SuppressLint("SetJavaScriptEnabled")
public class RainActivity extends BaseFragmentActivity {

    public WebView webView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web_rain);
        getSupportActionBar().show();
        getSupportActionBar().setTitle(R.string.radar_title);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);

        final UserLocationManager manager = UserLocationManager.getInstance(this);
        LocationImpl location = manager.loadSavedLocation();
        double lat = location.latitude,
                lon = location.longitude;
        // The URL base comes from a string resource and the coordinates are appended as decimal
        // strings. For example, lat 1.5 and lon 2.25 give "?lat=1.5&lon=2.25&from=android".
        String url = this.getResources().getString(R.string.rain_url) + "?lat=" + lat + "&lon=" + lon + "&from=android";
        if (InternetStatus.isConnected(this)) {
            webView.loadUrl(url);
            webView.setWebViewClient(new MyWebViewClient());
        } else {
            // finish() does not return from onCreate, so the message call and the button setup
            // below still run.
            finish();
            TVISUtils.showMessage(this,getResources().getString(R.string.all_app_config));
        }

        // opens the rain forecast animation
        findViewById(R.id.btn_rain_animation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(RainActivity.this, RainAnimationActivity.class));
            }
        });
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Any selected item is treated as Back and reported as handled by returning true.
        onBackPressed();
        return true;
    }

}
