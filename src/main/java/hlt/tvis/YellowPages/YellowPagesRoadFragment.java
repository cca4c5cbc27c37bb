/*
 * Shows the road list. The presenter is created in onCreateView and used in onViewCreated. That
 * method finds the list, loads the roads into it, and sets a listener that opens the traffic
 * result for the tapped road.
 */
package hlt.tvis.YellowPages;

import hlt.tvis.R;

public class YellowPagesRoadFragment extends hlt.tvis.base.BaseFragment implements hlt.tvis.YellowPages.YellowPagesRoadView {
    public hlt.tvis.YellowPages.YellowPagesRoadPresenterImpl presenter;
    public android.widget.ListView listView;

    public YellowPagesRoadFragment()
    {
    }

    @Override
    public android.content.Context getHostContext()
    {
        return this.getContext();
    }

    @Override
    public final void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState)
    {
        // Found before loadRoads because the presenter sets the adapter at once through
        // setRoadAdapter.
        this.listView = view.findViewById(R.id.shortcutregion_list);
        this.presenter.loadRoads();
        this.listView.setOnItemClickListener(new RoadItemClickListener(this));
    }

    @Override
    public final void setRoadAdapter(hlt.tvis.adapter.YellowPagesRoadAdapter adapter)
    {
        this.listView.setAdapter(adapter);
    }

    @Override
    public final android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState)
    {
        this.presenter = new hlt.tvis.YellowPages.YellowPagesRoadPresenterImpl(this);
        return inflater.inflate(R.layout.fragment_list, container, false);
    }
}
