/*
 * Callbacks the rain radar presenters use to drive their screen: location, progress and error
 * display, per-radar drawing, handing over the raw data, time text, and animation start, pause and
 * reset.
 */
package hlt.tvis.RainRadar;

import android.content.Context;

import hlt.tvis.model.LocationImpl;
import hlt.tvis.model.Radar;

public interface BaseNativeRainView {
    void showLocation(LocationImpl location);

    void setUserLocation(LocationImpl location);

    void showError(String msg);

    void showRadar(Radar radar);

    void showRadarData(String radarsData);

    Context getContext();

    void hideProgress();

    void showProgress();

    void startAnimation();

    void resetAnimation();

    void pauseAnimation();

    void showTime(String radarTime);
}
