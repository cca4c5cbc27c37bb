/*
 * Empty presenter interface implemented by SocialViewerPresenterImpl; it declares no methods.
 */
package hlt.tvis.SocialViewer;

public interface SocialViewerPresenter {

}
