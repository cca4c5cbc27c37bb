/*
 * Screen operations the Bangkok list presenter calls: show messages, install a list adapter and
 * supply a context.
 */
package hlt.tvis.Shortcut;

import android.content.Context;

import hlt.tvis.adapter.ShortcutBangkokAdapter;

public interface ShortcutBangkokView {
	public void showToast(String message);

	public void setAdapter(ShortcutBangkokAdapter adapter);

	public Context getContext();
}
