/*
 * Marker interface for the region presenter; it declares no methods.
 */
package hlt.tvis.Shortcut;

public interface ShortcutRegionPresenter {

}
