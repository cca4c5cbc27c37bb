/*
 * Boots the app without a device and reports what its first screen shows, with no assertions.
 * start() launches BackendStandIn on a free port, builds TVISTabMain and gives the main looper
 * fifty idle rounds with 20 ms sleeps between them. It then prints the action bar title, tab
 * names, the Around map's marker count and every visible text under the view pager, and draws the
 * window into target/launcher.png. PAUSED looper mode means posted main-thread work runs only when
 * the test idles the looper, and NATIVE graphics mode makes draw() produce real pixels.
 */
package hlt.tvis.host;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendStandIn;

import com.google.android.material.tabs.TabLayout;

import hlt.tvis.Around.AroundFragment;
import hlt.tvis.Main.TVISTabMain;
import hlt.tvis.R;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

/**
 * The start command's host: starts the backend stand-in, then the manifest's application and its
 * launcher activity as Android would, prints what the screen shows and saves it as a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherHost {
    @Test
    public void start() throws Exception {
        // Port 0 asks for any free port. The server must start first, because its constructor sets
        // the JVM proxy properties that the activity's requests go through.
        BackendStandIn.start(0);
        TVISTabMain activity = Robolectric.buildActivity(TVISTabMain.class).setup().get();
        // Fifty rounds of 20 ms give background threads at least a second of wall time, and each
        // idle runs whatever results they have posted to the main thread.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        System.out.println("title: " + activity.getSupportActionBar().getTitle());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Tab names come from a fixed array of four string ids indexed by tab position, not
            // from the tabs themselves, so the loop relies on there being at most four tabs.
            System.out.println("tab " + i + ": " + activity.getString(new int[]{R.string.section_main, R.string.section_around,
                    R.string.section_fav, R.string.section_settings}[i]));
        }
        for (Object fragment : activity.getSupportFragmentManager().getFragments()) {
            // The map field can be null, so markers are counted only for an Around fragment whose
            // map is set.
            if (fragment instanceof AroundFragment && ((AroundFragment) fragment).map != null) {
                System.out.println("around map: " + ((AroundFragment) fragment).map.markers.size() + " markers from the stand-in");
            }
        }
        View root = activity.getWindow().getDecorView();
        printTexts(activity.findViewById(R.id.viewpager));
        // Both sizes are at least 1 because createBitmap throws on a zero width or height, as a
        // window not yet laid out would give.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory. target already exists there,
        // since BackendStandIn keeps its key store in it.
        try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved to target/launcher.png");
    }

    /**
     * Walks the tree depth first and skips a view that is not VISIBLE together with all its
     * children. Only TextViews with non-empty text are printed, and buttons count as TextViews.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
