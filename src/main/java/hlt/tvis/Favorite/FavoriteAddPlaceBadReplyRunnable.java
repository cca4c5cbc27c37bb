/*
 * Runnable posted to the UI thread when a geocode reply cannot be parsed; it only hides the
 * loading indicator.
 */
package hlt.tvis.Favorite;

class FavoriteAddPlaceBadReplyRunnable implements Runnable {
    public final FavoriteAddPlaceGeocodeListener outer;

    public FavoriteAddPlaceBadReplyRunnable(FavoriteAddPlaceGeocodeListener outer) {
      this.outer = outer;
    }

    @Override
    public final void run() {
      outer.presenter.view.hideLoading();
    }
  }
