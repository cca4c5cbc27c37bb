/*
 * Pull-to-refresh handler that reloads through the presenter, which restarts the refresh indicator
 * and sends a new road request.
 */
package hlt.tvis.Traffic;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class TrafficRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final TrafficPresenterImpl presenter;

    public TrafficRefreshListener(TrafficPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRefresh() {
        presenter.loadRoads();
    }
}
