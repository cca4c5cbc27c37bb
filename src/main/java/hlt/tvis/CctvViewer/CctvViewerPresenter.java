/*
 * Contract for a per-fragment presenter that is given an intent and told of resume and pause.
 */
package hlt.tvis.CctvViewer;

import android.content.Intent;

public interface CctvViewerPresenter {
    void loadIntent(Intent intent);

    void onResume();

    void onPause();
}
