/*
 * Describes a pull-to-refresh list screen: callers attach refresh and item-click listeners and an
 * adapter, and switch between refreshing, empty and populated states.
 */
package hlt.tvis.base;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public interface BaseSwipeRefreshView {
	void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener refreshListener);
	void setOnItemClickListener(AdapterView.OnItemClickListener clickListener);
	void setAdapter(BaseAdapter adapter);
	void startRefreshing();
	void stopRefreshing();
	Context getContext();
	void showEmpty();
	void hideEmptyView();
}
