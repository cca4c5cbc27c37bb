/*
 * Loads emergency categories from a raw JSON resource into items and gives the view an adapter
 * built from them. The resource is read as UTF-8 in chunks of up to 1024 chars and parsed as an
 * array. Each object is then copied into items.
 */
package hlt.tvis.YellowPages;

import hlt.tvis.R;

class YellowPagesEmergencyPresenterImpl implements hlt.tvis.YellowPages.YellowPagesEmergencyPresenter {
    public org.json.JSONArray items;
    public final hlt.tvis.YellowPages.YellowPagesEmergencyView view;

    public YellowPagesEmergencyPresenterImpl(hlt.tvis.YellowPages.YellowPagesEmergencyView view)
    {
        this.view = view;
    }

    // Reads the raw category list and hands an adapter for it to the view
    public void loadCategories()
    {
        java.io.InputStream stream = this.view.getHostContext().getResources().openRawResource(R.raw.emergency_categories);
        java.io.Writer writer = new java.io.StringWriter();
        char[] buffer = new char[1024];
        // Reset before reading, so after any failure items holds only the objects copied so far
        // and no adapter is set.
        this.items = new org.json.JSONArray();
        try {
            java.io.Reader reader = new java.io.BufferedReader(new java.io.InputStreamReader(stream, "UTF-8"));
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
            // The host context is cast to Activity, so the view must be attached to an activity
            // when this runs.
            this.view.setCategoryAdapter(new hlt.tvis.adapter.CallCategoryListAdapter(((android.app.Activity) this.view.getHostContext()), this.items));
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
