/*
 * Presenter for the animated radar. It uses radar JSON handed in when present; otherwise it
 * downloads the data and starts the view's animation once loaded. fetchRadar records the two
 * locations and starts the animation only if groups already exist.
 */
package hlt.tvis.RainRadar;

import hlt.tvis.model.LocationImpl;

public class NativeRainAnimationPresenterImpl extends BaseNativeRainPresenterImpl {

    protected NativeRainAnimationPresenterImpl(BaseNativeRainView view) {
        super(view);
    }

    @Override
    public final void loadRadarList(String radars) {
        this.radarData = radars;
        // A null or empty string triggers a download; radarData keeps the passed value until
        // onSuccess overwrites it.
        if (radars == null || radars.isEmpty()) {
            fetchRadarData(new BaseNativeRainPresenter.GetRadarDataListener() {
                @Override
                public void onRadarDataLoaded() {
                    view.startAnimation();
                }

                @Override
                public void onRadarDataFailed() {

                }
            });
        } else {
            this.radarGroups = BaseNativeRainPresenterImpl.parseRadarGroups(this.radarData);
        }
    }

    @Override
    public final void fetchRadar(LocationImpl userLocation, LocationImpl targetLocation) {
        this.userLocation = userLocation;
        this.targetLocation = targetLocation;

        // With no parsed groups yet, the animation instead starts from the download callback in
        // loadRadarList.
        if (radarGroups != null && !this.radarGroups.isEmpty()) {
            view.startAnimation();
        }
    }
}
