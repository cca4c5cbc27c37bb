/*
 * Lets the presenter and listeners reach the screen's context, replace the list adapter and ask
 * for call permission.
 */
package hlt.tvis.Favorite;

import android.content.Context;

import hlt.tvis.adapter.FavoriteAdapter;

interface FavoriteView {
    Context getContext();

    void setAdapter(FavoriteAdapter adapter);

    void requestCallPermission();
}
