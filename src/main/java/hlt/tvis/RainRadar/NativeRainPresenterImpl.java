/*
 * Presenter for the static radar screen. After the base start it downloads the radar list and
 * shows the newest group, the last entry in radarGroups. fetchRadar stores both locations and
 * redraws from data already loaded. Whichever of the download and fetchRadar finishes second
 * therefore draws the radars in bounds.
 */
package hlt.tvis.RainRadar;

import hlt.tvis.R;
import hlt.tvis.model.LocationImpl;
import hlt.tvis.model.Radar;

import java.util.List;

class NativeRainPresenterImpl extends BaseNativeRainPresenterImpl {

    protected NativeRainPresenterImpl(BaseNativeRainView view) {
        super(view);
    }

    @Override
    public final void start() {
        super.start();

        fetchRadarData(new BaseNativeRainPresenter.GetRadarDataListener() {
            @Override
            public void onRadarDataLoaded() {
                if (!radarGroups.isEmpty()) {
                    List<Radar> latestRadar = (List<Radar>) radarGroups.get(radarGroups.size() - 1);
                    if (userLocation != null && targetLocation != null) {
                        showRadarsInBounds(latestRadar);
                    }

                    // The group's first radar supplies the displayed time; parseRadarGroups stamps
                    // every radar in a group with the same time.
                    showRadarTime(latestRadar.get(0));
                } else {
                    // An empty radar list is reported to the user as an error message.
                    view.showError(view.getContext().getString(R.string.all_app_config));
                }
            }

            @Override
            public void onRadarDataFailed() {

            }
        });
    }

    @Override
    public final void fetchRadar(LocationImpl userLocation, LocationImpl targetLocation) {
        this.userLocation = userLocation;
        this.targetLocation = targetLocation;

        // Before any download succeeds, radarGroups is empty and nothing is drawn here.
        if (!this.radarGroups.isEmpty()) {
            //get latest radar group
            List<Radar> latestRadar = (List<Radar>) this.radarGroups.get(radarGroups.size() - 1);

            showRadarTime(latestRadar.get(0));

            showRadarsInBounds(latestRadar);
        }
    }

}
