/*
 * Checks OnPanTouchListener, which turns horizontal swipes and clicks on the two given views into
 * direction codes for its callback.
 */
package hlt.tvis;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;

import hlt.tvis.utils.OnPanTouchListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Swipes and taps that move to the next or previous item. */
public class PanTest extends AppTestBase {

    /**
     * Sends a down event at time 0 and an up event 10 ms later, with no move events between them.
     */
    private static void swipe(OnPanTouchListener pan, float fromX, float fromY, float toX, float toY) {
        pan.handleTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        pan.handleTouch(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    @Test
    public void horizontalSwipesAndTapsGiveADirectionOnlyWhileItsButtonIsClickable() {
        List<Integer> directions = new ArrayList<>();
        View next = new View(RuntimeEnvironment.getApplication());
        View previous = new View(RuntimeEnvironment.getApplication());
        OnPanTouchListener pan = new OnPanTouchListener(directions::add, next, previous);
        // A leftward 200-pixel swipe gives 0 and a rightward 200-pixel swipe gives 1. A 50-pixel
        // move gives nothing, and so does one of 300 down for 150 across. The click on next then
        // gives 0.
        swipe(pan, 300, 100, 100, 120);
        swipe(pan, 100, 100, 300, 90);
        swipe(pan, 100, 100, 150, 100);
        swipe(pan, 100, 100, 250, 400);
        next.performClick();
        assertEquals(List.of(0, 1, 0), directions);
        // With previous unclickable, neither a rightward swipe nor a click on it adds anything.
        previous.setClickable(false);
        swipe(pan, 100, 100, 300, 100);
        previous.performClick();
        assertEquals(3, directions.size());
    }
}
