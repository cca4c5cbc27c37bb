/*
 * Acts on a BaseNativeRainActivity by action code. Action 0 hides its loading view; any other
 * value sets running to true and then runs animationTask directly on the calling thread.
 */
package hlt.tvis.RainRadar;

import android.view.View;

public final class RainViewRunnable implements Runnable {
    @Override
    public void run() {
        switch (this.action) {
            case 0:
                this.activity.loadingView.setVisibility(View.GONE);
                break;
            default:
                // The flag is set first, so it is already true when animationTask runs.
                this.activity.running = true;
                this.activity.animationTask.run();
                break;
        }
    }

    public final BaseNativeRainActivity activity;
    public final int action;

    public RainViewRunnable(BaseNativeRainActivity activity, int resource) {
        this.action = resource;
        this.activity = activity;
    }

}
