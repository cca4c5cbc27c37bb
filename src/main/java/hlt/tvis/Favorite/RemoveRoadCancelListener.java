/*
 * Backs the negative button of the remove-road dialog and does nothing, so the dialog just closes.
 */
package hlt.tvis.Favorite;

import android.content.DialogInterface;

class RemoveRoadCancelListener implements DialogInterface.OnClickListener {
    RemoveRoadCancelListener() {
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
