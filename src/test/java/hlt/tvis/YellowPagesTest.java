/*
 * Follows the emergency-number flow end to end. The category fragment inside YellowPagesActivity
 * lists eight categories, and a tap starts the detail activity with the category title as an
 * extra. That activity is built from the started intent, and a tap on a number's call icon opens a
 * dialog whose button starts an ACTION_CALL intent. CALL_PHONE is granted to the application
 * before the detail activity is built.
 */
package hlt.tvis;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hlt.tvis.YellowPages.YellowPagesActivity;
import hlt.tvis.YellowPages.YellowPagesEmergencyDetailActivity;
import hlt.tvis.YellowPages.YellowPagesEmergencyFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 15: emergency numbers. */
public class YellowPagesTest extends AppTestBase {

    @Test
    public void categoriesListTheirNumbersAndATapCallsIt() {
        YellowPagesActivity activity = Robolectric.buildActivity(YellowPagesActivity.class).setup().get();
        // The fragment is picked by type from the activity's fragments; get() throws
        // NoSuchElementException if none is attached.
        YellowPagesEmergencyFragment categories = (YellowPagesEmergencyFragment) activity.getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof YellowPagesEmergencyFragment).findFirst().get();
        assertEquals(8, categories.listView.getAdapter().getCount());
        // A row scrolled out and reused for another category takes that category's icon.
        View row = categories.listView.getAdapter().getView(0, null, categories.listView);
        // The row made for position 0 is passed back as convertView for position 1, as a scrolling
        // list would recycle it. The hospital icon check then shows that the adapter sets the icon
        // on reuse too.
        row = categories.listView.getAdapter().getView(1, row, categories.listView);
        assertEquals(R.drawable.hospital, shadowOf(((ImageView) row.findViewById(R.id.imageView1)).getDrawable()).getCreatedFromResId());
        // The click carries no view, only position 1 and id 1; the title extra checked below is
        // the one for that row.
        categories.listView.performItemClick(null, 1, 1);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals("โรงพยาบาล", open.getStringExtra("title"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        YellowPagesEmergencyDetailActivity numbers = Robolectric.buildActivity(YellowPagesEmergencyDetailActivity.class, open).setup().get();
        assertEquals(2, numbers.listView.getAdapter().getCount());
        View first = numbers.listView.getAdapter().getView(0, null, numbers.listView);
        assertEquals("1669", ((TextView) first.findViewById(R.id.englishText)).getText().toString());
        first.findViewById(R.id.CallView).performClick();
        // Idling the main looper runs any work the click posted, so the dialog exists before
        // getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("หน่วยแพทย์ฉุกเฉิน", ((TextView) dialog.findViewById(R.id.nameroads)).getText().toString());
        dialog.findViewById(R.id.SaveCall).performClick();
        Intent call = shadowOf(numbers).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number shown in the row is dialled as a tel: URI.
        assertEquals("tel:1669", call.getDataString());
    }
}
