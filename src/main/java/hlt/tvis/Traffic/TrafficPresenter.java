/*
 * Empty interface implemented by TrafficPresenterImpl; it declares no methods.
 */
package hlt.tvis.Traffic;

interface TrafficPresenter {

}
