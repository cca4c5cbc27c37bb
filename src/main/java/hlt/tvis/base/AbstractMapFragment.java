package hlt.tvis.base;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.GooglePlayServicesUtilLight;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;

/**
 * Checks Play services after inflation and sets the initial camera and UI settings once the map is
 * ready.
 */
public abstract class AbstractMapFragment extends AbstractFragment implements OnMapReadyCallback{
    public GoogleMap map;

    @Override
    public final void onAfterInflate() {
        FragmentActivity activity = V();
        int playServicesVersion = GooglePlayServicesUtil.e;
        int status = GooglePlayServicesUtilLight.b(activity, 12451000);
        // A nonzero status means services are not usable, and an error dialog is shown.
        if(status != 0) {
            int requestCode = 69;
            FragmentActivity dialogActivity = V();
            // 18: services are being updated
            int errorCode = GooglePlayServicesUtilLight.c(dialogActivity, status) ? 18 : status;
            Dialog dialog = GoogleApiAvailability.d.c(errorCode, requestCode, dialogActivity, null);
            // Not cancelable, so the user cannot dismiss it without acting on it.
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    @Override
    public void onRootViewReady(View rootView) {
    }

    @Override
    public void onMapReady(GoogleMap map) {
        // Stays null until this callback runs. Subclasses must not use it earlier.
        this.map = map;
        Log.d("AbstractMapFragment", "setUpMap()");
        MapsInitializer.b(V());

        //center position map at Thailand
        map.f(CameraUpdateFactory.b(new LatLng(13.764971, 100.538245), 13));

        map.e().a();
        UiSettings settings = map.e();
        // The checked RemoteException is rethrown unchecked, so this callback needs no throws
        // clause.
        try {
            settings.a.V();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        // Runs only if fine or coarse location permission is granted. Either one is enough.
        if (ContextCompat.a(V(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.a(V(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            try {
                map.a.f0();
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }
    }

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return this.onCreateView(inflater, container, savedInstanceState);
    }
}
