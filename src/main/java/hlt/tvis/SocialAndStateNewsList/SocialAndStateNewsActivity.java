/*
 * Swipe-refresh list screen for social and state news that serves as the view for
 * SocialAndStateNewsListPresenterImpl. onCreate runs readArguments, bindView and loadNews in that
 * order, since the URL and scheme flag from the intent must be set before the first request.
 * Teardown drops the presenter reference on destroy.
 */
package hlt.tvis.SocialAndStateNewsList;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import hlt.tvis.base.BaseSwipeRefreshActivity;

public class SocialAndStateNewsActivity extends BaseSwipeRefreshActivity implements SocialAndStateNewsListView {

    public SocialAndStateNewsListPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.getSupportActionBar().show();
        this.getSupportActionBar().setHomeButtonEnabled(true);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        SocialAndStateNewsListPresenterImpl presenterImpl = new SocialAndStateNewsListPresenterImpl(this);
        this.presenter = presenterImpl;
        presenterImpl.readArguments(getIntent());
        presenterImpl.bindView();
        presenterImpl.loadNews();
    }

    @Override
    public Context getContext() {
        return this;
    }


    @Override
    public void onPause() {
        super.onPause();
        this.presenter.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (this.presenter != null) {
            this.presenter = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Any menu item, not only the up arrow, goes back.
        onBackPressed();
        return true;
    }

    @Override
    public void setActionBarTitle(String title) {
        this.getSupportActionBar().setTitle(title);
    }
}
