/*
 * Runs an address search when the user submits the search box. The query is encoded, the progress
 * bar is shown, and ApiClientImpl.geocodeAddress is called with a LocationChooserGeocodeListener
 * that receives the result. The keyboard is then hidden and focus cleared. Typing alone triggers
 * nothing.
 */
package hlt.tvis.LocationChooser;

import android.content.Context;
import android.net.Uri;
import android.view.inputmethod.InputMethodManager;
import android.widget.SearchView;

import hlt.tvis.client.ApiClientImpl;

class LocationChooserSearchListener implements SearchView.OnQueryTextListener {
    public final LocationChooserActivity activity;

    public LocationChooserSearchListener(LocationChooserActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        LocationChooserPresenterImpl presenter = activity.presenter;
        // Encoded as one query value: "Bang Na" becomes "Bang%20Na", and "&" becomes "%26".
        String encodedQuery = Uri.encode(query);
        // Progress is shown before the request is sent, because the result comes back later
        // through the geocode listener.
        presenter.view.showProgress();
        new ApiClientImpl().geocodeAddress(encodedQuery, new LocationChooserGeocodeListener(presenter));
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // getCurrentFocus can be null when no view has focus, and then there is no window token to
        // hide the keyboard with.
        if (activity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        activity.searchView.clearFocus();
        // Returning true marks the submit as handled, so SearchView takes no default action.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false leaves text changes to SearchView's default handling.
        return false;
    }
}
