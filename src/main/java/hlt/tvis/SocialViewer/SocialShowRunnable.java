/*
 * Carries a parsed Social onto the UI thread and there passes it to showSocial, reaching the
 * presenter through the fetch listener.
 */
package hlt.tvis.SocialViewer;

import hlt.tvis.model.Social;

class SocialShowRunnable implements Runnable {

    public final SocialFetchListener listener;
    public final Social social;

    public SocialShowRunnable(SocialFetchListener listener, Social social) {
        this.listener = listener;
        this.social = social;
    }

    @Override
    public void run() {
        listener.presenter.showSocial(social);
    }
}
