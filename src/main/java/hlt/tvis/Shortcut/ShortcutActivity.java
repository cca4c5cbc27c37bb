/*
 * Hosts the shortcut screens as tabs in a tab host backed by a view pager, with an up arrow in the
 * action bar. onCreate builds the presenter first and lets it read the list scheme from the
 * launching intent, then hands both widgets to presenter.setupTabs. The selected tab's tag is
 * saved under "tab" and selected again when the activity is recreated.
 */
package hlt.tvis.Shortcut;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TabHost;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import hlt.tvis.R;

public class ShortcutActivity extends AppCompatActivity implements ShortcutView {

    /**
     * The list fragments reach this presenter through their context to read listScheme, so it has
     * to exist before they load.
     */
    public ShortcutPresenterImpl presenter;
    public TabHost tabHost;
    public ViewPager viewPager;
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ShortcutPresenterImpl(this);

        setContentView(R.layout.activity_shortcut);
        getSupportActionBar().show();
        getSupportActionBar().setTitle(getString(R.string.app_activity_shortcut));
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        presenter.readListScheme(getIntent());

        this.tabHost = (TabHost)findViewById(android.R.id.tabhost);
        this.viewPager = (ViewPager)findViewById(R.id.viewpager);

        // setup() prepares the tab host before the presenter adds any tabs to it.
        tabHost.setup();
        presenter.setupTabs(tabHost,viewPager);

        // Restoring runs after setupTabs so that the saved tag can match a tab that has already
        // been added.
        if (savedInstanceState != null){
            tabHost.setCurrentTabByTag(savedInstanceState.getString("tab"));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every menu item, not only home, is treated as a back press.
        this.onBackPressed();

        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("tab", tabHost.getCurrentTabTag());
    }
}
