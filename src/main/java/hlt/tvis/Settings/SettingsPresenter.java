/*
 * Marker interface for the settings presenter; it declares no methods.
 */
package hlt.tvis.Settings;

interface SettingsPresenter {
}
