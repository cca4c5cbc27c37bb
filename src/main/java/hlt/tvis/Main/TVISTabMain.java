/*
 * Runs the tabbed main screen with a navigation drawer. The drawer's four switches save map
 * options to the default SharedPreferences and mark the presenter's mapOptionChanged flag. The
 * presenter is built first and does the setup work, such as the drawer, tabs, search view and
 * permissions. It then calls back through MainView methods, for example setTabsAdapter,
 * showMapView and setTitle. The selected tab is saved under "tab" in the instance state and
 * restored once the tabs are set up.
 */
package hlt.tvis.Main;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CompoundButton;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import hlt.tvis.Favorite.FavoriteFragment;
import hlt.tvis.R;
import hlt.tvis.adapter.MainTabsAdapter;
import hlt.tvis.base.BaseFragmentActivity;


public class TVISTabMain extends BaseFragmentActivity
        implements FavoriteFragment.OnFavoriteRedirectListener, MainView {
    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public ActionBarDrawerToggle drawerToggle;
    /**
     * Holds the presenter that every callback here forwards to. It is set to null in onDestroy and
     * rebuilt on demand by onAttachFragment.
     */
    public MainPresenterImpl presenter;
    /**
     * Holds the search menu item. It stays null until onCreateOptionsMenu runs, so showMapView and
     * hideMapView check it first.
     */
    public MenuItem searchItem;

    /**
     * Contract for anything that redraws the map or searches near the current position when the
     * options change.
     */
    public interface OnMapOptionChangeListener {
        void reloadMap();
        void searchNearby(String query);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_main);
        // Created before anything else, because setupDrawer, the switch listeners and setupTabs
        // below all use it.
        presenter = new MainPresenterImpl(this, this);

        drawerLayout = findViewById(R.id.drawer_main);
        navigationView = findViewById(R.id.nav_main);
        navigationView.setItemIconTintList(null);
        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewpager);
        
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().show();
        getSupportActionBar().setDisplayOptions(2, 2);
        getSupportActionBar().setDisplayOptions(1, 1);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        preferencesEditor = preferences.edit();

        // The same toggle is passed to the presenter and kept here, so onConfigurationChanged and
        // onOptionsItemSelected can reach it.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close);
        presenter.setupDrawer(drawerLayout, drawerToggle);

        // Each switch is the action view of its drawer menu item. Its start state comes from
        // preferences, with traffic, CCTV and social on by default and satellite off.
        CompoundButton trafficSwitch = (CompoundButton) navigationView.getMenu()
                .findItem(R.id.nav_main_traffic).getActionView();
        boolean isTraffic = preferences.getBoolean("isTraffic", true);
        trafficSwitch.setChecked(isTraffic);
        trafficSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            // commit() writes the preference at once. The listener only sets the presenter flag
            // and leaves any map reload to the presenter.
            preferencesEditor.putBoolean("isTraffic", isChecked).commit();
            presenter.mapOptionChanged = true;
        });

        CompoundButton cctvSwitch = (CompoundButton) navigationView.getMenu()
                .findItem(R.id.nav_main_cctv).getActionView();
        boolean isCCTV = preferences.getBoolean("isCCTV", true);
        cctvSwitch.setChecked(isCCTV);
        cctvSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            preferencesEditor.putBoolean("isCCTV", isChecked).commit();
            presenter.mapOptionChanged = true;
        });

        CompoundButton socialSwitch = (CompoundButton) navigationView.getMenu()
                .findItem(R.id.nav_main_social).getActionView();
        boolean isSocial = preferences.getBoolean("isSocial", true);
        socialSwitch.setChecked(isSocial);
        socialSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            preferencesEditor.putBoolean("isSocial", isChecked).commit();
            presenter.mapOptionChanged = true;
        });

        CompoundButton satelliteSwitch = (CompoundButton) navigationView.getMenu()
                .findItem(R.id.nav_main_satellite).getActionView();
        boolean isSatellite = preferences.getBoolean("isSatellite", false);
        satelliteSwitch.setChecked(isSatellite);
        satelliteSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            preferencesEditor.putBoolean("isSatellite", isChecked).commit();
            presenter.mapOptionChanged = true;
        });

        // Tabs are set up before the saved index is applied. setTabsAdapter selects page 0 when it
        // installs an adapter, so restoring first would be overwritten.
        presenter.setupTabs();
        if(savedInstanceState != null) {
            viewPager.setCurrentItem(savedInstanceState.getInt("tab"));
        }
        // The permission answer comes back through onRequestPermissionsResult, which hands it to
        // the presenter.
        presenter.requestLocationPermission();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("tab", viewPager.getCurrentItem());
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig){
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
        // Re-syncs the drawer indicator after the toggle has taken the new configuration.
        drawerToggle.syncState();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        searchItem = menu.findItem(R.id.search_main);
        // The search item starts hidden and is shown only when the presenter calls showMapView.
        searchItem.setVisible(false);
        this.presenter.setupSearchView(searchItem);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toggle handles only the home button, and only while its drawer indicator is enabled.
        // Everything else goes to the superclass.
        if(item != null && item.getItemId() == android.R.id.home && drawerToggle.isDrawerIndicatorEnabled()) {
            drawerToggle.onOptionsItemSelected(item);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] strings, int[] results) {
        // The presenter gets the result before the superclass, so its permission handling runs
        // first.
        this.presenter.onPermissionResult(requestCode, results);
        super.onRequestPermissionsResult(requestCode, strings, results);
    }

    @Override
    public final void onDestroy () {
        super.onDestroy();
        this.presenter.onDestroy();
        // After this, onAttachFragment builds a new presenter if it is called again.
        this.presenter = null;
    }

    @Override
    public final void setTabsAdapter(MainTabsAdapter tabsAdapter) {
        viewPager.setAdapter(tabsAdapter);
        tabLayout.setupWithViewPager(viewPager);

        for(int i = 0; i < tabsAdapter.getCount(); i++) {
            // getTabAt returns null for an index with no tab, so the custom view is only set where
            // a tab exists.
            if(tabLayout.getTabAt(i) != null) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                tab.setCustomView(tabsAdapter.getTabView(i));
            }
        }

        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                presenter.onTabSelected(position);
            }

            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {

            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);

        // The title for page 0 is set directly here rather than left to the page listener.
        viewPager.setCurrentItem(0);
        setTitle(tabsAdapter.getPageTitle(0));
    }

    @Override
    public final void showMapView() {
        if(this.searchItem != null) {
            this.searchItem.setVisible(true);
        }
    }

    @Override
    public final void hideMapView() {
        if(this.searchItem != null) {
            this.searchItem.setVisible(false);
        }
    }

    @Override
    public final void setTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    @Override
    public final void setLocateButtonVisible(boolean visible) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(visible);
    }

    @Override
    public final void setZoomButtonsVisible(boolean visible) {
        getSupportActionBar().setHomeButtonEnabled(visible);
    }

    @Override
    public final void onFavoriteRedirect() {
        // Selects the first page when the favorites fragment asks to be redirected.
        viewPager.setCurrentItem(0);
    }

    @Override
    public final void onAttachFragment(Fragment fragment) {
        // If a fragment attaches while presenter is null, a new presenter is built before the
        // fragment is passed on.
        if (presenter == null) {
            presenter = new MainPresenterImpl(this, this);
        }
        presenter.attachFragment(fragment);
    }
}
