/*
 * Shows the main menu fragment, with three buttons and a location view. The buttons share one
 * click listener class and differ only by an index of 0, 1 or 2. The location name is refreshed
 * each time the fragment resumes. On destroy, the view's location listener is removed from the
 * static listener list of UserLocationManager.
 */
package hlt.tvis.MainMenu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.menu.MainMenuClickListener;

import hlt.tvis.R;
import hlt.tvis.View.LocationView;
import hlt.tvis.manager.UserLocationListenerImpl;
import hlt.tvis.manager.UserLocationManager;

public class MainMenuFragment extends Fragment {
    public LocationView locationView;
    /**
     * The button indices are counted from this base: favorites 0, settings 1, rain radar 2.
     */
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_menu, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.btn_menu_open_favorite).setOnClickListener(new MainMenuClickListener(this, DEFAULT_INDEX));
        view.findViewById(R.id.btn_menu_open_settings).setOnClickListener(new MainMenuClickListener(this, DEFAULT_INDEX + 1));
        view.findViewById(R.id.btn_menu_open_rain_radar).setOnClickListener(new MainMenuClickListener(this, DEFAULT_INDEX + 2));
        locationView = view.findViewById(R.id.location_view);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Refreshing on every resume picks up a location that changed while the fragment was in
        // the background.
        locationView.updateLocationName();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // onDestroy can run without onViewCreated having set locationView, so it is checked before
        // use.
        if (locationView != null) {
            // The return value is not used. The call is made for its effect only, before the
            // static listeners list is touched.
            UserLocationManager.getInstance(locationView.context);
            UserLocationManager.listeners.remove((UserLocationListenerImpl) locationView.locationListener);
        }
    }
}
