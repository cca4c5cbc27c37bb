package hlt.tvis.Favorite;

import android.app.Dialog;

/**
 * Shows the road contact dialog once it is posted to the UI thread.
 */
class FavoritePresenterImpl$6 implements Runnable {
    public final Dialog dialog;

    public FavoritePresenterImpl$6(Dialog dialog) {
        this.dialog = dialog;
    }

    public void run() {
        dialog.show();
    }
}
