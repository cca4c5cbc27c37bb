/*
 * Radar screen for the latest radar frame: it installs a NativeRainPresenterImpl as its presenter
 * and sets the action bar title after the base setup.
 */
package hlt.tvis.RainRadar;

import android.os.Bundle;

import hlt.tvis.R;

public class NativeRainActivity extends BaseNativeRainActivity {

    @Override
    public final void setupAnimation() {
        presenter = new NativeRainPresenterImpl(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setTitle(R.string.radar_title);
    }
}
