/*
 * Drives the main screen. It builds the tab adapter and switches map controls, drawer and title
 * for each tab. It sends search queries and drawer-close reloads to the Around fragment, and
 * requests fine-location permission before starting location updates. The fragment registers
 * through attachFragment and is dropped in onDestroy. setupDrawer and setupTabs must run before
 * onTabSelected, which uses drawerToggle, drawerLayout and tabsAdapter. mapOptionChanged is never
 * set true here; it is reset when the drawer opens and checked when it closes.
 */
package hlt.tvis.Main;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import hlt.tvis.R;
import hlt.tvis.Around.AroundFragment;
import hlt.tvis.adapter.MainTabsAdapter;
import hlt.tvis.manager.UserLocationManager;

public class MainPresenterImpl implements MainPresenter {
	public final Context context;
	public final MainView view;
	/**
	 * This is null until an AroundFragment is attached and again after onDestroy, and each use
	 * checks for null.
	 */
	public TVISTabMain.OnMapOptionChangeListener mapOptionListener;
	public MainTabsAdapter tabsAdapter;

	public ActionBarDrawerToggle drawerToggle;
	public DrawerLayout drawerLayout;
	public boolean mapOptionChanged;

	public MainPresenterImpl(Context context, MainView view) {
		this.context = context;
		this.view = view;
	}

	public void attachFragment(Fragment fragment) {
		// The class must match exactly, so a subclass of AroundFragment is not registered.
		if(fragment.getClass() == AroundFragment.class) {
			try {
				mapOptionListener = (TVISTabMain.OnMapOptionChangeListener)fragment;
			} catch (ClassCastException exception) {
				throw new ClassCastException(fragment.toString()
						+ " must implement OnMapOptionChangeListener");
			}
		}
	}

	public void requestLocationPermission() {
		if (ContextCompat.checkSelfPermission(this.context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			// The grant arrives through onPermissionResult, which accepts only this same request
			// code, 5555.
			ActivityCompat.requestPermissions((Activity)this.context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 5555);
		} else {
			UserLocationManager.getInstance(this.context).requestLocationUpdates();
		}
	}

	public void onPermissionResult(int requestCode, int[] grantResults) {
		// 0 is PackageManager.PERMISSION_GRANTED. An empty grantResults counts as refused, and no
		// updates start.
		if(requestCode == 5555 && grantResults.length > 0 && grantResults[0] == 0) {
			/** Permission granted **/
			UserLocationManager.getInstance(this.context).requestLocationUpdates();
		}
	}

	public void setupDrawer(final DrawerLayout drawerLayout, final ActionBarDrawerToggle toggle) {
		this.drawerToggle = toggle;
		this.drawerLayout = drawerLayout;
		this.drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {
				toggle.onDrawerSlide(drawerView, slideOffset);
			}
			@Override
			public void onDrawerStateChanged(int newState) {
				toggle.getClass();
			}

			@Override
			public void onDrawerOpened(View view) {
				// mapOptionChanged is reset here and read in onDrawerClosed, so reloadMap runs only if it was
				// set between these two callbacks.
				toggle.onDrawerOpened(view);
				// Moves the opened drawer to the top of its parent's drawing order.
				view.bringToFront();
				mapOptionChanged = false;
			}

			@Override
			public void onDrawerClosed(View view) {
				toggle.onDrawerClosed(view);
				if(mapOptionChanged && mapOptionListener != null) {
					mapOptionListener.reloadMap();
				}

			}
		});
		// syncState matches the indicator to the drawer's current state, and lock mode 0 is
		// LOCK_MODE_UNLOCKED.
		this.drawerToggle.syncState();
		this.drawerLayout.setDrawerLockMode(0);
	}

	public void setupSearchView(MenuItem searchMenuItem) {
		final SearchView searchView = (SearchView)searchMenuItem.getActionView();

		((ImageView)searchView.findViewById(R.id.search_button)).setImageResource(R.drawable.ic_search_white);
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				if(mapOptionListener != null) {
					// The query is sent only when a fragment is attached, but the keyboard is
					// hidden either way.
					mapOptionListener.searchNearby(query);
				}

				InputMethodManager inputManager = (InputMethodManager)context
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				// Flag 2 is HIDE_NOT_ALWAYS. The token comes from the focused view of the activity
				// that context must be.
				inputManager.hideSoftInputFromWindow(((Activity)context)
						.getCurrentFocus().getWindowToken(), 2);
				searchView.clearFocus();
				// Returning true marks the submit as handled, so the SearchView performs no
				// default search action.
				return true;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				/** Do nothing **/
				return false;
			}
		});
	}

	public void setupTabs() {
		this.tabsAdapter = new MainTabsAdapter(this.context);
		this.view.setTabsAdapter(this.tabsAdapter);
	}

	public void onTabSelected(int index) {
		if(this.tabsAdapter.isAroundTab(index)) {
			/** Tracks user's view How many times users use Around. **/
			String area = UserLocationManager.getInstance(this.context).getLocalityName();
			// An empty or whitespace-only locality is logged as "undefined", so the event never
			// carries a blank area.
			if(isBlank(area)) {
				area = "undefined";
			}
			FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this.context);
			Bundle bundle = new Bundle();
			bundle.putString("view_around_with_province_android", area);
			firebaseAnalytics.logEvent("click_event_android", bundle);

			this.view.showMapView();
			this.view.setLocateButtonVisible(true);
			this.view.setZoomButtonsVisible(true);
			// Lock mode 0 unlocks the drawer on the Around tab, and lock mode 1 on other tabs
			// keeps it closed while the indicator and map controls are hidden.
			this.drawerToggle.setDrawerIndicatorEnabled(true);
			this.drawerToggle.syncState();
			this.drawerLayout.setDrawerLockMode(0);
		} else {
			this.view.hideMapView();
			this.view.setLocateButtonVisible(false);
			this.view.setZoomButtonsVisible(false);
			this.drawerToggle.setDrawerIndicatorEnabled(false);
			this.drawerLayout.setDrawerLockMode(1);
		}

		this.view.setTitle(this.tabsAdapter.getPageTitle(index));
	}

	/** Drops the Around fragment, so a destroyed screen no longer receives map options. **/
	public void onDestroy() {
		mapOptionListener = null;
	}

	/** True when the text is empty or consists only of whitespace code points. **/
	private static boolean isBlank(String text) {
		// The loop advances by code point, so a surrogate pair moves i by 2. " a" returns false at
		// i=1, and "" returns true because the loop never runs.
		int length = text.length();
		int i = 0;
		while(i < length) {
			int codePoint = text.codePointAt(i);
			if(!Character.isWhitespace(codePoint)) {
				return false;
			}
			i += Character.charCount(codePoint);
		}
		return true;
	}

}
