/*
 * Starts the main tabbed activity and checks what start-up sets up and what the menu tab does. The
 * first test covers the service registry, the Thai language default, the four tabs and their
 * titles, and the location permission request. It also covers the two layer switches in the
 * navigation drawer and the analytics screen hit. The second test seeds a saved location, then
 * checks the header text and each menu button, which either starts another activity or moves the
 * pager.
 */
package hlt.tvis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.analytics.Tracker;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import hlt.tvis.LocationChooser.LocationChooserActivity;
import hlt.tvis.Main.TVISTabMain;
import hlt.tvis.RainRadar.NativeRainActivity;
import hlt.tvis.bootstrap.Bootstrap;
import hlt.tvis.framwork.ioc.ServiceLocator;
import hlt.tvis.manager.UserLocationManager;
import hlt.tvis.model.LocationImpl;
import hlt.tvis.service.UserService;

import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Jobs 1 and 2: the start and the main menu tab. */
public class MainScreenTest extends AppTestBase {

    /**
     * Creates, starts and resumes a fresh main activity through Robolectric's setup.
     */
    private TVISTabMain launch() {
        return Robolectric.buildActivity(TVISTabMain.class).setup().get();
    }

    @Test
    public void startSetsUpAppAndShowsFourTabsWithTitlesAndLayerSwitches() {
        TVISTabMain activity = launch();
        assertTrue(ServiceLocator.instance.getService(UserService.class, "userService") instanceof UserService);
        // A fresh start is expected to store language 1 and switch the configuration locale to
        // Thai.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(activity).getInt("pref_settings_language", -1));
        assertEquals(new Locale("th"), activity.getResources().getConfiguration().locale);

        assertEquals(4, ((TabLayout) activity.findViewById(R.id.tabs)).getTabCount());
        assertEquals("เมนูหลัก", activity.getSupportActionBar().getTitle().toString());
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(3);
        // The action bar title follows the selected page, so page 3 shows the settings title;
        // waitFor allows for the title being set after the page change.
        waitFor("settings title", () -> "ตั้งค่า".equals(String.valueOf(activity.getSupportActionBar().getTitle())));

        assertTrue(shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]
                .equals(Manifest.permission.ACCESS_FINE_LOCATION));

        NavigationView nav = activity.findViewById(R.id.nav_main);
        CompoundButton cctv = (CompoundButton) nav.getMenu().findItem(R.id.nav_main_cctv).getActionView();
        CompoundButton satellite = (CompoundButton) nav.getMenu().findItem(R.id.nav_main_satellite).getActionView();
        assertTrue(cctv.isChecked());
        assertFalse(satellite.isChecked());
        // Each switch writes its preference when toggled: turning cctv off stores isCCTV false,
        // and turning satellite on stores isSatellite true.
        cctv.setChecked(false);
        satellite.setChecked(true);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("isCCTV", true));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("isSatellite", false));

        Tracker tracker = ((Bootstrap) RuntimeEnvironment.getApplication()).getTracker();
        // The tracker's recorded hits must include one whose &cd, the screen name, is TVISTabMain.
        assertTrue(tracker.hits.stream().anyMatch(hit -> "TVISTabMain".equals(hit.get("&cd"))));
    }

    @Test
    public void menuTabShowsSavedLocationAndOpensItsScreens() {
        LocationImpl saved = new LocationImpl(13.7460f, 100.5347f);
        saved.geocoderName = "Siam Paragon, Pathum Wan";
        // The location is saved before launch, so the header text comes from storage.
        UserLocationManager.getInstance(RuntimeEnvironment.getApplication()).saveLocation(saved, true);
        TVISTabMain activity = launch();
        TextView header = activity.findViewById(R.id.location_text);
        waitFor("location name", () -> "Siam Paragon, Pathum Wan".contentEquals(header.getText()));

        activity.findViewById(R.id.location_button).performClick();
        assertEquals(LocationChooserActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.btn_menu_open_favorite).performClick();
        assertEquals(2, activity.viewPager.getCurrentItem());
        // The pager goes back to page 0 so that each button is pressed from the menu page.
        activity.viewPager.setCurrentItem(0);
        activity.findViewById(R.id.btn_menu_open_settings).performClick();
        assertEquals(3, activity.viewPager.getCurrentItem());
        activity.viewPager.setCurrentItem(0);
        activity.findViewById(R.id.btn_menu_open_rain_radar).performClick();
        Intent radar = shadowOf(activity).getNextStartedActivity();
        assertEquals(NativeRainActivity.class.getName(), radar.getComponent().getClassName());
    }
}
