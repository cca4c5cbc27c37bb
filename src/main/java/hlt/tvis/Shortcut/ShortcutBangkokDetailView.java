/*
 * View contract for the detail screen; it adds access to the list so that the presenter can attach
 * a header to it.
 */
package hlt.tvis.Shortcut;

import android.widget.ListView;

import hlt.tvis.base.BaseSwipeRefreshView;

interface ShortcutBangkokDetailView extends BaseSwipeRefreshView {
    ListView getListView();
}
