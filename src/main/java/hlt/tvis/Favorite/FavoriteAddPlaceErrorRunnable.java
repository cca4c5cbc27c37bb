/*
 * Runnable posted to the UI thread after a geocode request fails; it only hides the loading
 * indicator.
 */
package hlt.tvis.Favorite;

class FavoriteAddPlaceErrorRunnable implements Runnable {
    public final FavoriteAddPlaceGeocodeListener outer;

    public FavoriteAddPlaceErrorRunnable(FavoriteAddPlaceGeocodeListener outer) {
      this.outer = outer;
    }

    @Override
    public final void run() {
      outer.presenter.view.hideLoading();
    }
  }
