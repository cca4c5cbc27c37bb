/*
 * Click handler for the radar screen's controls, chosen by the action code given at construction.
 * Action 0 hands the presenter's raw radar JSON to the view, 1 pauses the animation, and any other
 * value resets it. Every branch casts the activity's presenter to BaseNativeRainPresenterImpl.
 */
package hlt.tvis.RainRadar;

import android.view.View;

public final class NativeRainClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        switch (this.action) {
            case 0:
                BaseNativeRainPresenterImpl presenter = (BaseNativeRainPresenterImpl) this.activity.presenter;
                presenter.showCurrentData();
                break;
            case 1:
                ((BaseNativeRainPresenterImpl) this.activity.presenter).view.pauseAnimation();
                break;
            default:
                ((BaseNativeRainPresenterImpl) this.activity.presenter).view.resetAnimation();
                break;
        }
    }

    public final BaseNativeRainActivity activity;
    public final int action;

    /**
     * resource is stored as the action code and compared only with 0 and 1.
     */
    public NativeRainClickListener(BaseNativeRainActivity activity, int resource) {
        this.action = resource;
        this.activity = activity;
    }

}
