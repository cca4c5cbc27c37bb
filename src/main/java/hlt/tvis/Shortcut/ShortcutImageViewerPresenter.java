/*
 * Marker interface for the image viewer presenter; it declares no methods.
 */
package hlt.tvis.Shortcut;

interface ShortcutImageViewerPresenter {

}
