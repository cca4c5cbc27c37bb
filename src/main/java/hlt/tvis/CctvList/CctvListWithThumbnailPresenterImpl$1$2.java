package hlt.tvis.CctvList;

import android.widget.AdapterView;

import hlt.tvis.adapter.CctvListWithThumbnailAdapter;

class CctvListWithThumbnailPresenterImpl$1$2 implements Runnable {
   public final CctvListWithThumbnailPresenterImpl$1 callback;
   public final AdapterView.OnItemClickListener clickListener;

   public CctvListWithThumbnailPresenterImpl$1$2(CctvListWithThumbnailPresenterImpl$1 callback,
         AdapterView.OnItemClickListener clickListener) {
      this.callback = callback;
      this.clickListener = clickListener;
   }

   @Override
   public final void run() {
      if(this.callback.presenter.cctvList.size() > 0) {
         CctvListWithThumbnailView view = this.callback.presenter.view;
         CctvListWithThumbnailAdapter adapter = this.callback.presenter.adapter;
         view.setAdapter(adapter);
         this.callback.presenter.view.setOnItemClickListener(this.clickListener);
      } else {
         this.callback.presenter.view.showEmpty();
      }

   }
}
