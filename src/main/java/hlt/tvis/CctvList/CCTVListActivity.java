/*
 * Shows the CCTV list screen. Creation sets up the action bar, wires a swipe-refresh listener and
 * starts the first load through the presenter. The options menu adds a search view whose query and
 * close listeners also call the presenter. The presenter is built with this activity as its view,
 * so it must exist before any refresh, search or load.
 */
package hlt.tvis.CctvList;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;

import hlt.tvis.R;
import hlt.tvis.base.BaseSwipeRefreshActivity;

public class CCTVListActivity extends BaseSwipeRefreshActivity implements CctvListView {
    public CctvListPresenter presenter;

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created first because the initial load and every later listener use it.
        this.presenter = new CctvListPresenterImpl(this);

        getSupportActionBar().show();
        getSupportActionBar().setTitle(this.getString(R.string.title_activity_cctvlist));
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setOnRefreshListener(new CctvListRefreshListener(this));
        ((CctvListPresenterImpl) presenter).loadCctvs();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_cctvlist, menu);
        final MenuItem item = menu.findItem(R.id.cctvlist_action_search);
        item.setVisible(true);
        CctvListPresenterImpl impl = (CctvListPresenterImpl) presenter;
        SearchView searchView = (SearchView) item.getActionView();
        ((ImageView) searchView.findViewById(R.id.search_mag_icon)).setImageResource(R.drawable.ic_action_search);
        searchView.setOnQueryTextListener(new CctvSearchListener(impl, searchView));
        ((ImageView) searchView.findViewById(R.id.search_close_btn))
                .setOnClickListener(new CctvSearchCloseListener(impl, searchView, item));
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Every item except the search action, including the home/up button, closes the screen.
        if (item.getItemId() != R.id.cctvlist_action_search) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


}
