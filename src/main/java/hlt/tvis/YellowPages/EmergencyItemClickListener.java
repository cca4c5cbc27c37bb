/*
 * Opens the detail list for a tapped emergency category, passing that category's "data" array as a
 * JSON string and its "type_th" field as the title.
 */
package hlt.tvis.YellowPages;

class EmergencyItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    public final hlt.tvis.YellowPages.YellowPagesEmergencyFragment fragment;

    public EmergencyItemClickListener(hlt.tvis.YellowPages.YellowPagesEmergencyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(android.widget.AdapterView parent, android.view.View view, int position, long id)
    {
        // A missing "data" array or title key throws JSONException, which is only printed, so the
        // tap then does nothing.
        try {
            org.json.JSONArray data = this.fragment.presenter.items.getJSONObject(position).getJSONArray("data");
            android.content.Intent intent = new android.content.Intent(this.fragment.getContext(), hlt.tvis.YellowPages.YellowPagesEmergencyDetailActivity.class);
            try {
                android.os.Bundle bundle = new android.os.Bundle();
                // The detail activity reads these two extras under the keys "json" and "title".
                bundle.putString("json", data.toString());
                bundle.putString("title", this.fragment.presenter.items.getJSONObject(position).getString("type_th"));
                intent.putExtras(bundle);
                this.fragment.getContext().startActivity(intent);
            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
    }
}
