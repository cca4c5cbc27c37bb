package hlt.tvis.LocationChooser;

import android.view.View;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.material.datepicker.MaterialDatePicker;

import hlt.tvis.manager.UserLocationManager;
import hlt.tvis.model.LocationImpl;

/**
 * One listener type is shared by several controls. action chooses the behaviour and also decides
 * what owner must be.
 */
public final class MapControlClickListener implements View.OnClickListener {
    public final Object owner;
    public final int action;
    public MapControlClickListener(Object owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        GoogleMap map;
        UserLocationManager manager;
        LocationImpl loc;
        // Actions 0 to 2 require owner to be a LocationChooserActivity. Any other value requires a
        // MaterialDatePicker, otherwise the cast throws ClassCastException.
        switch (this.action) {
            case 0:
                LocationChooserActivity activity = (LocationChooserActivity) owner;
                LocationChooserPresenterImpl presenter = activity.presenter;
                map = presenter.map;
                manager = UserLocationManager.getInstance(presenter.view.getContext());
                // Both flags are set before the saved location is loaded and shown.
                presenter.locating = true;
                manager.useCurrentLocation = true;
                loc = manager.loadSavedLocation();

                /** Show the current location **/
                map.c();
                presenter.showLocation(loc);

                return;

            case 1:
                map = ((LocationChooserActivity) owner).presenter.map;
                // Actions 1 and 2 add or subtract 1 from map.d().n. No bound is applied here.
                map.b(CameraUpdateFactory.c(map.d().n + 1));
                return;

            case 2:
                CameraUpdate update = CameraUpdateFactory.c(((LocationChooserActivity) owner).presenter.map.d().n - 1);
                ((LocationChooserActivity) owner).presenter.map.b(update);
                return;

            default:
                MaterialDatePicker picker = (MaterialDatePicker) owner;
                picker.U0.setEnabled(picker.d1().C());
                picker.S0.toggle();
                // L0 alternates between 0 and 1 on each click.
                picker.L0 = picker.L0 == 1 ? 0 : 1;
                picker.i1(picker.S0);
                picker.h1();
        }
    }
}
