/*
 * Shows the routes for one shortcut entry in a swipe-to-refresh list. The presenter parses the
 * "json" extra first, because the title and the header image come from that entry. Listeners and
 * the header are added before fetchDetails starts the first load.
 */
package hlt.tvis.Shortcut;

import android.os.Bundle;
import android.view.MenuItem;

import hlt.tvis.base.BaseSwipeRefreshActivity;

public class ShortcutBangkokDetailActivity extends BaseSwipeRefreshActivity implements ShortcutBangkokDetailView {

    public ShortcutBangkokDetailPresenterImpl presenter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ShortcutBangkokDetailPresenterImpl(this);
        presenter.readBundle(getIntent().getExtras());

        getSupportActionBar().show();
        getSupportActionBar().setTitle(presenter.bangkok.imageName);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        presenter.setupListeners();

        // Adding the header before fetchDetails sets an adapter makes it list position 0, which
        // the click listener relies on.
        presenter.addHeader(presenter.bangkok.thumbnailUrl);

        presenter.fetchDetails();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        onBackPressed();

        return true;
    }
}
