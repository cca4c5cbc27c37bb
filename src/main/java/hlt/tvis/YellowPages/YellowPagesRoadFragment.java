package hlt.tvis.YellowPages;

/**
 * Road tab: lists roads read from a raw resource, together with the saved favourite road ids.
 * Tapping one opens traffic results.
 */
public class YellowPagesRoadFragment extends hlt.tvis.base.BaseFragment implements hlt.tvis.YellowPages.YellowPagesRoadView {
    public hlt.tvis.YellowPages.YellowPagesRoadPresenterImpl presenter;
    public android.widget.ListView listView;

    public YellowPagesRoadFragment()
    {
        return;
    }

    @Override
    public android.content.Context getHostContext()
    {
        return this.getContext();
    }

    @Override
    public final void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState)
    {
        this.listView = view.findViewById(2131296555);
        // Same order as the emergency tab: the presenter is built in onCreateView, and listView is
        // set before loadRoads sets the adapter.
        this.presenter.loadRoads();
        this.listView.setOnItemClickListener(new hlt.tvis.YellowPages.YellowPagesRoadFragment$1(this));
        return;
    }

    @Override
    public final void setRoadAdapter(hlt.tvis.adapter.YellowPagesRoadAdapter adapter)
    {
        this.listView.setAdapter(adapter);
        return;
    }

    @Override
    public final android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState)
    {
        // Inflates the same layout as the emergency tab.
        this.presenter = new hlt.tvis.YellowPages.YellowPagesRoadPresenterImpl(this);
        return inflater.inflate(2131493035, container, false);
    }
}
