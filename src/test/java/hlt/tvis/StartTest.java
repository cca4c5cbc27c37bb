/*
 * Starts the main tab activity and checks that it has four tabs, the first page's action bar
 * title, and that switching to page 1 changes that title.
 */
package hlt.tvis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import hlt.tvis.Main.TVISTabMain;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class StartTest extends AppTestBase {
    @Test
    public void launcherShowsFourTabs() {
        ActivityController<TVISTabMain> controller = Robolectric.buildActivity(TVISTabMain.class).setup();
        TVISTabMain activity = controller.get();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        assertEquals("เมนูหลัก", activity.getSupportActionBar().getTitle().toString());
        ViewPager pager = activity.findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        // The title may change only after the page switch settles, so the test polls for it.
        waitFor("title", () -> "รอบตัว".equals(String.valueOf(activity.getSupportActionBar().getTitle())));
        assertNotNull(activity);
    }
}
