/*
 * Animated radar screen: it installs a NativeRainAnimationPresenterImpl and hides the status view.
 * It then passes the "listOfRadars" intent extra to the presenter. An absent extra arrives as
 * null, which makes the presenter download the data itself.
 */
package hlt.tvis.RainRadar;

import android.os.Bundle;
import android.view.View;

import hlt.tvis.R;

public class NativeRainAnimationActivity extends BaseNativeRainActivity {

    @Override
    public final void setupAnimation() {
        presenter = new NativeRainAnimationPresenterImpl(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setTitle(R.string.radar_title);
        findViewById(R.id.status_code).setVisibility(View.GONE);
        String list = getIntent().getStringExtra("listOfRadars");
        // Relies on presenter already being set once super.onCreate has returned.
        presenter.loadRadarList(list);
    }
}
