/*
 * Screen listing roads near the user, built on a swipe-refresh base activity. onCreate creates the
 * presenter, reads the intent, attaches the refresh and item-click listeners, and then starts the
 * first load. readIntent must run before loadRoads, because the flag it reads sets how many roads
 * are requested. Any options item goes back.
 */
package hlt.tvis.Traffic;

import android.os.Bundle;
import android.view.MenuItem;

import hlt.tvis.R;
import hlt.tvis.base.BaseSwipeRefreshActivity;

public class TrafficActivity extends BaseSwipeRefreshActivity implements TrafficView {

    public TrafficPresenterImpl presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.presenter = new TrafficPresenterImpl(this);
        getSupportActionBar().show();
        getSupportActionBar().setTitle(getString(R.string.activity_title_trafficdetail));
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        presenter.readIntent(getIntent());

        // Set up event & listeners
        presenter.setupListeners();

        // Load roads near me,
        presenter.loadRoads();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();

        return true;
    }
}
