package hlt.tvis.Shortcut;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter of the region tab.
 */
public class ShortcutRegionPresenterImpl {
	public final ShortcutRegionView view;

	public ShortcutRegionPresenterImpl(ShortcutRegionView view) {
		this.view = view;
	}

	/**
	 * Flattens the regions into one list: each region's name as a header string, then its items.
	 */
	public static JSONArray prepareRegions(JSONArray regions) throws JSONException {
		JSONArray prepared = new JSONArray();
		for (int i = 0; i < regions.length(); i++) {
			JSONObject region = regions.getJSONObject(i);
			prepared.put(region.getString("name"));
			JSONArray items = region.getJSONArray("items");
			for (int j = 0; j < items.length(); j++) {
				prepared.put(items.getJSONObject(j));
			}
		}
		return prepared;
	}
}
