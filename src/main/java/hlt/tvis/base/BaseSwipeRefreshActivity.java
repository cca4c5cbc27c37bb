/*
 * Implements the swipe-refresh list screen. onCreate inflates a layout with an empty-state text, a
 * SwipeRefreshLayout and a ListView, and the other methods drive those three views. Setting an
 * adapter, showing the empty view or hiding it each stop the refresh spinner. Several public
 * methods are aliases that forward to the interface methods. The view fields stay null until
 * onCreate assigns them, so the view methods must not run before it.
 */
package hlt.tvis.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import hlt.tvis.R;
import hlt.tvis.adapter.CctvListWithThumbnailAdapter;
import hlt.tvis.adapter.SocialStateAdapter;

public class BaseSwipeRefreshActivity extends BaseFragmentActivity implements BaseSwipeRefreshView {
	public SwipeRefreshLayout	refreshLayout;
	public TextView			emptyView;
	public ListView			listView;

	/**
	 * Installing an adapter marks loading as done, so the spinner stops even if stopRefreshing is
	 * never called.
	 */
	@Override
	public final void setAdapter(BaseAdapter listAdapter) {
		listView.setAdapter(listAdapter);
		refreshLayout.setRefreshing(false);
	}

	/**
	 * The cast makes the call resolve to the BaseAdapter overload; without it, overload resolution
	 * would pick this method and it would call itself endlessly.
	 */
	public void setAdapter(CctvListWithThumbnailAdapter listAdapter) {
		setAdapter((BaseAdapter) listAdapter);
	}

	public void setAdapter(SocialStateAdapter listAdapter) {
		setAdapter((BaseAdapter) listAdapter);
	}

	@Override
	public final void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
		refreshLayout.setOnRefreshListener(listener);
	}

	public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
		setOnRefreshListener(listener);
	}

	@Override
	public final void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		listView.setOnItemClickListener(listener);
	}

	public void setItemClickListener(AdapterView.OnItemClickListener listener) {
		setOnItemClickListener(listener);
	}

	public void setListItemClickListener(AdapterView.OnItemClickListener listener) {
		setOnItemClickListener(listener);
	}

	public void showProgress() {
		startRefreshing();
	}

	/**
	 * Returns the activity itself, which serves as the Context the interface asks for.
	 */
	@Override
	public Context getContext() {
		return BaseSwipeRefreshActivity.this;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list_swipe);

		emptyView = (TextView) findViewById(R.id.text_empty);
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
		// The color comes from a resource id, so the spinner color follows the app's color
		// definitions.
		refreshLayout.setColorSchemeResources(R.color.swipe_refresh_color);
		listView = (ListView) findViewById(R.id.list);

		// A divider height of 0 removes the separators between rows.
		listView.setDividerHeight(0);
		// Long-pressing a row can then open this activity's context menu.
		registerForContextMenu(listView);
	}

	public void showError() {
		stopRefreshing();

	}

	@Override
	public final void startRefreshing() {
		refreshLayout.setRefreshing(true);
	}

	@Override
	public final void stopRefreshing() {
		refreshLayout.setRefreshing(false);
	}

	@Override
	public final void hideEmptyView() {
		emptyView.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		refreshLayout.setRefreshing(false);
	}

	@Override
	public final void showEmpty() {
		emptyView.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		refreshLayout.setRefreshing(false);
	}

	public final ListView getListView() {
		return listView;
	}

	/**
	 * On older Android releases ListView required footers to be added before setAdapter, so
	 * callers should add them before setting the adapter.
	 */
	public void addListFooter(View footer) {
		listView.addFooterView(footer);
	}
}
