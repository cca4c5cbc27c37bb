/*
 * Marker interface for the list presenter; it declares nothing.
 */
package hlt.tvis.Shortcut;

interface ShortcutBangkokPresenter {

}
