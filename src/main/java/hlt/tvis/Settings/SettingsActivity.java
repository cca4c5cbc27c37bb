/*
 * A settings fragment showing three stored values (keys pref_setting_radius, pref_setting_nimg,
 * pref_setting_ntext) and the registration status. onCreateView inflates the layout, builds the
 * presenter from this fragment and wires the row clicks. Each value row opens
 * SettingPreferenceActivity with a request code and the current stored value. onResume re-reads
 * all three values and the registration flag, so a choice made on the picker shows on return. The
 * register row either logs out after confirmation or opens the registration screen.
 */
package hlt.tvis.Settings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import hlt.tvis.HelpCenterActivity;
import hlt.tvis.R;
import hlt.tvis.RegisterController;
import hlt.tvis.base.BaseFragment;
import hlt.tvis.usersession.UserSession;

public class SettingsActivity extends BaseFragment implements SettingsView {

    /**
     * Created in onCreateView, which runs before onResume uses it.
     */
    public SettingsPresenterImpl presenter;

    /**
     * These views are null until onCreateView finds them; the setters below write into them.
     */
    public TextView imageCountView;

    public TextView textCountView;

    public TextView registerStatusView;

    public TextView radiusView;

    @Override
    public final void onResume() {
        super.onResume();

        // The context was captured when the presenter was built from this fragment.
        Context context = presenter.context;

        // A fixed string is the default when no radius is stored; the click handler uses the same
        // default so screen and picker agree.
        SettingsManager.initPreferences(context);
        String radius = SettingsManager.preferences.getString("pref_setting_radius",
                "\u0e44\u0e21\u0e48\u0e08\u0e33\u0e01\u0e31\u0e14");
        // presenter.view is this fragment, so these calls land in the setters below.
        SettingsView view = presenter.view;
        view.setRadiusText(radius);

        SettingsManager.initPreferences(context);
        // Defaults "20" and "50" match the ones the click handlers pass to the picker.
        view.setImageCount(SettingsManager.preferences.getString("pref_setting_nimg", "20"));

        SettingsManager.initPreferences(context);
        view.setTextCount(SettingsManager.preferences.getString("pref_setting_ntext", "50"));

        presenter.refreshRegisterStatus();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        // 1. PRESENTER ATTACH TO VIEW
        View root = layoutInflater.inflate(R.layout.content_activity_settings, viewGroup, false);

        // Built after the fragment is attached, since the presenter reads getContext() once here.
        presenter = new SettingsPresenterImpl(this);

        // 2. VIEW INITIALIZE UI
        radiusView = root.findViewById(R.id.SettingsActivity_radius);

        imageCountView = root.findViewById(R.id.SettingsActivity_imageCount);

        textCountView = root.findViewById(R.id.SettingsActivity_textCount);

        registerStatusView = root.findViewById(R.id.SettingsActivity_registerStatus);

        // Request codes 0, 1 and 2 must match the switch in SettingPreferenceActivity that picks
        // the preference key to write.
        root.findViewById(R.id.SettingsActivity_showRadius).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SettingsManager.initPreferences(presenter.context);
                presenter.openSettingPage(R.array.settings_setting_value_radius, 0,
                        SettingsManager.preferences.getString("pref_setting_radius",
                                "\u0e44\u0e21\u0e48\u0e08\u0e33\u0e01\u0e31\u0e14"));
            }
        });

        root.findViewById(R.id.SettingsActivity_showImageCount).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SettingsManager.initPreferences(presenter.context);
                presenter.openSettingPage(R.array.settings_setting_value_nimg, 1,
                        SettingsManager.preferences.getString("pref_setting_nimg", "20"));
            }
        });

        root.findViewById(R.id.SettingsActivity_showTextCount).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SettingsManager.initPreferences(presenter.context);
                presenter.openSettingPage(R.array.settings_setting_value_ntext, 2,
                        String.valueOf(SettingsManager.preferences.getString("pref_setting_ntext", "50")));
            }
        });

        root.findViewById(R.id.SettingsActivity_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Context context = presenter.context;

                context.startActivity(new Intent(context, HelpCenterActivity.class));
            }
        });

        root.findViewById(R.id.SettingsActivity_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final Context context = presenter.context;

                // Same flag and store that SettingsPresenterImpl.refreshRegisterStatus reads.
                if (PreferenceManager.getDefaultSharedPreferences(UserSession.forContext(context).context)
                        .getBoolean("usersession_key_isregistered", false)) {

                    // Registered users must confirm; setCanceledOnTouchOutside(false) stops an
                    // outside tap from closing the dialog.
                    new AlertDialog.Builder(context)
                            .setMessage(context.getString(R.string.Settings_member_logout_confirm))
                            .setPositiveButton(context.getString(R.string.general_button_confirm),
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            // log out: clear the stored user session
                                            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(
                                                    UserSession.forContext(context).context).edit();

                                            // Clears the flag and every stored profile field, then
                                            // commits before refreshing so the status text changes
                                            // at once.
                                            editor.putBoolean("usersession_key_isregistered", false);
                                            editor.putString("usersession_key_username", "");
                                            editor.putString("usersession_key_firstname", "");
                                            editor.putString("usersession_key_lastname", "");
                                            editor.putString("usersession_key_phone", "");
                                            editor.putString("usersession_key_email", "");
                                            editor.putBoolean("usersession_key_verify", false);

                                            editor.commit();

                                            presenter.refreshRegisterStatus();
                                        }
                                    })
                            .setNegativeButton(context.getString(R.string.general_button_cancel),
                                    new DialogInterface.OnClickListener() {

                                        // Cancel only dismisses the dialog.
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show()
                            .setCanceledOnTouchOutside(false);
                } else {
                    // Unregistered users go to registration; the status refreshes in onResume when
                    // they return.
                    Intent intent = new Intent(context, RegisterController.class);

                    context.startActivity(intent);
                }
            }
        });

        return root;
    }

    /**
     * Called through the presenter; valid only after onCreateView has set the views.
     */
    @Override
    public final void setRadiusText(String text) {

        radiusView.setText(text);
    }

    @Override
    public final void setImageCount(String text) {

        this.imageCountView.setText(text);
    }

    @Override
    public final void setTextCount(String text) {

        this.textCountView.setText(text);
    }

    @Override
    public final void setRegisterStatus(String text) {

        registerStatusView.setText(text);
    }
}
