/*
 * Activity that shows a swipe-to-refresh list of disasters near a stored position. On creation it
 * reads a latitude and longitude from the default shared preferences into location. It hands this
 * activity to a refresh listener, an item-click listener and a DisasterLoadTask, then starts that
 * task; the public fields are the state those objects can reach through it. The load task is
 * cancelled whenever the activity pauses.
 */
package hlt.tvis;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.preference.PreferenceManager;

import com.google.android.gms.maps.model.LatLng;

import hlt.tvis.asynctask.AsyncTaskImpl;
import hlt.tvis.base.BaseSwipeRefreshActivity;
import hlt.tvis.response.DisasterResponse;

import java.util.List;

public class DisasterController extends BaseSwipeRefreshActivity

{
    public DisasterController activity;
    public SharedPreferences preferences;
    public AsyncTaskImpl loadTask;
    public LatLng location;
    public List disasters;
    public DisasterResponse response;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Action bar setup
        getSupportActionBar().show();
        getSupportActionBar().setTitle(getResources().getString(R.string.title_disaster));
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        trackScreen(getClass().toString());
        activity = this;
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        Typeface.createFromAsset(getAssets(), getResources().getString(R.string.thai_font));

        // Preferences hold the coordinates as floats, so they are widened to double here; the
        // fallback values apply when a key has never been saved.
        double cLatitude = preferences.getFloat("pref_latitude", (float) 13.764971);
        double cLongitude = preferences.getFloat("pref_longitude", (float) 100.538245);
        location = new LatLng(cLatitude, cLongitude);

        setOnRefreshListener(new DisasterRefreshListener(this));

        setOnItemClickListener(new DisasterItemClickListener(this));

        loadTask = new DisasterLoadTask(this, activity);
        loadTask.execute(new Void[0]);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        loadTask.cancel(true);
    }
}
