/*
 * Marker type for the plain CCTV list presenter; it declares no methods.
 */
package hlt.tvis.CctvList;

public interface CctvListPresenter {
    
}
