package hlt.tvis.Shortcut;

import hlt.tvis.client.ApiClient;

/**
 * The directions listener of the route screen; RouteDrawRunnable draws its presenter's route.
 */
abstract class ShortcutBangkokRoutePresenterImpl$1 implements ApiClient.Listener {
    public final ShortcutBangkokRoutePresenterImpl presenter;

    public ShortcutBangkokRoutePresenterImpl$1(ShortcutBangkokRoutePresenterImpl presenter) {
        this.presenter = presenter;
    }
}
