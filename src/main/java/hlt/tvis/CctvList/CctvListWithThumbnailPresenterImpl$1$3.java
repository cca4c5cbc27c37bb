package hlt.tvis.CctvList;

import android.app.Activity;

import hlt.tvis.TVISUtils;

class CctvListWithThumbnailPresenterImpl$1$3 implements Runnable {
   public final CctvListWithThumbnailPresenterImpl$1 callback;

   public CctvListWithThumbnailPresenterImpl$1$3(CctvListWithThumbnailPresenterImpl$1 callback) {
      this.callback = callback;
   }

   @Override
   public final void run() {
      TVISUtils.showMessage((Activity)this.callback.presenter.context, this.callback.presenter.context.getResources().getString(2131820590));
      ((Activity)this.callback.presenter.context).finish();
   }
}
