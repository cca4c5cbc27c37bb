/*
 * Reloads cameras on a swipe-to-refresh gesture. The activity's presenter must be a
 * CctvListPresenterImpl, or the cast throws.
 */
package hlt.tvis.CctvList;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class CctvListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
   public final CCTVListActivity activity;

   public CctvListRefreshListener(CCTVListActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onRefresh() {
      ((CctvListPresenterImpl)this.activity.presenter).loadCctvs();
   }
}
