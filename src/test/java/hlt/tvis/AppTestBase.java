package hlt.tvis;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackendStandIn;

import com.squareup.picasso.Picasso;

import hlt.tvis.Settings.SettingsManager;
import hlt.tvis.manager.UserLanguage;
import hlt.tvis.manager.UserLocationManager;

import java.lang.reflect.Field;
import java.time.Duration;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * Runs the app under Robolectric against the backend stand-in, and waits for what the app's
 * background requests post back to the main thread.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {
    public static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        if (backend == null) {
            backend = BackendStandIn.start(0);
        }
    }

    /** Each test is a fresh start of the app, so what a process keeps in statics goes too. */
    @After
    public void forgetProcessState() throws Exception {
        // Answers still on their way belong to this test: let them land before the statics go.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        Field picasso = Picasso.class.getDeclaredField("singleton");
        picasso.setAccessible(true);
        picasso.set(null, null);
        UserLocationManager.instance = null;
        SettingsManager.preferences = null;
        UserLanguage.instance = null;
        backend.replies.clear();
    }

    /**
     * Runs the main looper until the condition holds, for at most ten seconds. The clock moves on
     * 50 ms a turn, as background handlers (Picasso's batches) wait on it.
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }
}
