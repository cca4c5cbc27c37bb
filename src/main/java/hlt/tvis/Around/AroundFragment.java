/*
 * Hosts the map screen that shows nearby pins. It inflates the layout, wires four map buttons and
 * the map callback, and hands the loading of layers and pins to its presenter. The presenter is
 * created in inflateView, and onRootViewReady later reads its context and stores a listener on it.
 * When the map is ready, the fragment may recenter on the saved location, then applies layer
 * settings and loads overlays. It is also the AroundView that the presenter calls back for
 * progress, messages and the map, and it adds and removes listeners on the static
 * UserLocationManager list during its lifecycle.
 */
package hlt.tvis.Around;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.preference.PreferenceManager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import hlt.tvis.Main.TVISTabMain;
import hlt.tvis.R;
import hlt.tvis.View.LocationView;
import hlt.tvis.base.AbstractMapFragment;
import hlt.tvis.manager.UserLocationListenerImpl;
import hlt.tvis.manager.UserLocationManager;
import hlt.tvis.model.LocationImpl;

public class AroundFragment extends AbstractMapFragment
    implements UserLocationManager.UserLocationListener, TVISTabMain.OnMapOptionChangeListener,
        AroundView {

  public final String tag = this.getClass().getSimpleName();
  public LinearLayout contentLayout;
  public AroundPresenterImpl presenter;
  public LocationView locationView;


  public static final int INITIAL_MODE = 0;

  
  @Override public final View inflateView(LayoutInflater inflater,
      ViewGroup container, Bundle savedInstanceState) {
    // onRootViewReady and onMapReady both read presenter fields, so the presenter has to exist
    // before they run.
    presenter = new AroundPresenterImpl(this.requireActivity(), this);
    return inflater.inflate(R.layout.fragment_around, container, false);
  }

  @Override public final void onRootViewReady(View rootView) {
    contentLayout = (LinearLayout) rootView.findViewById(R.id.content);
    // The int selects the action in MapControlClickListener: 0 zooms in, 1 zooms out, 2 goes to
    // the GPS location, and any other value (3 here) reloads the pins.
    rootView.findViewById(R.id.btn_zoomin).setOnClickListener(
        new MapControlClickListener(this, 0));
    rootView.findViewById(R.id.btn_zoomout).setOnClickListener(
        new MapControlClickListener(this, 1));
    rootView.findViewById(R.id.btn_getlocation).setOnClickListener(
        new MapControlClickListener(this, 2));
    rootView.findViewById(R.id.btn_reload).setOnClickListener(
        new MapControlClickListener(this, 3));

    // The map is a child fragment, and getMapAsync later calls onMapReady on this fragment. If
    // this is not reached, layer settings and overlays are never applied.
    SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.fragment_map);
    if (mapFragment != null) {
      mapFragment.getMapAsync(this);
    } else {
      Log.e(tag, "mapFragment = null");
    }

    locationView = (LocationView) rootView.findViewById(R.id.location_view);

    // This listener ignores both callbacks. getInstance is called and its result is dropped, so
    // only the static listeners list is used.
    presenter.locationListener = new AroundUserLocationListener(
        this.presenter.context);
    UserLocationManager.getInstance(this.presenter.context);
    UserLocationManager.listeners.add(this.presenter.locationListener);
  }

  /**
   * Safe to call from any thread because the toast is posted to the UI thread. It does nothing
   * once getActivity() returns null.
   */
  @Override public final void showMessage(final String s) {
    if (getActivity() != null) {
      try {
        getActivity().runOnUiThread(new Runnable() {
          @Override public void run() {
            Toast.makeText(getActivity(), s, Toast.LENGTH_LONG).show();
          }
        });
      } catch (Exception e) {
        e.printStackTrace();
      }

    }
  }

  /**
   * Returns the map field held by the base class. The presenter reaches the map only through this
   * method.
   */
  @Override public final GoogleMap getMap() {
    return this.map;
  }

  @Override public final void searchNearby(String currentMapLocation) {
    this.presenter.searchNearby(currentMapLocation);
  }

  /**
   * Recentering runs only when the isChangeLocation preference is true (default false). Layer
   * settings come before loadOverlays because loadOverlays reads layerSettings.
   */
  @Override public final void onMapReady(GoogleMap m) {
    super.onMapReady(m);

    if (getActivity() != null) {
      if (PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("isChangeLocation", false)) {
        presenter.moveToCurrentLocation();
      }
    }
    this.presenter.applyLayerSettings();
    this.presenter.loadOverlays();
  }

  /**
   * contentLayout serves as the progress indicator. Unlike hideProgress, this sets visibility
   * directly rather than posting to the UI thread.
   */
  @Override public final void showProgress() {
    this.contentLayout.setVisibility(View.VISIBLE);
  }

  @Override public final void hideProgress() {
    if (getActivity() != null) {
      getActivity().runOnUiThread(new Runnable() {
        @Override public void run() {
          contentLayout.setVisibility(View.GONE);
        }
      });
    }
  }

  /**
   * Removes the presenter's listener that was added in onRootViewReady, cast to
   * UserLocationListenerImpl.
   */
  @Override public final void onDestroy() {
    super.onDestroy();
    if (this.presenter != null) {
      UserLocationManager.getInstance(this.presenter.context);
      UserLocationManager.listeners.remove(
          (UserLocationListenerImpl) this.presenter.locationListener);
    }
  }

  /**
   * Removes the listener that belongs to locationView from the same static list.
   */
  @Override public final void onDestroyView() {
    super.onDestroyView();
    UserLocationManager.getInstance(this.locationView.context);
    UserLocationManager.listeners.remove(
        (UserLocationListenerImpl) this.locationView.locationListener);
  }

  class AroundUserLocationListener extends UserLocationListenerImpl {
    public AroundUserLocationListener(final Context context) {
      super(context);
    }

    // Location updates are not used by this listener.
    @Override public void onLocationUpdated(LocationImpl currentLocation) {
    }

    @Override public void onAddressUpdated(String currentLocationAddress) {
    }
  }

  /**
   * When the address changes, only the name shown in locationView is refreshed. Location changes
   * below are ignored.
   */
  @Override public final void onAddressUpdated(final String newAddress) {
    locationView.updateLocationName();
  }

  @Override public final void onLocationUpdated(LocationImpl currentLocation) {

  }

  /**
   * Refreshes the location name each time the fragment comes back into view.
   */
  @Override public final void onResume() {
    super.onResume();
    locationView.updateLocationName();
  }

  /**
   * loadOverlays only fetches a layer whose marker map is null, so nulling both maps forces a new
   * download. clear() also removes the location marker, and refreshMap adds it back.
   */
  @Override public final void reloadMap() {
    presenter.cctvMarkers = null;
    presenter.socialMarkers = null;
    this.getMap().clear();
    this.presenter.applyLayerSettings();
    this.presenter.loadOverlays();
  }

}
