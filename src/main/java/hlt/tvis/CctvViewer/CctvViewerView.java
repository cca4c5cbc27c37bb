package hlt.tvis.CctvViewer;

import android.widget.FrameLayout;

/**
 * What the two viewer fragments show for one camera.
 */
public interface CctvViewerView {
    void hideContent();
    void showContent();
    void hideProgress();
    void showProgress();
    FrameLayout getContainer();
    void resetView();
    void setTitle(String title);
    void setName(String name);
    void setDistanceText(String text);
    void setIcon(int resId);
    void showMjpeg();
}
