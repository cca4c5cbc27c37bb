/*
 * Backs the settings fragment. It turns the stored registration flag into a status string for the
 * view, and starts SettingPreferenceActivity for a result with the array, request code and current
 * value.
 */
package hlt.tvis.Settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.preference.PreferenceManager;

import hlt.tvis.R;
import hlt.tvis.usersession.UserSession;

class SettingsPresenterImpl implements SettingsPresenter {

    public final SettingsView view;

    public final Context context;

    /**
     * The context is read once here, so the view must already have one.
     */
    public SettingsPresenterImpl(SettingsView view) {

        this.view = view;

        this.context = view.getContext();
    }

    public final void refreshRegisterStatus() {

        // A flag that was never stored reads as false, showing the not-registered text.
        boolean isRegistered = PreferenceManager.getDefaultSharedPreferences(UserSession.forContext(context).context)
                .getBoolean("usersession_key_isregistered", false);

        if (isRegistered) {
            view.setRegisterStatus(context.getString(R.string.Settings_member_status_registered));
        } else {
            view.setRegisterStatus(context.getString(R.string.Settings_member_status_not_registered));
        }
    }

    /**
     * index is the stored value string that the picker matches against its entries. The cast
     * requires an Activity context, and the result goes to that activity.
     */
    public final void openSettingPage(int resourceId, int requestCode, String index) {

        Intent intent = new Intent(this.context, SettingPreferenceActivity.class);

        intent.putExtra("requestCode", requestCode);

        intent.putExtra("resource", resourceId);

        intent.putExtra("index", index);

        ((Activity)this.context).startActivityForResult(intent, requestCode);
    }
}
