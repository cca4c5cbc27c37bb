/*
 * Screen contract for the location-chooser presenter and listeners: context, progress indicator
 * and favorites list.
 */
package hlt.tvis.LocationChooser;

import android.content.Context;

import hlt.tvis.adapter.FavoriteLocationAdapter;

interface LocationChooserView {
    Context getContext();
    void showProgress();
    void hideProgress();
    void setFavoriteAdapter(FavoriteLocationAdapter favoriteAdapter);
}
