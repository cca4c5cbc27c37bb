/*
 * Close button of the camera search. It restores the full stored camera list, clears the query
 * text and collapses the search menu item.
 */
package hlt.tvis.CctvList;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;

class CctvSearchCloseListener implements View.OnClickListener {
   public final CctvListPresenterImpl presenter;
   public final SearchView searchView;
   public final MenuItem menuItem;

   public CctvSearchCloseListener(CctvListPresenterImpl presenter, SearchView searchView, MenuItem menuItem) {
      this.presenter = presenter;
      this.searchView = searchView;
      this.menuItem = menuItem;
   }

   @Override
   public final void onClick(View view) {
      CctvListPresenterImpl.showCctvs(this.presenter, this.presenter.cctvList);
      // Passing false clears the text without submitting it, so the search listener does not
      // filter again.
      this.searchView.setQuery("", false);
      this.menuItem.collapseActionView();
   }
}
