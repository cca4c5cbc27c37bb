/*
 * Removes the confirmed road through the presenter's road manager. On success it reloads the roads
 * and installs a new adapter built from them. Any other result code shows an unsave error message.
 */
package hlt.tvis.Favorite;

import android.app.Activity;
import android.content.DialogInterface;

import hlt.tvis.R;
import hlt.tvis.TVISUtils;
import hlt.tvis.adapter.FavoriteAdapter;

import org.json.JSONObject;

class RemoveRoadConfirmListener implements DialogInterface.OnClickListener {
    public final JSONObject road;
    public final FavoriteItemListener parentListener;

    public RemoveRoadConfirmListener(FavoriteItemListener parentListener, JSONObject road) {
        this.parentListener = parentListener;
        this.road = road;
    }

    public void onClick(DialogInterface dialog, int which) {
        FavoritePresenterImpl presenter = parentListener.presenter;
        // 2 signals that the road was removed
        if (presenter.roadManager.removeRoad(road) == 2) {
            // The list is reloaded from the manager rather than edited in place.
            // presenter.favorites is replaced so that later item taps serialize the updated list.
            presenter.roadManager.load();
            presenter.favorites = presenter.roadManager.roads;
            // A new adapter is built with the same favorite manager and listener, so the list
            // keeps its tap behaviour.
            presenter.view.setAdapter(new FavoriteAdapter((Activity) presenter.view.getContext(), presenter.favorites, presenter.favoriteManager, presenter.favoriteListener));
        } else {
            TVISUtils.showMessage((Activity) presenter.view.getContext(), presenter.view.getContext().getString(R.string.error_unsave_road));
        }
    }
}
