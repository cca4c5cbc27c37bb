/*
 * Drives the map screen: it reads layer preferences, downloads CCTV and social pins, keeps them in
 * marker-to-item maps, and handles marker taps, long presses and place searches. Network replies
 * arrive through ApiClient listeners, and marker work is posted with runOnUiThread, so the context
 * must be an Activity. The marker maps also act as load flags: loadOverlays fetches a layer only
 * while its map is null, and callers reset them to null to force a reload. applyLayerSettings has
 * to run before loadOverlays and refreshMap, because both read layerSettings without a null check.
 */
package hlt.tvis.Around;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import hlt.tvis.CctvViewer.CCTVViewerActivity;
import hlt.tvis.R;
import hlt.tvis.SocialViewer.SocialViewerActivity;
import hlt.tvis.Settings.SettingsManager;
import hlt.tvis.client.ApiClient;
import hlt.tvis.client.ApiClientImpl;
import hlt.tvis.form.CCTVForm;
import hlt.tvis.manager.UserLocationManager;
import hlt.tvis.model.CCTV;
import hlt.tvis.model.LocationImpl;
import hlt.tvis.model.SocialMap;
import hlt.tvis.response.CCTVResponse;
import hlt.tvis.response.GooglePlaceResponse;
import hlt.tvis.response.SocialMapResponse;
import hlt.tvis.sqlite.TrafficCameraDataSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONException;

public class AroundPresenterImpl implements AroundPresenter {

  public final Context context;
  public final AroundView view;
  public final String tag = this.getClass().getSimpleName();


  /**
   * Holds the keys traffic, cctv, social and satelite, each mapped to a Boolean. It is rebuilt on
   * every applyLayerSettings call.
   */
  public HashMap layerSettings;
  public UserLocationManager.UserLocationListener locationListener;

  public ArrayList socialList;
  /**
   * Maps each placed Marker to its SocialMap. Null means the social pins are not loaded.
   */
  public HashMap socialMarkers;
  /**
   * Maps each placed Marker to its CCTV. Null means the camera pins are not loaded.
   */
  public HashMap cctvMarkers;

  /**
   * Holds the cameras matching the alive ids of the latest CCTV response.
   */
  public List cctvList;

  /**
   * At most one location marker exists at a time, because showLocationMarker removes the previous
   * one.
   */
  public Marker locationMarker;

  public AroundPresenterImpl(FragmentActivity context, AroundView view) {
    this.view = view;
    this.context = context;
    // socialList starts empty, not null.
    this.socialList = new ArrayList();
  }

    /**
     * Replaces the location marker and animates the camera to it. The current zoom is kept, and
     * tilt and bearing are reset to 0.
     */
    public final void showLocationMarker(LocationImpl latLng) {
        if(locationMarker != null){
            locationMarker.remove();
        }
        BitmapDescriptor icon = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_transparent);

