package hlt.tvis.Shortcut;

import android.content.DialogInterface;

/**
 * OK button of the "maps app missing" dialog: it only closes the dialog.
 */
class ShortcutBangkokMapsMissingListener implements DialogInterface.OnClickListener {
    public final ShortcutBangkokRouteActivity activity;

    public ShortcutBangkokMapsMissingListener(ShortcutBangkokRouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
