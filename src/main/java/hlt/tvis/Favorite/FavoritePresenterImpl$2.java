package hlt.tvis.Favorite;

import android.content.DialogInterface;

/**
 * Empty on purpose: the AlertDialog dismisses itself on any button press.
 */
class FavoritePresenterImpl$2 implements DialogInterface.OnClickListener {
    FavoritePresenterImpl$2() {
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
