/*
 * Activity base that reports a screen view named after the concrete subclass when it is created.
 * Subclasses may also call trackScreen with other names.
 */
package hlt.tvis.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import hlt.tvis.bootstrap.Bootstrap;

public class BaseFragmentActivity extends AppCompatActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		trackScreen(getClass().getSimpleName());
	}

	/**
	 * The name set here stays on the shared application tracker for later hits until it is set
	 * again.
	 */
	public final void trackScreen(String screenName){
		Tracker t = ((Bootstrap) getApplication()).getTracker();
		// [START screen_view_hit_new]
		t.set("&cd", screenName);
		t.send(new HitBuilders.ScreenViewBuilder().build());
		// [END screen_view_hit_new]
	}

}
