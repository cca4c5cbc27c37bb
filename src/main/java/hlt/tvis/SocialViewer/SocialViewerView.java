/*
 * Contract the presenter uses to fill the social screen: text setters, progress hiding, access to
 * both image views for Picasso, and the paging-button toggles.
 */
package hlt.tvis.SocialViewer;

import android.widget.ImageView;

import hlt.tvis.utils.ResizableImageView;

public interface SocialViewerView {
    void setNameText(String text);

    void setDateText(String text);

    void setDistanceText(String text);

    void hideProgress();

    ResizableImageView getPhotoView();

    ImageView getProfileImageView();

    void setNextEnabled(boolean isEnabled);

    void setPrevEnabled(boolean isEnabled);
}
