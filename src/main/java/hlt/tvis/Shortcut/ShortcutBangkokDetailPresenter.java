/*
 * Marker interface for the detail presenter; it declares no methods.
 */
package hlt.tvis.Shortcut;

interface ShortcutBangkokDetailPresenter {
}
