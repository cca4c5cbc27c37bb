/*
 * Hosts the yellow pages screen: an action bar with an up button, and a TabHost tied through
 * TabsAdapter to a ViewPager that holds the emergency fragment. The tab strip is styled but
 * hidden. The current tab tag is saved in onSaveInstanceState and restored in onCreate.
 */
package hlt.tvis.YellowPages;

import android.widget.TabHost;

import hlt.tvis.R;
import hlt.tvis.base.BaseFragmentActivity;

public class YellowPagesActivity extends BaseFragmentActivity {
    public TabHost tabHost;

    public YellowPagesActivity()
    {
    }

    @Override
    public final boolean onOptionsItemSelected(android.view.MenuItem item)
    {
        this.onBackPressed();
        return true;
    }

    @Override
    public final void onCreate(android.os.Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_yellow_pages);
        getSupportActionBar().show();
        getSupportActionBar().setTitle(this.getString(R.string.title_yellowpages));
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.tabHost = this.findViewById(android.R.id.tabhost);
        // setup must run before tabs are added, because the TabHost was found by id rather than
        // supplied by a TabActivity.
        this.tabHost.setup();
        new hlt.tvis.adapter.TabsAdapter(this, this.tabHost, ((androidx.viewpager.widget.ViewPager) this.findViewById(R.id.yellowpages_viewpager))).addTab(this.tabHost.newTabSpec(this.getString(R.string.tab_yellowpages_emergency)).setIndicator(this.getString(R.string.tab_yellowpages_emergency)), hlt.tvis.YellowPages.YellowPagesEmergencyFragment.class);
        android.widget.TabWidget tabWidget = this.tabHost.findViewById(android.R.id.tabs);
        // The strip is hidden, and only the one emergency tab is added above, so there is nothing
        // to switch between on screen.
        tabWidget.setVisibility(android.view.View.GONE);
        int i = 0;
        while (i < tabWidget.getChildCount()) {
            android.view.View tabView = tabWidget.getChildTabViewAt(i);
            tabView.setBackgroundResource(R.drawable.tab_indicator_selector);
            // The typeface is loaded from the assets path in the tab_font_path string, once for
            // each tab.
            android.graphics.Typeface typeface = android.graphics.Typeface.createFromAsset(this.getAssets(), this.getResources().getString(R.string.tab_font_path));
            android.widget.TextView titleView = ((android.widget.TextView) tabView.findViewById(android.R.id.title));
            titleView.setTypeface(typeface);
            titleView.setTextColor(android.graphics.Color.BLACK);
            titleView.setTextSize(16f);
            i++;
        }
        // On recreation the tag saved under "tab" reselects that tab; on a first start the default
        // tab stays.
        if (savedInstanceState != null) {
            this.tabHost.setCurrentTabByTag(savedInstanceState.getString("tab"));
        }
    }

    @Override
    public final void onSaveInstanceState(android.os.Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putString("tab", this.tabHost.getCurrentTabTag());
    }
}
