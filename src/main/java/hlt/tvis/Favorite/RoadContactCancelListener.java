/*
 * Backs the cancel button of the road contact dialog and only dismisses the dialog it was built
 * with.
 */
package hlt.tvis.Favorite;

import android.app.Dialog;
import android.view.View;

class RoadContactCancelListener implements View.OnClickListener {
    public final Dialog dialog;

    public RoadContactCancelListener(Dialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
