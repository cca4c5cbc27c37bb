package hlt.tvis.Settings;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/*
    To use Settings.
    1. Call method initPreferences(Context context) first.
    2. Read by reading the value from SettingsManager.preferences
    3. Modify by assigning SettingsManager.editor = SettingsManager.preferences.edit()
       then modify it then assign to it SettingsManager.editor.commit() or
       SettingsManager.editor.apply()
 */
public class SettingsManager {

    public static SharedPreferences preferences;

    public static SharedPreferences.Editor editor;

    /**
     * Opens the default preferences file once, and later calls ignore their context. Call it
     * before any read or edit, because preferences starts null.
     */
    public static void initPreferences(Context context) {

        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
    }
}
