/*
 * Defines what the rain radar screen needs from its presenter: load a radar list by key, start,
 * and fetch radar for two map locations, with a listener for load results.
 */
package hlt.tvis.RainRadar;

import hlt.tvis.model.LocationImpl;

public interface BaseNativeRainPresenter {
    void loadRadarList(String key);
    void start();
    void fetchRadar(LocationImpl userLocation, LocationImpl defaultLocation);

    public interface GetRadarDataListener
    {
        void onRadarDataLoaded();

        void onRadarDataFailed();
    }
}
