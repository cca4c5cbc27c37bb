/*
 * Runs on the UI thread after a thumbnail load error. It shows the connection error message, then
 * finishes the presenter's context, which must be an Activity.
 */
package hlt.tvis.CctvList;

import android.app.Activity;

import hlt.tvis.R;
import hlt.tvis.TVISUtils;

class ThumbnailErrorRunnable implements Runnable {
   public final ThumbnailLoadListener callback;

   public ThumbnailErrorRunnable(ThumbnailLoadListener callback) {
      this.callback = callback;
   }

   @Override
   public final void run() {
      TVISUtils.showMessage((Activity)this.callback.presenter.context, this.callback.presenter.context.getResources().getString(R.string.error_connection));
      ((Activity)this.callback.presenter.context).finish();
   }
}
