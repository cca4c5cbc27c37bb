/*
 * Builds the road list for the favorites screen from the bundled raw roads JSON resource and the
 * saved road selections. The whole file is read as UTF-8 text and parsed as a JSON array. Its
 * objects are copied one by one into a new array and wrapped in an adapter, which the view then
 * displays.
 */
package hlt.tvis.Favorite;

import android.app.Activity;

import hlt.tvis.R;
import hlt.tvis.adapter.FavoriteRoadAdapter;
import hlt.tvis.manager.FavoriteRoadManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

import org.json.JSONArray;

class FavoriteAddRoadPresenterImpl implements FavoriteAddRoadPresenter {
  public final FavoriteAddRoadView view;

  public FavoriteAddRoadPresenterImpl(FavoriteAddRoadView view) {
    this.view = view;
  }

  public final void loadRoads(){
    JSONArray roads = new JSONArray();
    FavoriteRoadManager roadManager = new FavoriteRoadManager(view.getContext());
    roadManager.load();
    // Ids of roads saved earlier; they are read after load and passed to the adapter.
    String[] selectedIds = roadManager.roadIds;
    InputStream is = view.getContext().getResources().openRawResource(R.raw.roads);
    Writer writer = new StringWriter();

    // The file is read in chunks of up to 1024 chars until read returns -1; a 2500-char file takes
    // reads of 1024, 1024 and 452.
    char[] buffer = new char[1024];
    try {
      Reader reader = new BufferedReader(
              new InputStreamReader(is, "UTF-8"));
      int n;
      while ((n = reader.read(buffer)) != -1) {
        writer.write(buffer, 0, n);
      }
      String jsonStr = writer.toString();

      JSONArray jsonArray = new JSONArray(jsonStr);
      // Every element must be an object, or getJSONObject throws and no adapter is shown.
      for (int i = 0; i < jsonArray.length(); i++){
        roads.put(jsonArray.getJSONObject(i));
      }

      FavoriteRoadAdapter roadAdapter = new FavoriteRoadAdapter((Activity) view.getContext(), roads, roadManager, selectedIds);
      view.showRoads(roadAdapter);

    } catch (Exception e){
      e.printStackTrace();
    } finally {
      // The resource stream is closed on every path, including after an exception.
      try {
        is.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }
}
