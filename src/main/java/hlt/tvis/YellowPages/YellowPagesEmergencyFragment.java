/*
 * Shows emergency categories in a list. onCreateView creates the presenter. onViewCreated finds
 * the list, asks the presenter to load the categories, and sets a click listener that opens the
 * detail screen for the tapped category.
 */
package hlt.tvis.YellowPages;

import hlt.tvis.R;

public class YellowPagesEmergencyFragment extends hlt.tvis.base.BaseFragment implements hlt.tvis.YellowPages.YellowPagesEmergencyView {
    public hlt.tvis.YellowPages.YellowPagesEmergencyPresenterImpl presenter;
    public android.widget.ListView listView;

    public YellowPagesEmergencyFragment()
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
        // The list must be found before loading, because loadCategories calls setCategoryAdapter
        // right away.
        this.listView = view.findViewById(R.id.shortcutregion_list);
        this.presenter.loadCategories();
        this.listView.setOnItemClickListener(new EmergencyItemClickListener(this));
    }

    @Override
    public final void setCategoryAdapter(hlt.tvis.adapter.CallCategoryListAdapter adapter)
    {
        this.listView.setAdapter(adapter);
    }

    @Override
    public final android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState)
    {
        this.presenter = new hlt.tvis.YellowPages.YellowPagesEmergencyPresenterImpl(this);
        return inflater.inflate(R.layout.fragment_list, container, false);
    }
}
