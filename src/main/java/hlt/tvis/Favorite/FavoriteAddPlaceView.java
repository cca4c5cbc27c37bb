/*
 * What the add-place presenter needs from its screen: a context, a loading indicator and a way to
 * show the place name.
 */
package hlt.tvis.Favorite;

import android.content.Context;

interface FavoriteAddPlaceView {
  Context getContext();
  void showLoading();
  void hideLoading();
  void showPlaceName(String locationName);
}
