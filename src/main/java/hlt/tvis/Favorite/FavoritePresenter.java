/*
 * Marker interface for the favorites presenter; it declares no methods.
 */
package hlt.tvis.Favorite;

interface FavoritePresenter {

}
