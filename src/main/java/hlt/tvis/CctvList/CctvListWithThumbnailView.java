/*
 * Screen contract the thumbnail presenter drives: progress and empty states, the thumbnail
 * adapter, its item clicks and a context.
 */
package hlt.tvis.CctvList;

import android.content.Context;
import android.widget.AdapterView;

import hlt.tvis.adapter.CctvListWithThumbnailAdapter;

public interface CctvListWithThumbnailView {
    void setOnItemClickListener(AdapterView.OnItemClickListener listener);

    void setAdapter(CctvListWithThumbnailAdapter adapter);

    void showProgress();

    Context getContext();

    void showEmpty();
}
