/*
 * What the road presenter needs from its screen: a context and a way to display the road adapter.
 */
package hlt.tvis.Favorite;

import android.content.Context;

import hlt.tvis.adapter.FavoriteRoadAdapter;

interface FavoriteAddRoadView {
  Context getContext();
  void showRoads(FavoriteRoadAdapter roads);
}
