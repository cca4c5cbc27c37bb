/*
 * Tests the settings choice list, which is opened with a value array resource, a request code and
 * the current value as extras. It checks that the current value is marked and that going home
 * without a tap cancels and writes nothing. A tap stores the value at the tapped position under
 * the key tied to request code 2 and returns that position.
 */
package hlt.tvis.Settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import hlt.tvis.AppTestBase;
import hlt.tvis.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

/** The choice list: what it marks as chosen, and what it saves. */
public class SettingChoiceTest extends AppTestBase {

    /**
     * "index" carries the current value as a string, not a position; the activity finds the row
     * that holds it.
     */
    private static SettingPreferenceActivity open(int resource, int requestCode, String current) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingPreferenceActivity.class)
                .putExtra("resource", resource).putExtra("requestCode", requestCode).putExtra("index", current);
        return Robolectric.buildActivity(SettingPreferenceActivity.class, intent).setup().get();
    }

    @Test
    public void leavingWithoutATapSavesNothingAndATapSavesTheValueAtItsPosition() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        SettingPreferenceActivity untouched = open(R.array.settings_setting_value_ntext, 2, "50");
        // "50" sits at position 2 of this array, so that row is checked.
        assertEquals(2, untouched.getListView().getCheckedItemPosition());
        untouched.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(untouched).getResultCode());
        assertFalse(prefs.contains("pref_setting_ntext"));

        SettingPreferenceActivity chosen = open(R.array.settings_setting_value_ntext, 2, "50");
        // Position 3 of the same array holds "100", which is what gets saved.
        chosen.getListView().performItemClick(null, 3, 3);
        chosen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(3, shadowOf(chosen).getResultIntent().getIntExtra("index", -1));
        assertEquals("100", prefs.getString("pref_setting_ntext", null));
        // Only the key for this request code is written.
        assertFalse(prefs.contains("pref_setting_nimg"));
    }
}
