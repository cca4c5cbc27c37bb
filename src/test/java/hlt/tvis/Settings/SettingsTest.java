/*
 * Walks through the settings tab of the main activity. It checks the default radius and image
 * count texts, picks a radius through the choice list and sees the tab show it after a resume. It
 * then opens help and registration. Finally it writes a registered session straight into
 * preferences and logs out through the confirm dialog, which clears the session keys and resets
 * the status text.
 */
package hlt.tvis.Settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import hlt.tvis.AppTestBase;
import hlt.tvis.HelpCenterActivity;
import hlt.tvis.Main.TVISTabMain;
import hlt.tvis.R;
import hlt.tvis.RegisterController;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 9: the settings tab. */
public class SettingsTest extends AppTestBase {

    @Test
    public void choicesAreSavedAndShownAndHelpAndMembershipOpen() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        ActivityController<TVISTabMain> controller = Robolectric.buildActivity(TVISTabMain.class).setup();
        TVISTabMain activity = controller.get();
        // Clears the activities started during setup, so the next one read belongs to the click
        // below.
        shadowOf(activity).clearNextStartedActivities();
        // Page 3 is the settings tab.
        activity.viewPager.setCurrentItem(3);
        TextView radius = activity.findViewById(R.id.SettingsActivity_radius);
        // These are the texts shown before any choice is saved.
        assertEquals("ไม่จำกัด", radius.getText().toString());
        assertEquals("20", ((TextView) activity.findViewById(R.id.SettingsActivity_imageCount)).getText().toString());

        activity.findViewById(R.id.SettingsActivity_showRadius).performClick();
        Intent choose = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingPreferenceActivity.class.getName(), choose.getComponent().getClassName());
        SettingPreferenceActivity choice = Robolectric.buildActivity(SettingPreferenceActivity.class, choose).setup().get();
        // The default radius is the first row of the list.
        assertEquals(0, choice.getListView().getCheckedItemPosition());
        // Position 2 of the radius list saves "5".
        choice.getListView().performItemClick(null, 2, 2);
        choice.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(Activity.RESULT_OK, shadowOf(choice).getResultCode());
        assertEquals("5", prefs.getString("pref_setting_radius", null));
        // Pausing and resuming makes the tab read the preference again and refresh the label.
        controller.pause().resume();
        assertEquals("5", radius.getText().toString());

        activity.findViewById(R.id.SettingsActivity_help).performClick();
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(HelpCenterActivity.class.getName(), help.getComponent().getClassName());
        HelpCenterActivity helpCenter = Robolectric.buildActivity(HelpCenterActivity.class, help).setup().get();
        // Help loads a page bundled in the app's assets.
        assertEquals("file:///android_asset/helpcenter/helpac.html",
                shadowOf((WebView) helpCenter.findViewById(R.id.webView)).getLastLoadedUrl());

        activity.findViewById(R.id.SettingsActivity_register).performClick();
        assertEquals(RegisterController.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Simulates a registered user by writing the session keys directly.
        prefs.edit().putBoolean("usersession_key_isregistered", true).putString("usersession_key_username", "somchai").commit();
        controller.pause().resume();
        TextView status = activity.findViewById(R.id.SettingsActivity_registerStatus);
        assertEquals(activity.getString(R.string.Settings_member_status_registered), status.getText().toString());
        activity.findViewById(R.id.SettingsActivity_register).performClick();
        // For a registered user the register button asks for confirmation; the positive button
        // logs out.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the posted work run, so the preferences and the status text are updated
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs.getBoolean("usersession_key_isregistered", true));
        assertEquals("", prefs.getString("usersession_key_username", null));
        assertEquals(activity.getString(R.string.Settings_member_status_not_registered), status.getText().toString());
    }
}
