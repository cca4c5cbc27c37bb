/*
 * Shows the presenter's empty view. The load listener posts this to the UI thread when no cameras
 * remain.
 */
package hlt.tvis.CctvList;

class CctvListEmptyRunnable implements Runnable {
   public final CctvListLoadListener callback;

   public CctvListEmptyRunnable(CctvListLoadListener callback) {
      this.callback = callback;
   }

   @Override
   public final void run() {
      this.callback.presenter.view.showEmpty();
   }
}
