/*
 * Shows a message on a BaseNativeRainActivity. Action 0 shows it as a long toast; any other action
 * writes it into the activity's statusText and makes that view visible. It touches views, so it
 * must run on the UI thread.
 */
package hlt.tvis.RainRadar;

import android.view.View;
import android.widget.Toast;

public final class RainMessageRunnable implements Runnable {
    @Override
    public void run() {
        switch (this.action) {
            case 0:
                Toast.makeText(this.activity, this.message, Toast.LENGTH_LONG).show();
                break;
            default:
                this.activity.statusText.setText(this.message);
                this.activity.statusText.setVisibility(View.VISIBLE);
                break;
        }
    }

    public final BaseNativeRainActivity activity;
    public final int action;
    public final String message;

    /**
     * resource is kept as the action code, which run compares only with 0.
     */
    public RainMessageRunnable(BaseNativeRainActivity activity, String message, int resource) {
        this.action = resource;
        this.activity = activity;
        this.message = message;
    }

}
