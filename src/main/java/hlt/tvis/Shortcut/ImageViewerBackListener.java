/*
 * Makes the image viewer's on-screen back button act like the system back key.
 */
package hlt.tvis.Shortcut;

import android.view.View;

class ImageViewerBackListener implements View.OnClickListener {

	public final ShortcutImageViewerActivity activity;

	public ImageViewerBackListener(ShortcutImageViewerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.onBackPressed();
	}
}
