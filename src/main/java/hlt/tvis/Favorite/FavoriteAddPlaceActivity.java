/*
 * Edits one favourite slot. The presenter loads the slot from the intent's index, the map arrives
 * later in onMapReady, and the search, my-location and long-press paths give the presenter a
 * selected point. Saving writes the slot's JSON into the presenter's favourites array, commits the
 * whole array to the default preferences, asks the favourite manager to update the address, and
 * closes the activity. onDestroy removes the presenter's location listener from the static list
 * that the my-location button adds it to.
 */
package hlt.tvis.Favorite;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.preference.PreferenceManager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;

import hlt.tvis.R;
import hlt.tvis.base.BaseFragmentActivity;
import hlt.tvis.manager.UserLocationManager;

/**
 * Picks a place for the favourite slot "index" on a map, by long press, address search or the
 * user's location, and saves it under the name typed in.
 */
public class FavoriteAddPlaceActivity extends BaseFragmentActivity implements FavoriteAddPlaceView, OnMapReadyCallback {
    /**
     * Created in onCreate before any other member is used. It holds the map, the selected point
     * and the slot being edited.
     */
    public FavoriteAddPlacePresenterImpl presenter;
    public EditText nameText;
    public EditText searchText;
    public View progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_add_place);
        presenter = new FavoriteAddPlacePresenterImpl(this);
        getSupportActionBar().setTitle(R.string.title_activity_favorite_add_place);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        nameText = findViewById(R.id.etPlaceName);
        searchText = findViewById(R.id.etSearch);
        progressBar = findViewById(R.id.progressBar);
        // A missing index extra falls back to slot 0. This runs before getMapAsync, so
        // favoriteModel is ready by the time onMapReady reads it.
        presenter.loadFavorite(getIntent().getIntExtra("index", 0));
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
        findViewById(R.id.btnSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The query is URL-encoded before it reaches the presenter, so a space is sent as
                // %20.
                presenter.searchLocation(Uri.encode(searchText.getText().toString()));
            }
        });
        findViewById(R.id.btnMyLocation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserLocationManager manager = UserLocationManager.getInstance(FavoriteAddPlaceActivity.this);
                // The contains check keeps repeated taps from adding the same listener twice to
                // the static list.
                if (!UserLocationManager.listeners.contains(presenter.userLocationListener)) {
                    UserLocationManager.listeners.add(presenter.userLocationListener);
                }
                manager.requestLocationUpdates();
            }
        });
        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePlace();
            }
        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        presenter.googleMap = googleMap;
        googleMap.setOnMapLongClickListener(new FavoriteAddPlaceLongClickListener(presenter));
        // For a slot that already holds a place, the map starts at its stored coordinates.
        if (presenter.favoriteModel.favorite) {
            presenter.showLocation(new com.google.android.gms.maps.model.LatLng(
                    presenter.favoriteModel.latitude, presenter.favoriteModel.longitude), false, true);
        }
    }

    /**
     * Stores the name and the chosen point in the slot, then has the address looked up for it.
     */
    public void savePlace() {
        String name = nameText.getText().toString().trim();
        // Both a non-blank name and a selected point are required. The name is trimmed first, so a
        // name of only spaces is rejected.
        if (name.isEmpty() || presenter.selectedLocation == null) {
            hlt.tvis.TVISUtils.showMessage(this, getString(R.string.favorite_place_incomplete));
            return;
        }
        presenter.favoriteModel.locationName = name;
        presenter.favoriteModel.latitude = presenter.selectedLocation.latitude;
        presenter.favoriteModel.longitude = presenter.selectedLocation.longitude;
        // The geocoded name is cleared so a name from an earlier point is not kept.
        presenter.favoriteModel.geocoderName = "";
        presenter.favoriteModel.favorite = true;
        try {
            // If toJson throws, the error is only printed and the array saved below keeps the
            // slot's old entry.
            presenter.favoriteManager.favorites.put(presenter.favoriteIndex, presenter.favoriteModel.toJson());
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        // commit writes synchronously, so the array is stored before finish runs.
        editor.putString("pref_favorite_array", presenter.favoriteManager.favorites.toString()).commit();
        presenter.favoriteManager.updateFavoriteAddress(presenter.favoriteModel, presenter.favoriteIndex);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the home-as-up arrow, acts as Back.
        onBackPressed();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // listeners is static and outlives this activity. Removing the presenter's listener stops
        // updates from reaching a destroyed screen.
        if (UserLocationManager.listeners != null) {
            UserLocationManager.listeners.remove(presenter.userLocationListener);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showPlaceName(String locationName) {
        nameText.setText(locationName);
    }
}
