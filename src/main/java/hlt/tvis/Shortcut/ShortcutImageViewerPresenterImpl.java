package hlt.tvis.Shortcut;

import com.squareup.picasso.Picasso;

import hlt.tvis.utils.TouchImageView;

/**
 * Loads remote images for the viewer through Picasso.
 */
class ShortcutImageViewerPresenterImpl implements ShortcutImageViewerPresenter {

	public final ShortcutImageViewerView view;

	public ShortcutImageViewerPresenterImpl(ShortcutImageViewerView view) {
		this.view = view;
	}

	public final void loadImage(TouchImageView imageView, String fileName) {

		// The callback is null, so the view gets no signal when loading finishes or fails.
		Picasso.get().load(fileName).into(imageView, null);

	} 
}
