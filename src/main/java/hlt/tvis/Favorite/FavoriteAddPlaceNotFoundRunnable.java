/*
 * Runnable posted to the UI thread when geocoding returns no match; it only hides the loading
 * indicator.
 */
package hlt.tvis.Favorite;

class FavoriteAddPlaceNotFoundRunnable implements Runnable {
    public final FavoriteAddPlaceGeocodeListener outer;

    public FavoriteAddPlaceNotFoundRunnable(FavoriteAddPlaceGeocodeListener outer) {
      this.outer = outer;
    }

    @Override
    public final void run() {
      outer.presenter.view.hideLoading();
    }
  }
