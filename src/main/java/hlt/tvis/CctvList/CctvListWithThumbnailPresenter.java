/*
 * Marker type for the thumbnail list presenter; it declares no methods.
 */
package hlt.tvis.CctvList;

public interface CctvListWithThumbnailPresenter {
}
