/*
 * Marker interface for the shortcut screen presenter; it declares no methods.
 */
package hlt.tvis.Shortcut;

interface ShortcutPresenter {

}
