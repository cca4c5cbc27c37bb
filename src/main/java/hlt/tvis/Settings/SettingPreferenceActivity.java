/*
 * Shows a single-choice list of strings from an array resource named in the launching intent, and
 * pre-checks the entry equal to the passed "index" value. A tap only records the row. Selecting
 * any options item, including the up button, ends the screen. If a row was tapped, that position
 * is returned with RESULT_OK, and for request codes 0, 1 and 2 the string at that position in a
 * fixed value array is written to shared preferences through SettingsManager. With no tap the
 * result is RESULT_CANCELED.
 */
package hlt.tvis.Settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import hlt.tvis.R;
import hlt.tvis.base.BaseListActivity;

public class SettingPreferenceActivity extends BaseListActivity {

    /**
     * Selects which preference gets written; -1 when the extra is absent, which writes nothing.
     */
    public int requestCode;
    /**
     * Row pre-checked on open; stays -1 when no entry matches the passed value.
     */
    public int selectedIndex = -1;
    /**
     * Last tapped row, -1 until a tap; it decides between RESULT_OK and RESULT_CANCELED.
     */
    public int clickedIndex = -1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // 1. PRESENTER ATTACH TO VIEW
        // ** No Presenter **

        // 2. VIEW INITIALIZE UI
        this.setContentView(R.layout.content_activity_setting_preference);

        getSupportActionBar().show();

        getSupportActionBar().setTitle(R.string.Settings_activity_setting_preference_title);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Callers must supply a real array id; -1 is only the missing-extra default.
        int resource = getIntent().getIntExtra("resource", -1);
        // This is the currently stored value string, not a position.
        String index = getIntent().getStringExtra("index");
        requestCode = getIntent().getIntExtra("requestCode", -1);

        getListView().setSelector(R.drawable.list_selector);
        getListView().setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        getListView().setDivider(getResources().getDrawable(R.drawable.line));

        String[] values = getResources().getStringArray(resource);

        // Case-insensitive match with no break, so the last equal entry wins; e.g. values
        // {"10","20","50"} and index "20" give selectedIndex 1.
        for (int i = 0; i < values.length; ++i) {
            if (values[i].equalsIgnoreCase(String.valueOf(index))) {
                this.selectedIndex = i;
            }
        }

        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Nothing is saved here; saving waits for onOptionsItemSelected.
                clickedIndex = i;
            }
        });

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                R.layout.activity_setting_preference, android.R.id.text1, values);

        getListView().setAdapter(adapter);
        getListView().setItemChecked(selectedIndex, true);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        Intent data = new Intent();

        if (clickedIndex == -1) {
            this.setResult(RESULT_CANCELED, data);
        } else {
            // The result carries an int position, while the incoming "index" extra was a string.
            data.putExtra("index", clickedIndex);

            this.setResult(RESULT_OK, data);

            // The tapped position indexes the fixed array for this request code, so the list shown
            // must have the same order as that array; codes other than 0–2 only set the result.
            switch (requestCode) {
                case 0:
                    String value0 = getResources().getStringArray(R.array.settings_setting_value_radius)[clickedIndex];
                    // The static preferences field is null until initPreferences runs once.
                    SettingsManager.initPreferences(this);
                    SettingsManager.editor = SettingsManager.preferences.edit();
                    SettingsManager.editor.putString("pref_setting_radius", value0);
                    // commit writes synchronously before the screen closes.
                    SettingsManager.editor.commit();
                    break;
                case 1:
                    String value1 = getResources().getStringArray(R.array.settings_setting_value_nimg)[clickedIndex];
                    SettingsManager.initPreferences(this);
                    SettingsManager.editor = SettingsManager.preferences.edit();
                    SettingsManager.editor.putString("pref_setting_nimg", value1);
                    SettingsManager.editor.commit();
                    break;
                case 2:
                    String value2 = getResources().getStringArray(R.array.settings_setting_value_ntext)[clickedIndex];
                    SettingsManager.initPreferences(this);
                    SettingsManager.editor = SettingsManager.preferences.edit();
                    SettingsManager.editor.putString("pref_setting_ntext", value2);
                    SettingsManager.editor.commit();
                    break;
            }
        }

        // Runs after setResult so the caller receives the chosen result.
        this.onBackPressed();

        // event handled
        return true;
    }

    public final ListView getListView() {
        return findViewById(R.id.list);
    }
}
