/*
 * Opens the hazard list and checks its four rows and the first title. It then follows the first
 * row into the viewer and steps through it with the previous and next buttons and the map menu
 * item.
 */
package hlt.tvis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 13: hazards near the chosen location and their viewer. */
public class DisasterTest extends AppTestBase {

    @Test
    public void listsHazardsNearestFirstAndShowsOneWithPreviousAndNext() {
        DisasterController list = Robolectric.buildActivity(DisasterController.class).setup().get();
        waitFor("hazards", () -> list.listView.getAdapter() != null);
        assertEquals(4, list.listView.getAdapter().getCount());
        View first = list.listView.getAdapter().getView(0, null, list.listView);
        assertEquals("น้ำท่วมขัง ถนนพหลโยธิน", ((TextView) first.findViewById(R.id.disaster_title)).getText().toString());

        list.listView.performItemClick(first, 0, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        DisasterViewerActivity viewer = Robolectric.buildActivity(DisasterViewerActivity.class, open).setup().get();
        assertEquals("น้ำท่วมขัง ถนนพหลโยธิน", viewer.titleTextView.getText().toString());
        // The viewer's second image view is expected to become visible for this hazard.
        waitFor("images", () -> viewer.secondImage.getVisibility() == View.VISIBLE);
        // At index 0 previous is not clickable; one press of next moves to index 1 and makes
        // previous clickable.
        assertFalse(viewer.prevButton.isClickable());
        viewer.nextButton.performClick();
        assertEquals(1, viewer.currentIndex);
        assertTrue(viewer.prevButton.isClickable());
        shadowOf(viewer).clickMenuItem(R.id.action_map);
        assertEquals(PlaceController.class.getName(), shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
    }
}
