/*
 * Screen operations the region presenter uses: installing the list adapter and supplying a
 * context.
 */
package hlt.tvis.Shortcut;

import android.content.Context;

import hlt.tvis.adapter.ShortcutRegionListAdapter;

public interface ShortcutRegionView {
	public void setAdapter(ShortcutRegionListAdapter adapter);

	public Context getContext();
}
