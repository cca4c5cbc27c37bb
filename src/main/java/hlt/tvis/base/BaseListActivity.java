/*
 * Activity base that, once created, sends a screen-view hit named after the concrete subclass
 * through the application's shared tracker.
 */
package hlt.tvis.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import hlt.tvis.bootstrap.Bootstrap;

public class BaseListActivity extends AppCompatActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Obtain the shared Tracker instance.
		String screenName = getClass().getSimpleName();

		Tracker t = ((Bootstrap) getApplication()).getTracker();
		// Set before send so that the hit carries this screen's name.
		t.set("&cd", screenName);
		t.send(new HitBuilders.ScreenViewBuilder().build());
	}
}
