/*
 * Marker interface for the road-favorites presenter; it declares no methods.
 */
package hlt.tvis.Favorite;

interface FavoriteAddRoadPresenter {

}
