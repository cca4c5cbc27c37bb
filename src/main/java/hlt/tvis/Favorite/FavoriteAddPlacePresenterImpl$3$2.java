package hlt.tvis.Favorite;

/**
 * Hides loading on the UI thread after a not-found reply.
 */
class FavoriteAddPlacePresenterImpl$3$2 implements Runnable {
    public final FavoriteAddPlacePresenterImpl$3 outer;

    public FavoriteAddPlacePresenterImpl$3$2(FavoriteAddPlacePresenterImpl$3 outer) {
      this.outer = outer;
    }

    @Override
    public final void run() {
      outer.presenter.view.hideLoading();
    }
  }
