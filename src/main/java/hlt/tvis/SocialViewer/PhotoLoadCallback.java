/*
 * Picasso callback for the main post photo. showSocial hides the photo before each load, so this
 * callback reveals it when the image arrives and keeps it hidden when loading fails.
 */
package hlt.tvis.SocialViewer;

import android.view.View;

import com.squareup.picasso.Callback;

class PhotoLoadCallback implements Callback {

    public final SocialViewerPresenterImpl presenter;

    public PhotoLoadCallback(SocialViewerPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess() {
        presenter.view.getPhotoView().setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(Exception e) {
        e.printStackTrace();
        presenter.view.getPhotoView().setVisibility(View.GONE);
    }
}
