package hlt.tvis.Favorite;

/**
 * Empty interface. Callers use FavoriteAddPlacePresenterImpl directly.
 */
interface FavoriteAddPlacePresenter {
}
