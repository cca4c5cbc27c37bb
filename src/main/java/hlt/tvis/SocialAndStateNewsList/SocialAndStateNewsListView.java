/*
 * Screen operations the news presenter drives: progress, empty and error states, the list adapter,
 * item and refresh listeners, and the action bar title.
 */
package hlt.tvis.SocialAndStateNewsList;

import android.content.Context;
import android.widget.AdapterView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import hlt.tvis.adapter.SocialStateAdapter;

public interface SocialAndStateNewsListView {
    void showProgress();
    void showEmpty();
    void hideEmptyView();
    void setAdapter(SocialStateAdapter adapter);
    Context getContext();
    void setOnItemClickListener(AdapterView.OnItemClickListener listener);
    void showError();
    void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener);
    void setActionBarTitle(String title);
}
