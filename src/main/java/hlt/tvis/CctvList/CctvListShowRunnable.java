/*
 * Puts a prepared adapter and row-click listener on the presenter's view, then hides its empty
 * view. It holds all three objects, so a loader can hand the whole display step to another thread
 * as one Runnable.
 */
package hlt.tvis.CctvList;

import android.widget.AdapterView;

import hlt.tvis.adapter.CctvListAdapter;

class CctvListShowRunnable implements Runnable {
   public final CctvListAdapter adapter;
   public final AdapterView.OnItemClickListener clickListener;
   public final CctvListPresenterImpl presenter;

   public CctvListShowRunnable(CctvListPresenterImpl presenter, CctvListAdapter adapter,
         AdapterView.OnItemClickListener clickListener) {
      this.presenter = presenter;
      this.adapter = adapter;
      this.clickListener = clickListener;
   }

   @Override
   public final void run() {
      this.presenter.view.setAdapter(this.adapter);
      this.presenter.view.setOnItemClickListener(this.clickListener);
      this.presenter.view.hideEmptyView();
   }
}
