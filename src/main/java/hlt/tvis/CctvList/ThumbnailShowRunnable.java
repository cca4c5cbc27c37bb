/*
 * Shows the loaded thumbnails on the UI thread. A non-empty list gets the presenter's adapter and
 * the tap listener, and an empty one gets the empty view.
 */
package hlt.tvis.CctvList;

import android.widget.AdapterView;

class ThumbnailShowRunnable implements Runnable {
   public final ThumbnailLoadListener callback;
   public final AdapterView.OnItemClickListener clickListener;

   public ThumbnailShowRunnable(ThumbnailLoadListener callback,
         AdapterView.OnItemClickListener clickListener) {
      this.callback = callback;
      this.clickListener = clickListener;
   }

   @Override
   public final void run() {
      // The size is checked when the runnable runs, not when it was posted.
      if(this.callback.presenter.cctvList.size() > 0) {
         this.callback.presenter.view.setAdapter(this.callback.presenter.adapter);
         this.callback.presenter.view.setOnItemClickListener(this.clickListener);
      } else {
         this.callback.presenter.view.showEmpty();
      }

   }
}
