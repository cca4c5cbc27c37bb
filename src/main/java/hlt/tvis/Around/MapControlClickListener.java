/*
 * Handles one map button, chosen by the action code the listener was built with, and reaches the
 * map through the fragment's presenter.
 */
package hlt.tvis.Around;

import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;

import hlt.tvis.manager.UserLocationManager;

public final class MapControlClickListener implements View.OnClickListener {

  public final AroundFragment fragment;
  public final int action;

  public MapControlClickListener(AroundFragment fragment, int action) {
    this.action = action;
    this.fragment = fragment;
  }

  /**
   * 0 zooms in one level and 1 zooms out one (e.g. zoom 12 becomes 13 on action 0). 2 switches to
   * the device location, requests updates and recenters on the saved location.
   */
  @Override public final void onClick(View v) {
    final AroundView fview = this.fragment.presenter.view;
    switch (action) {
      case 0: // Zoom in
        fview.getMap().animateCamera(
            CameraUpdateFactory.zoomTo(fview.getMap().getCameraPosition().zoom + 1));
        break;
      case 1: // Zoom out
        fview.getMap().animateCamera(
            CameraUpdateFactory.zoomTo(fview.getMap().getCameraPosition().zoom - 1));
        break;
      case 2: { // Get GPS location
        AroundPresenterImpl presenter = fragment.presenter;
        UserLocationManager um = UserLocationManager.getInstance(presenter.context);
        um.useCurrentLocation = true;
        um.requestLocationUpdates();
        presenter.moveToCurrentLocation();
        break;
      }
      // Unlike AroundFragment.reloadMap, this does not call applyLayerSettings, so loadOverlays
      // uses the layerSettings from the previous call.
      default: { // Reload map
        fragment.presenter.cctvMarkers = null;
        fragment.presenter.socialMarkers = null;
        fview.getMap().clear();
        fragment.presenter.loadOverlays();
        break;
      }
    }

  }

}
