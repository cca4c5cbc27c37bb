/*
 * Base fragment for map screens. After each inflation it checks Google Play services and, when
 * they are unusable, shows a blocking error dialog. Once the map is ready, it stores the map,
 * moves the camera to a fixed point at zoom 13, hides the zoom and my-location buttons, and
 * enables the location layer when permitted. It inflates no view itself, and its onRootViewReady
 * does nothing, so the root passed on from inflateView reaches nothing here.
 */
package hlt.tvis.base;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;

public abstract class AbstractMapFragment extends AbstractFragment implements OnMapReadyCallback{
    /**
     * Set in onMapReady and null until that callback has run, so code reading it earlier must
     * check for null.
     */
    public GoogleMap map;

    @Override
    public final void onAfterInflate() {
        FragmentActivity activity = requireActivity();
        int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity);
        // A status of 0 means services are available; any other status leads to the error dialog
        // below.
        if(status != 0) {
            int requestCode = 69;
            // 18: services are being updated
            int errorCode = GooglePlayServicesUtil.isPlayServicesPossiblyUpdating(activity, status) ? 18 : status;
            Dialog dialog = GoogleApiAvailability.getInstance().getErrorDialog(activity, errorCode, requestCode);
            // Not cancelable, so back press or a touch outside cannot dismiss it, and the screen
            // stays blocked until the user acts on it.
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    @Override
    public void onRootViewReady(View rootView) {
    }

    @Override
    public void onMapReady(GoogleMap map) {
        this.map = map;
        Log.d("AbstractMapFragment", "setUpMap()");
        MapsInitializer.initialize(requireActivity());

        //center position map at Thailand
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(13.764971, 100.538245), 13));

        map.getUiSettings().setZoomControlsEnabled(false);
        UiSettings settings = map.getUiSettings();
        settings.setMyLocationButtonEnabled(false);
        // The my-location layer is turned on only when fine or coarse location permission is
        // granted; either one alone is enough.
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            map.setMyLocationEnabled(true);
        }
    }

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No view of its own, as with a Fragment that has no layout: subclasses inflate theirs.
        return null;
    }
}