        MarkerOptions options = new MarkerOptions();
        options.icon(icon);
        options.draggable(false);
        options.position(
                        new LatLng(latLng.latitude,
                                latLng.longitude));
        locationMarker = view.getMap().addMarker(options);
        // Example: at zoom 14, the camera moves to the new point at zoom 14, tilt 0, bearing 0.
        CameraPosition cp = new CameraPosition(options.getPosition(), view.getMap().getCameraPosition().zoom, 0f, 0f);
        view.getMap().animateCamera(CameraUpdateFactory.newCameraPosition(cp));

    }

  /**
   * Defaults: traffic, CCTV and social are on, satellite is off. refreshMap reads the same
   * satelite key.
   */
  public final void applyLayerSettings() {
    SharedPreferences sharedPref = PreferenceManager
        .getDefaultSharedPreferences(this.context);

    this.layerSettings = new HashMap();
    this.layerSettings.put("traffic", sharedPref.getBoolean("isTraffic", true));
    this.layerSettings.put("cctv", sharedPref.getBoolean("isCCTV", true));
    this.layerSettings.put("social", sharedPref.getBoolean("isSocial", true));
    this.layerSettings.put("satelite", sharedPref.getBoolean("isSatellite", false));

    GoogleMap em = this.view.getMap();
    // A true satellite setting gives MAP_TYPE_HYBRID; false gives MAP_TYPE_NORMAL.
    int mapType = (Boolean) this.layerSettings.get("satelite")
        ? GoogleMap.MAP_TYPE_HYBRID :
        GoogleMap.MAP_TYPE_NORMAL;
    // map type and traffic layer follow the settings
    em.setMapType(mapType);
    GoogleMap trafficMap = this.view.getMap();
    trafficMap.setTrafficEnabled((Boolean) this.layerSettings.get("traffic"));

  }

  /**
   * Starts up to two requests. refreshMap at the end runs at once with whatever markers exist, and
   * each request's UI-thread callback calls it again after placing pins.
   */
  public final void loadOverlays() {

    // Load CCTV pins

    if (cctvMarkers == null && (Boolean) layerSettings.get("cctv")) {
      this.view.showProgress();
      // cctvReady stays false until this request's database step completes.
      this.cctvReady = false;
      CCTVForm cctvform = new CCTVForm();
      SettingsManager.initPreferences(this.context);
      // The stored revoke key is sent with the request, defaulting to "0" when none is stored.
      // After a successful save it is replaced by the key from the response.
      cctvform.revokeKey = SettingsManager.preferences
          .getString("pref_cctv_revokekey", "0");

      ApiClientImpl httpClient = new ApiClientImpl();
      String url = "http://camera-api.example/maps/api.php?method=cctv.v5&revoke_key="
          + cctvform.revokeKey + "&from=android";
      httpClient.sendRequest(url, null, new ApiClient.Listener() {

        @Override public void onSuccess(String response) {
          final CCTVResponse responseCCTV;
          final ArrayList responseList;
          // If parsing fails, the message is shown and progress is hidden. cctvMarkers stays null,
          // so a later loadOverlays asks again.
          try {

            responseCCTV = new CCTVResponse(
                response);
            responseList = responseCCTV.cctvs;

          } catch (Exception e) {
            e.printStackTrace();
            view.showMessage(context.getString(R.string.app_error));
            view.hideProgress();
            return;
          }
          try {

            TrafficCameraDataSource db = new TrafficCameraDataSource(context);
            SQLiteDatabase database = db.database = db.dbHelper.getWritableDatabase();
            // When the response flags a revoke, every cached camera row is deleted before the new
            // rows go in. Otherwise the new cameras are inserted alongside the existing rows.
            if (responseCCTV.cctvRevoke) {
              database.delete("trafficcams", null, null);
            }
            db.insertCameras(responseList);
            // Only cameras whose reference ids are in the response's alive list get pins. Other
            // rows stay in the table.
            cctvList = db
                .findCamerasByRefIds(responseCCTV.aliveIds);
            db.dbHelper.close();
            SettingsManager.initPreferences(context);
            SettingsManager.editor = SettingsManager.preferences.edit();
            SettingsManager.editor.putString("pref_cctv_revokekey",
                responseCCTV.cctvRevokeKey);
            SettingsManager.editor.commit();
            // Set before posting so that the readiness check in the Runnable passes.
            cctvReady = true;
            ((Activity) context)
                .runOnUiThread(new Runnable() {
                  @Override public void run() {

                    // reload cctv
                    if ((Boolean) layerSettings
                        .get("cctv")) {
                      // Old camera markers are removed before the map is rebuilt, so a repeated
                      // callback does not leave duplicate pins.
                      if (cctvList != null
                          && cctvReady) {
                        if (cctvMarkers != null) {
                          for (Marker m : (Set<Marker>) cctvMarkers
                              .keySet()) {
                            m.remove();
                          }
                        }
                        cctvMarkers = new HashMap();

                        Iterator itr = cctvList
                            .listIterator();
                        while (itr.hasNext()) {
                          CCTV cctv = (CCTV) itr
                              .next();

                          BitmapDescriptor bitmapDescriptor;

                          // A camera that streams, or has a non-empty refresh JPG URL, gets
                          // pegman_camera; any other camera gets pegman_camera_down. Example:
                          // stream true gives the normal icon whatever the URL.
                          if (cctv.stream
                              || !cctv.refreshJpgUrl
                                  .equals(""))
                            bitmapDescriptor = BitmapDescriptorFactory
                                .fromResource(
                                    R.drawable.pegman_camera);
                          else
                            bitmapDescriptor = BitmapDescriptorFactory
                                .fromResource(
                                    R.drawable.pegman_camera_down);

                          MarkerOptions options = new MarkerOptions();
                          options.icon(bitmapDescriptor);
                          options.draggable(false);
                          options.position(new LatLng(
                                  cctv.latitude,
                                  cctv.longitude));
                          // The key is the Marker returned by addMarker, which is how
                          // onMarkerClick finds the camera.
                          cctvMarkers
                              .put(
                                  view.getMap().addMarker(options),
                                  cctv);
                        }
                      }
                    }

                    // refresh pins
                    refreshMap();
                    view.hideProgress();

                  }
                });
            // Skips the error message below, which is reached only when the database step throws.
            return;

          } catch (Exception e) {
            e.printStackTrace();
          }
          view.showMessage(context.getString(R.string.app_error));
          view.hideProgress();
        }

        @Override public void onError(String error) {
          view.showMessage(context.getString(R.string.app_error));
          view.hideProgress();
        }

      });
    }
    // +++++++++++++++++++++++++++++++++++++++++ End CCTV
    // Load Social pins
    if (socialMarkers == null && (Boolean) layerSettings.get("social")) {
      this.view.showProgress();
      ApiClientImpl httpClient = new ApiClientImpl();
      String url = "http://community-api.example/api.social.php?method=get_social&from=android";
      httpClient.sendRequest(url, null, new ApiClient.Listener() {
        @Override public void onSuccess(String response) {
          try {
            final SocialMapResponse responseSocial = new SocialMapResponse(
                response);
            socialList = responseSocial.socialMaps;
            // An empty list hides progress without touching markers, so socialMarkers stays null
            // and the next loadOverlays asks again.
            if (!socialList.isEmpty()) {

              socialReady = true;
              ((Activity) context).runOnUiThread(new Runnable() {
                @Override public void run() {
                  // reload social
                  if ((Boolean) layerSettings.get("social")) {
                    if (socialList != null && socialReady) {
                      if (socialMarkers != null) {
                        for (Marker m : (Set<Marker>) socialMarkers.keySet()) {
                          m.remove();
                        }
                      }
                      // Old social markers are removed first so a repeated callback does not
                      // duplicate them.
                      socialMarkers = new HashMap();

                      Iterator itr = socialList.listIterator();
                      while (itr.hasNext()) {
                        SocialMap social = (SocialMap) itr
                            .next();

                        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
                            .fromResource(R.drawable.markersocial);

                        MarkerOptions options = new MarkerOptions();
                        options.icon(bitmapDescriptor);
                        options.draggable(false);
                        options.position(new LatLng(social.latitude, social.longitude));
                        // Each marker is keyed to its SocialMap for lookup on tap.
                        socialMarkers.put(view.getMap().addMarker(options), social);
                      }
                    }
                  }
                  // refresh pins
                  refreshMap();
                  view.hideProgress();

                }
              });

            } else {
              view.hideProgress();
            }

          } catch (JSONException e) {
            e.printStackTrace();
            view.showMessage(context.getString(R.string.app_error));
            view.hideProgress();
          }
        }

        @Override public void onError(String error) {
          view.showMessage(context.getString(R.string.app_error));
          view.hideProgress();
        }
      });
    }

    // +++++++++++++++++++++++++++++++++++++++++ End social

    refreshMap();

  }

  /**
   * Each flag is set true just before its pin-placing Runnable is posted. cctvReady is reset at
   * the start of each CCTV request.
   */
  public boolean cctvReady;
  public boolean socialReady;

  /**
   * Does nothing while the map is null. Otherwise it recreates the location marker from the saved
   * location, reinstalls the tap and long-press listeners, and reapplies map type and traffic. It
   * runs on every overlay load.
   */
  public final void refreshMap() {

    GoogleMap map = this.view.getMap();
    if (map != null) {

      this.showLocationMarker(UserLocationManager.getInstance(context).loadSavedLocation());
        map.setOnMarkerClickListener(
            new GoogleMap.OnMarkerClickListener() {

                // Checks social markers first, then CCTV, and opens the matching viewer with the
                // item as an extra. Any other marker, such as the location marker, opens nothing.
                // Returning false keeps the map's default marker behaviour.
                @Override public boolean onMarkerClick(Marker marker) {

                    if (socialMarkers != null
                            && socialMarkers.containsKey(marker)) {
                        // social
                        SocialMap social = (SocialMap) socialMarkers
                                .get(marker);

                        Intent i = new Intent(context,
                                SocialViewerActivity.class);
                        i.putExtra("social_object", social);
                        // The social viewer opens on this single item at index 0 with swiping
                        // turned off.
                        i.putExtra("social_object_index", 0);
                        i.putExtra("social_can_swipe", false);
                        context.startActivity(i);

                    } else if (cctvMarkers != null
                            && cctvMarkers.containsKey(marker)) {
                        // cctv
                        CCTV cctv = (CCTV) cctvMarkers.get(marker);

                        Intent i = new Intent(context,
                                CCTVViewerActivity.class);
                        i.putExtra("cctv_object", cctv);
                        context.startActivity(i);
                    }
                    return false;
                }
            });

        map.setOnMapLongClickListener(
                    new GoogleMap.OnMapLongClickListener() {

                        // A long press turns off use of the device location, saves the pressed
                        // point as the location, and moves the marker there. Coordinates are
                        // narrowed to float for LocationImpl.
                        @Override public void onMapLongClick(LatLng point) {
                            LocationImpl newLocation =
                                    new LocationImpl(
                                            (float) point.latitude,
                                            (float) point.longitude);
                            UserLocationManager um = UserLocationManager.getInstance(
                                    context);
                            um.useCurrentLocation = false;
                            um.saveLocation(newLocation, false);
                            um.updateLocation(newLocation, false);

                            moveToCurrentLocation();

                        }
                    });

        int mapType = (Boolean) this.layerSettings.get("satelite")
                ? GoogleMap.MAP_TYPE_HYBRID :
                GoogleMap.MAP_TYPE_NORMAL;
        map.setMapType(mapType);

      map.setTrafficEnabled((Boolean) this.layerSettings.get("traffic"));
    }

  }

  /**
   * Recenters on the location saved in UserLocationManager, not on a fresh GPS fix.
   */
  public final void moveToCurrentLocation() {
    showLocationMarker(
        UserLocationManager.getInstance(context).loadSavedLocation());
  }

  /**
   * Only the first place in the result is shown; an empty result just hides progress.
   */
  public final void searchNearby(String query) {
    this.view.showProgress();
    new ApiClientImpl().searchPlace(query, new ApiClient.Listener() {
      @Override public void onSuccess(String response) {
        try {
          final ArrayList locations = new GooglePlaceResponse(response).places;
          ((Activity) context).runOnUiThread(new Runnable() {
            @Override public void run() {
              Log.d(tag, "run: responseLocation.size() = " + locations.size());
              if (!locations.isEmpty()) {
                showLocationMarker((LocationImpl) locations.get(0));
              }
              view.hideProgress();
            }
          });
        } catch (JSONException e) {
          e.printStackTrace();
          view.showMessage(context.getString(R.string.app_error));
          view.hideProgress();
        }
      }

      // Progress is hidden before the message is shown.
      @Override public void onError(String error) {
        view.hideProgress();
        view.showMessage(context.getString(R.string.app_error));
      }
    });
  }


}
