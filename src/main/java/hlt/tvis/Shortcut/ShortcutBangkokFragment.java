/*
 * Shows the Bangkok shortcut list as one tab of the shortcut screen. The presenter is created in
 * onCreateView, and the widgets are bound and loading starts in onViewCreated. showToast and
 * setAdapter are called from request callbacks, so they post widget changes to the UI thread and
 * do nothing once the fragment has no activity.
 */
package hlt.tvis.Shortcut;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import hlt.tvis.R;
import hlt.tvis.TVISUtils;
import hlt.tvis.adapter.ShortcutBangkokAdapter;
import hlt.tvis.base.BaseFragment;

public class ShortcutBangkokFragment extends BaseFragment implements ShortcutBangkokView {

    public SwipeRefreshLayout swipeRefresh;
    public ListView listView;

    public ShortcutBangkokPresenterImpl presenter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The presenter is created before the views exist, but loadList only runs after they are
        // bound in onViewCreated.
        presenter = new ShortcutBangkokPresenterImpl(this);
        return inflater.inflate(R.layout.fragment_shortcut_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
       this.swipeRefresh = (SwipeRefreshLayout)view.findViewById(R.id.swipe_refresh_layout);
       this.listView = (ListView)view.findViewById(R.id.list_shortcut_fragment);


       // Refresh and item clicks are handled by separate listener classes that receive this
       // fragment.
       swipeRefresh.setOnRefreshListener(new BangkokRefreshListener(this));
       listView.setOnItemClickListener(new BangkokItemClickListener(this));
       // Registers this fragment to build the list's context menu.
       listView.setOnCreateContextMenuListener(this);

       presenter.loadList();
    }

    @Override
    public void showToast(String msg) {
        // getActivity() is null when the fragment is detached, and a callback arriving then is
        // dropped.
        if (getActivity() != null) {
            // Called from the request callback, so the spinner change is posted to the UI thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    swipeRefresh.setRefreshing(false);
                }
            });
            // The message itself is shown from the calling thread; only the spinner change is
            // posted.
            TVISUtils.showMessage(getActivity(), msg);
        }
    }

    @Override
    public void setAdapter(final ShortcutBangkokAdapter adapter) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The spinner stops in the same UI-thread step that swaps in the adapter.
                        swipeRefresh.setRefreshing(false);
                        listView.setAdapter(adapter);
                    }
                });
            }


    }
}
