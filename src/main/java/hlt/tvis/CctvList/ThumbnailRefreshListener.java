/*
 * Reloads the thumbnail camera list on swipe-to-refresh. The activity's presenter must be a
 * CctvListWithThumbnailPresenterImpl, or the cast throws.
 */
package hlt.tvis.CctvList;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class ThumbnailRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
   public final CctvListWithThumbnailActivity activity;

   public ThumbnailRefreshListener(CctvListWithThumbnailActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onRefresh() {
      ((CctvListWithThumbnailPresenterImpl)this.activity.presenter).loadCctvs();
   }
}
