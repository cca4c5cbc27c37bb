/*
 * Empty interface implemented by SmartIvrPresenterImpl; it declares no methods.
 */
package hlt.tvis.SmartIvr;

interface SmartIvrPresenter {
}
