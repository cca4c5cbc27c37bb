/*
 * Handles the reply to the geocode request that the presenter's searchLocation starts. There are
 * four outcomes: place found, place not found, unparsable reply and request error. Each one ends
 * by posting a Runnable through runOnUiThread on the view's Activity, so hiding the loader and
 * moving the map happen on the UI thread. The three failure paths first show the same message to
 * the user.
 */
package hlt.tvis.Favorite;

import android.app.Activity;

import hlt.tvis.TVISUtils;
import hlt.tvis.client.ApiClient;
import hlt.tvis.response.SearchLocationByNameResponse;

import org.json.JSONException;

class FavoriteAddPlaceGeocodeListener implements ApiClient.Listener {
    public final FavoriteAddPlacePresenterImpl presenter;

    public FavoriteAddPlaceGeocodeListener(FavoriteAddPlacePresenterImpl presenter) {
      this.presenter = presenter;
    }

    @Override
    public final void onSuccess(String responseText) {
      SearchLocationByNameResponse response;
      try {
        // Parsing can throw JSONException, which skips the found/not-found branch and takes the
        // bad-reply path.
        response = new SearchLocationByNameResponse(responseText);
        if (response.found) {
          ((Activity)presenter.view.getContext()).runOnUiThread(new FavoriteAddPlaceFoundRunnable(this, response));
        } else {
          // The view's context must be an Activity, or this cast throws ClassCastException.
          TVISUtils.showMessage((Activity)presenter.view.getContext(), "ไม่สามารถหาพิกัดของสถานที่ดังกล่าวได้");
          ((Activity)presenter.view.getContext()).runOnUiThread(new FavoriteAddPlaceNotFoundRunnable(this));
        }
      } catch (JSONException e) {
        e.printStackTrace();
        TVISUtils.showMessage((Activity)presenter.view.getContext(), "ไม่สามารถหาพิกัดของสถานที่ดังกล่าวได้");
        ((Activity)presenter.view.getContext()).runOnUiThread(new FavoriteAddPlaceBadReplyRunnable(this));
      }
    }

    @Override
    public final void onError(String errorText) {
      // Nothing is parsed here, but the loader is still hidden so the screen does not stay busy
      // after a failed request.
      TVISUtils.showMessage((Activity)presenter.view.getContext(), "ไม่สามารถหาพิกัดของสถานที่ดังกล่าวได้");
      ((Activity)presenter.view.getContext()).runOnUiThread(new FavoriteAddPlaceErrorRunnable(this));
    }
  }
