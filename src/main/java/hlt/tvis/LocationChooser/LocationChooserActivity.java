/*
 * Lets the user choose the search location on a Google map, by long press, by address search or
 * from a list of favorites. onCreate builds the views and hands the work to
 * LocationChooserPresenterImpl, which the listeners reach through the public presenter field. The
 * map arrives asynchronously in onMapReady, which stores it on the presenter, centres it on the
 * saved location and registers the long-press listener. Back navigation goes to
 * LocationChooserBackCallback, which reads the map's camera and so depends on onMapReady having
 * run.
 */
package hlt.tvis.LocationChooser;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import hlt.tvis.R;
import hlt.tvis.adapter.FavoriteLocationAdapter;
import hlt.tvis.base.BaseFragmentActivity;
import hlt.tvis.manager.UserLocationManager;
import hlt.tvis.model.LocationImpl;

public class LocationChooserActivity extends BaseFragmentActivity implements OnMapReadyCallback, LocationChooserView {
    public ListView favoriteList;
    public SearchView searchView;
    public LocationChooserPresenterImpl presenter;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_chooser);
        // The presenter is created before any listener is built, because those listeners read
        // activity.presenter.
        presenter = new LocationChooserPresenterImpl(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("ตำแหน่งค้นหาข้อมูล");
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // If the map fragment is absent, onMapReady never runs and presenter.map stays unset.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }
        // The location, zoom-in and zoom-out buttons share MapControlClickListener and are told
        // apart only by the integer passed.
        findViewById(R.id.btnMapLocation).setOnClickListener(new MapControlClickListener(this, 0));

        favoriteList = findViewById(R.id.favoriteList);
        searchView = findViewById(R.id.searchView);
        // Not iconified means the search field opens expanded instead of as an icon.
        searchView.setIconified(false);
        searchView.setOnQueryTextListener(new LocationChooserSearchListener(this));
        // The inner text field and magnifier icon are found by framework id name through
        // getIdentifier, which returns 0 when a name does not exist.
        int searchTextId = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView searchText = searchView.findViewById(searchTextId);
        searchText.setTextColor(Color.DKGRAY);
        // The same view is fetched again as an EditText to set the hint colour.
        EditText searchEditText = (EditText) searchView.findViewById(searchTextId);
        // In ARGB form, 0x33 alpha over black gives about 20% opacity for the hint.
        searchEditText.setHintTextColor(Color.parseColor("#33000000"));

        int magId = searchView.getContext().getResources().getIdentifier("android:id/search_mag_icon", null, null);
        ImageView magImage = searchView.findViewById(magId);
        Drawable drawable = magImage.getDrawable();
        // 0x66 alpha gives a black tint of about 40% opacity on the magnifier icon.
        drawable.setTint(Color.parseColor("#66000000"));
        magImage.setImageDrawable(drawable);

        findViewById(R.id.btnPlus).setOnClickListener(new MapControlClickListener(this, 1));
        findViewById(R.id.btnMinus).setOnClickListener(new MapControlClickListener(this, 2));

        progressBar = findViewById(R.id.progressBar);

        // Favorites load last, after favoriteList is assigned, since setFavoriteAdapter writes
        // into it.
        presenter.loadFavorites();
        // Registered with this activity as the lifecycle owner, so the callback is removed when
        // the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new LocationChooserBackCallback(this));
    }

    @Override
    public void setFavoriteAdapter(FavoriteLocationAdapter adapter) {
        favoriteList.setAdapter(adapter);
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        presenter.map = googleMap;
        googleMap.setOnMapLongClickListener(new LocationChooserLongClickListener(presenter));
        // The camera starts at the saved location at zoom 12, and that location is also shown
        // through the presenter.
        LocationImpl location = UserLocationManager.getInstance(presenter.view.getContext()).loadSavedLocation();
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(location.latitude, location.longitude), 12.0F);
        presenter.map.moveCamera(update);
        presenter.showLocation(location);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up button calls onBackPressed, which goes through the dispatcher, so it
                // follows the same save-and-finish path as the system back button.
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The query is cleared without submitting (false), so returning to the screen starts no
        // new search.
        searchView.setQuery("", false);
        searchView.clearFocus();
    }


    @Override
    public Context getContext() {
        // The activity itself is the context that the presenter and the back callback use.
        return this;
    }

    /**
     * Shown just before a geocode request is sent from the search listener.
     */
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }
}
