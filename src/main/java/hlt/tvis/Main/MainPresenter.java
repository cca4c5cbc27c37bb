/*
 * Empty presenter type for the main screen, implemented by MainPresenterImpl.
 */
package hlt.tvis.Main;

interface MainPresenter {
}
