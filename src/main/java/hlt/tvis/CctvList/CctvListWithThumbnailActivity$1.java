package hlt.tvis.CctvList;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class CctvListWithThumbnailActivity$1 implements SwipeRefreshLayout.OnRefreshListener {
   public final CctvListWithThumbnailActivity activity;

   public CctvListWithThumbnailActivity$1(CctvListWithThumbnailActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onRefresh() {
      ((CctvListWithThumbnailPresenterImpl)this.activity.presenter).loadCctvs();
   }
}
