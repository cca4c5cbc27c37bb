/*
 * Presenter contract the activity uses; it only calls pause, from onPause.
 */
package hlt.tvis.SocialAndStateNewsList;

public interface SocialAndStateNewsListPresenter {
    void pause();
}
