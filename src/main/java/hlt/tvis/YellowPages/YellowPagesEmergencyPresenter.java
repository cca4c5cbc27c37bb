/*
 * Marker interface with no methods; the fragment uses the implementing class directly.
 */
package hlt.tvis.YellowPages;

interface YellowPagesEmergencyPresenter {
}
