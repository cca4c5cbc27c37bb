/*
 * Builds a nearby-camera thumbnail query from saved settings and the location loaded by
 * UserLocationManager. It then sends the query and passes the reply to ThumbnailLoadListener.
 */
package hlt.tvis.CctvList;

import android.content.Context;

import hlt.tvis.Settings.SettingsManager;
import hlt.tvis.adapter.CctvListWithThumbnailAdapter;
import hlt.tvis.client.ApiClientImpl;
import hlt.tvis.form.CCTVForm;
import hlt.tvis.manager.UserLocationManager;
import hlt.tvis.model.LocationImpl;

import java.util.List;

/**
 * เป้าหมาย Presneter ไว้เชื่อม data
 */
class CctvListWithThumbnailPresenterImpl implements CctvListWithThumbnailPresenter {
    public final CctvListWithThumbnailView view;
    public final Context context;
    public List cctvList;
    public CctvListWithThumbnailAdapter adapter;


    public CctvListWithThumbnailPresenterImpl(CctvListWithThumbnailView view) {
        this.context = view.getContext();
        this.view = view;
    }

    public final void loadCctvs() {
        view.showProgress();
        String rad;
        String nimg;
        LocationImpl location;

        SettingsManager.initPreferences(context);
        // The image count comes from the pref_setting_nimg preference and defaults to "20".
        nimg = String.valueOf(SettingsManager.preferences.getString("pref_setting_nimg", "20"));

        SettingsManager.initPreferences(context);
        String radType = SettingsManager.preferences.getString("pref_setting_radius", "ไม่จำกัด");
        // The radius preference's default value maps to "0" in the request; any other stored value
        // is sent as it is.
        if (radType.equalsIgnoreCase("ไม่จำกัด")) {
            rad = "0";
        } else {
            rad = radType;
        }

        // The location must be non-null, since its latitude and longitude are read directly.
        location = UserLocationManager.getInstance(context).loadCurrentLocation();

        CCTVForm cctvForm = new CCTVForm();
        cctvForm.nimg = nimg;
        cctvForm.rad = rad;
        cctvForm.lat = location.latitude;
        cctvForm.lng = location.longitude;

        ApiClientImpl apiClient = new ApiClientImpl();
        // Values are concatenated without encoding, so with the defaults the query starts
        // rad=0&nimg=20&lat= followed by the latitude.
        apiClient.sendRequest("http://cctv.camera-service.example/api.php?method=listcctv&rad=" + cctvForm.rad
                + "&nimg=" + cctvForm.nimg + "&lat=" + cctvForm.lat + "&long=" + cctvForm.lng
                + "&type=gif&size=small&output=json&from=android", null,
                new ThumbnailLoadListener(this));
    }
}
