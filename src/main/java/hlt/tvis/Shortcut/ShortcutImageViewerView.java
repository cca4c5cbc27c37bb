/*
 * Marker interface for the image viewer screen; it declares no methods.
 */
package hlt.tvis.Shortcut;

interface ShortcutImageViewerView {

}
