package hlt.tvis.CctvList;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class CCTVListActivity$1 implements SwipeRefreshLayout.OnRefreshListener {
   public final CCTVListActivity activity;

   public CCTVListActivity$1(CCTVListActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onRefresh() {
      ((CctvListPresenterImpl)this.activity.presenter).loadCctvs();
   }
}
