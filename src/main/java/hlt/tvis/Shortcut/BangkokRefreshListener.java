/*
 * Pull-to-refresh on the Bangkok shortcut list reloads it through the fragment's presenter, which
 * must already exist when the gesture fires.
 */
package hlt.tvis.Shortcut;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class BangkokRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	public final ShortcutBangkokFragment fragment;

	public BangkokRefreshListener(ShortcutBangkokFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh() {
		fragment.presenter.loadList();
	}

}
