/*
 * Marker interface for the route presenter; it declares no methods.
 */
package hlt.tvis.Shortcut;

interface ShortcutBangkokRoutePresenter {
}
