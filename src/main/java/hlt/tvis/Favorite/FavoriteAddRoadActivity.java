/*
 * Screen listing roads the user can mark as favorites. onCreate creates the presenter, sets up the
 * action bar with an up button and finds the list. It then asks the presenter to load the roads,
 * and the presenter hands back an adapter through showRoads.
 */
package hlt.tvis.Favorite;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;

import hlt.tvis.R;
import hlt.tvis.adapter.FavoriteRoadAdapter;
import hlt.tvis.base.BaseFragmentActivity;

public class FavoriteAddRoadActivity extends BaseFragmentActivity implements hlt.tvis.Favorite.FavoriteAddRoadView {
  public hlt.tvis.Favorite.FavoriteAddRoadPresenterImpl presenter;
  public ListView roadList;

  @Override
  public final void showRoads(FavoriteRoadAdapter adapter) {
    roadList.setAdapter(adapter);
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    // Every menu item, including the up arrow, acts as Back.
    onBackPressed();
    return true;
  }

  @Override
  public final Context getContext() {
    return this;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_favorite_add_road);
    presenter = new FavoriteAddRoadPresenterImpl(this);
    getSupportActionBar().show();
    getSupportActionBar().setTitle(getString(R.string.title_activity_favorite_add_road));
    getSupportActionBar().setHomeButtonEnabled(true);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    // The list must be found before loadRoads runs, because loadRoads calls showRoads
    // synchronously and that sets the adapter on this list.
    roadList = (ListView) this.findViewById(R.id.list_view);

    presenter.loadRoads();
  }
}
