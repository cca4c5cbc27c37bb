/*
 * Loads the CCTV status list from a remote endpoint and hands the result to a list adapter that is
 * shown on the UI thread.
 */
package hlt.tvis.CctvList;

import android.app.Activity;
import android.content.Context;

import hlt.tvis.adapter.CctvListAdapter;
import hlt.tvis.client.ApiClientImpl;

import java.util.List;

class CctvListPresenterImpl implements CctvListPresenter {
    public final CctvListView view;
    public final Context context;
    public List cctvList;

    public CctvListPresenterImpl(CctvListView view) {
        this.view = view;
        context = view.getContext();
    }

    /**
     * Hides the empty view and starts the refresh indicator before sending; CctvListLoadListener
     * receives the response together with this presenter.
     */
    public final void loadCctvs() {
        view.hideEmptyView();
        view.startRefreshing();
        ApiClientImpl.create().sendRequest("http://cctv.camera-service.example/maps/api.php?method=cctv.status",
                null, new CctvListLoadListener(this));
    }

    /**
     * เอาไว้ show รายชื่อกล้อง แบบ List
     * @param impl presenter ที่ใช้แสดง
     * @param list cctvList ที่จะแสดง
     */
    public static void showCctvs(CctvListPresenterImpl impl, List list) {
        // This is the view's own context, and it is cast to Activity below, so the view must be an
        // Activity such as CCTVListActivity.
        Context context = impl.context;
        final CctvListAdapter adapter = new CctvListAdapter(context, list);
        final CctvItemClickListener clickListener = new CctvItemClickListener(impl, list);
        ((Activity) context).runOnUiThread(new CctvListShowRunnable(impl, adapter, clickListener));
    }
}
