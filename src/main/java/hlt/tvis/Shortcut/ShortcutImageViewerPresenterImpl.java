/*
 * Loads a remote image into the viewer's zoomable image view through Picasso, asynchronously.
 */
package hlt.tvis.Shortcut;

import android.view.View;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import hlt.tvis.utils.TouchImageView;

class ShortcutImageViewerPresenterImpl implements ShortcutImageViewerPresenter {

	public final ShortcutImageViewerView view;

	public ShortcutImageViewerPresenterImpl(ShortcutImageViewerView view) {
		this.view = view;
	}

	/**
	 * The view passed to the constructor must be the image viewer activity, because its progress
	 * bar is read by casting, and that bar must already be assigned.
	 */
	public final void loadImage(TouchImageView imageView, String fileName) {

		// The spinner is hidden when loading ends, with or without success.
		final ProgressBar progressBar = ((ShortcutImageViewerActivity) view).progressBar;
		Picasso.get().load(fileName).into(imageView, new Callback() {
			@Override
			public void onSuccess() {
				progressBar.setVisibility(View.GONE);
			}

			@Override
			public void onError(Exception e) {
				progressBar.setVisibility(View.GONE);
			}
		});

	} 
}
