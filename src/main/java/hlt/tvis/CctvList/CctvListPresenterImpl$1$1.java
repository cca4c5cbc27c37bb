package hlt.tvis.CctvList;

class CctvListPresenterImpl$1$1 implements Runnable {
   public final CctvListPresenterImpl$1 callback;

   public CctvListPresenterImpl$1$1(CctvListPresenterImpl$1 callback) {
      this.callback = callback;
   }

   @Override
   public final void run() {
      this.callback.presenter.view.showEmpty();
   }
}
