package hlt.tvis.Favorite;

/**
 * Hides loading on the UI thread after a reply that fails JSON parsing.
 */
class FavoriteAddPlacePresenterImpl$3$3 implements Runnable {
    public final FavoriteAddPlacePresenterImpl$3 outer;

    public FavoriteAddPlacePresenterImpl$3$3(FavoriteAddPlacePresenterImpl$3 outer) {
      this.outer = outer;
    }

    @Override
    public final void run() {
      outer.presenter.view.hideLoading();
    }
  }
