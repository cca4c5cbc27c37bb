/*
 * Turns a geocoding reply for a place name into a map marker. onSuccess parses the reply into
 * SearchLocationByNameResponse. On the UI thread it then either moves the presenter to the found
 * coordinates or shows a fixed message. Every path, including a parse failure and onError, posts
 * hideProgress to the view.
 */
package hlt.tvis.LocationChooser;

import android.app.Activity;

import com.google.android.gms.maps.model.LatLng;

import hlt.tvis.TVISUtils;
import hlt.tvis.client.ApiClient;
import hlt.tvis.model.LocationImpl;
import hlt.tvis.response.SearchLocationByNameResponse;

import org.json.JSONException;

    class LocationChooserGeocodeListener implements ApiClient.Listener {

        public final LocationChooserPresenterImpl presenter;

        @Override
        public void onSuccess(String response) {
            try {
                // Parsing runs on the calling thread, and only the view and map updates are posted
                // to the UI thread. The view's context must be an Activity for the cast to hold.
                final SearchLocationByNameResponse res = new SearchLocationByNameResponse(response);
                ((Activity)presenter.view.getContext()).runOnUiThread(new Runnable() {
                    public void run() {
                        if(res.found) {
                            LatLng location = res.location;
                            // LatLng holds doubles but LocationImpl takes floats, so about seven
                            // significant digits survive. For example, 13.7563309 narrows to
                            // roughly 13.75633.
                            LocationImpl loc = new LocationImpl((float)location.latitude, (float)location.longitude);
                            presenter.showLocation(loc);
                        } else {
                            TVISUtils.showMessage((Activity)presenter.view.getContext(), "ไม่สามารถหาพิกัดของสถานที่ดังกล่าวได้");
                        }
                        // This runs after either branch, so progress is hidden whether or not a
                        // location was found.
                        presenter.view.hideProgress();
                    }
                });
            } catch(JSONException e) {
                e.printStackTrace();
                ((Activity)presenter.view.getContext()).runOnUiThread(new Runnable() {
                    public void run() {
                        presenter.view.hideProgress();
                    }
                });
                TVISUtils.showMessage((Activity)presenter.view.getContext(), "ไม่สามารถหาพิกัดของสถานที่ดังกล่าวได้");
            }
        }

        @Override
        public void onError(String response) {
            ((Activity)presenter.view.getContext()).runOnUiThread(new Runnable() {
                public void run() {
                    presenter.view.hideProgress();
                }
            });
            TVISUtils.showMessage((Activity)presenter.view.getContext(), "ไม่สามารถหาพิกัดของสถานที่ดังกล่าวได้");
        }

        public LocationChooserGeocodeListener(LocationChooserPresenterImpl presenter) {
            this.presenter = presenter;
        }
    }
