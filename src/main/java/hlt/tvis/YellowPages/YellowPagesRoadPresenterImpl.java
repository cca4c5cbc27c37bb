/*
 * Loads the road list from a raw JSON resource and gives the view an adapter that also gets the
 * favorite road manager and its saved road ids. Favorites are loaded first. The file is then read
 * as UTF-8 in chunks of up to 1024 chars and parsed as an array, and each object is copied into
 * items.
 */
package hlt.tvis.YellowPages;

import hlt.tvis.R;

class YellowPagesRoadPresenterImpl implements hlt.tvis.YellowPages.YellowPagesRoadPresenter {
    public org.json.JSONArray items;
    public final hlt.tvis.YellowPages.YellowPagesRoadView view;

    public YellowPagesRoadPresenterImpl(hlt.tvis.YellowPages.YellowPagesRoadView view)
    {
        this.view = view;
    }

    // Reads the raw road list and hands an adapter for it, with the saved favorites, to the view
    public void loadRoads()
    {
        this.items = new org.json.JSONArray();
        hlt.tvis.manager.FavoriteRoadManager favoriteRoadManager = new hlt.tvis.manager.FavoriteRoadManager(this.view.getHostContext());
        favoriteRoadManager.load();
        // Read after load so the adapter gets the saved ids; the same manager is passed along with
        // them.
        String[] roadIds = favoriteRoadManager.roadIds;
        java.io.InputStream stream = this.view.getHostContext().getResources().openRawResource(R.raw.yellowpages_roads);
        java.io.Writer writer = new java.io.StringWriter();
        char[] buffer = new char[1024];
        try {
            java.io.Reader reader = new java.io.BufferedReader(new java.io.InputStreamReader(stream, "UTF-8"));
            // Example: a 2500-char file takes several reads of up to 1024 chars each until read
            // returns -1, and the StringWriter joins them in order.
            while(true) {
                int read = reader.read(buffer);
                if (read == -1) {
                    break;
                }
                writer.write(buffer, 0, read);
            }
            String content = writer.toString();
            org.json.JSONArray array = new org.json.JSONArray(content);
            int i = 0;
            while (i < array.length()) {
                this.items.put(array.getJSONObject(i));
                i++;
            }
            this.view.setRoadAdapter(new hlt.tvis.adapter.YellowPagesRoadAdapter(this.view.getHostContext(), this.items, favoriteRoadManager, roadIds));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                stream.close();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
    }
}
