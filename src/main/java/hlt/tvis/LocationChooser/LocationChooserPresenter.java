/*
 * Marker interface for the location chooser presenter. It declares no methods.
 */
package hlt.tvis.LocationChooser;

interface LocationChooserPresenter {
}
