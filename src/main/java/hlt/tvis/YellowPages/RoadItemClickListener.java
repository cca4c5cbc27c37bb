/*
 * Opens the traffic result screen for a tapped road, sending the whole road list as a JSON string
 * together with the tapped position and a "next" flag set to true.
 */
package hlt.tvis.YellowPages;

class RoadItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    public final hlt.tvis.YellowPages.YellowPagesRoadFragment fragment;

    public RoadItemClickListener(hlt.tvis.YellowPages.YellowPagesRoadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(android.widget.AdapterView parent, android.view.View view, int position, long id)
    {
        android.content.Intent intent = new android.content.Intent(this.fragment.getContext(), hlt.tvis.TrafficResultActivity.class);
        android.os.Bundle bundle = new android.os.Bundle();
        // The full list is sent rather than the single item; the position under "index" marks
        // which entry was tapped.
        bundle.putString("json", this.fragment.presenter.items.toString());
        bundle.putInt("index", position);
        bundle.putBoolean("next", true);
        intent.putExtras(bundle);
        this.fragment.getContext().startActivity(intent);
    }
}
