/*
 * Shows its dialog when run. FavoriteItemListener posts it through runOnUiThread so that the show
 * happens on the UI thread.
 */
package hlt.tvis.Favorite;

import android.app.Dialog;

class RoadContactShowRunnable implements Runnable {
    public final Dialog dialog;

    public RoadContactShowRunnable(Dialog dialog) {
        this.dialog = dialog;
    }

    public void run() {
        dialog.show();
    }
}
