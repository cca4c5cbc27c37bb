/*
 * Declares no methods; the activity casts it to CctvViewerMainPresenterImpl for every call.
 */
package hlt.tvis.CctvViewer;

public interface CctvViewerMainPresenter {
}
