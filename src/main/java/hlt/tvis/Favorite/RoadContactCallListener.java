/*
 * Backs the call button of the road contact dialog. It dials presenter.roadId when CALL_PHONE is
 * granted and otherwise asks the view to request that permission. The dialog is dismissed in both
 * cases.
 */
package hlt.tvis.Favorite;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.content.ContextCompat;

class RoadContactCallListener implements View.OnClickListener {
    public final Dialog dialog;
    public final FavoritePresenterImpl presenter;


    public RoadContactCallListener(FavoritePresenterImpl presenter, Dialog dialog) {
        this.presenter = presenter;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        if (ContextCompat.checkSelfPermission(presenter.view.getContext(),
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            presenter.view.requestCallPermission();
        } else {
            // The road id itself is passed as the phone number.
            presenter.callNumber(presenter.roadId);
        }
        dialog.dismiss();
    }
}
