/*
 * Filters the stored camera list when a search is submitted. It hides the keyboard and shows only
 * the cameras whose name contains the query.
 */
package hlt.tvis.CctvList;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SearchView;

import hlt.tvis.model.CCTV;

import java.util.ArrayList;
import java.util.List;

class CctvSearchListener implements SearchView.OnQueryTextListener {
   public final CctvListPresenterImpl presenter;
   public final SearchView searchView;

   public CctvSearchListener(CctvListPresenterImpl presenter, SearchView searchView) {
      this.presenter = presenter;
      this.searchView = searchView;
   }

   @Override
   public final boolean onQueryTextChange(String newText) {
      // Returning false leaves text changes to the SearchView's default handling, so filtering
      // happens only on submit.
      return false;
   }

   @Override
   public final boolean onQueryTextSubmit(String query) {
      InputMethodManager inputMethodManager = (InputMethodManager)this.presenter.context.getSystemService(Context.INPUT_METHOD_SERVICE);
      inputMethodManager.hideSoftInputFromWindow(((Activity)this.presenter.context).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
      this.searchView.clearFocus();
      List cctvs = this.presenter.cctvList;
      ArrayList result = new ArrayList();
      Log.d("TVISDEBUG", "Search for keyword \"" + query + "\"");

      for(int i = 0; i < cctvs.size(); ++i) {
         CCTV cctv = (CCTV)cctvs.get(i);
         // The match is case-sensitive and can fall anywhere in the name. Query "Road" keeps "Main
         // Road 2" but not "main road", and an empty query keeps every camera.
         if(cctv.name.contains(query)) {
            result.add(cctv);
         }
      }

      CctvListPresenterImpl.showCctvs(this.presenter, result);
      return true;
   }
}
