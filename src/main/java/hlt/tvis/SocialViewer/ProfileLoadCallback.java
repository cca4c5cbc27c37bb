/*
 * Picasso callback for the profile picture, reaching the view through the presenter. Success makes
 * the picture visible, and failure hides it without logging the exception.
 */
package hlt.tvis.SocialViewer;

import android.view.View;

import com.squareup.picasso.Callback;

class ProfileLoadCallback implements Callback {

    public final SocialViewerPresenterImpl presenter;

    public ProfileLoadCallback(SocialViewerPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess() {
        presenter.view.getProfileImageView().setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(Exception ex) {
        presenter.view.getProfileImageView().setVisibility(View.GONE);
    }
}
