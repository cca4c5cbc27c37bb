package hlt.tvis.Shortcut;

import hlt.tvis.client.ApiClient;

/**
 * The directions listener of the route screen; RouteDrawRunnable draws its presenter's route.
 */
abstract class BangkokRouteListener implements ApiClient.Listener {
    public final ShortcutBangkokRoutePresenterImpl presenter;

    public BangkokRouteListener(ShortcutBangkokRoutePresenterImpl presenter) {
        this.presenter = presenter;
    }
}
