package hlt.tvis.Shortcut;

import android.view.View;

/**
 * Back button handler. It behaves the same as the system back key.
 */
class ShortcutImageViewerActivity$1 implements android.view.View.OnClickListener {

	public final ShortcutImageViewerActivity activity;

	public ShortcutImageViewerActivity$1(ShortcutImageViewerActivity activity1) {
		activity = activity1;
	}

	@Override
	public final void onClick(View v) {
		activity.onBackPressed();
	}
}
