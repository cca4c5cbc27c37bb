/*
 * Picks which camera the viewer shows and builds its tabs. loadFromIntent reads either a single
 * camera or a list with a start index; the list is either serialized or a JSON array string.
 * getCctvAt resolves an index against whichever source is present, and goNext and goPrevious step
 * the shared static CCTVViewerActivity.selectedIndex. After every load or step, updateNavButtons
 * sets the view's next and previous controls from the index and list length. It also stores the
 * camera's location for the map action. setupTabs must follow a load, since it reads the current
 * camera.
 */
package hlt.tvis.CctvViewer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.BaseBundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import hlt.tvis.R;
import hlt.tvis.adapter.TabsAdapter;
import hlt.tvis.model.CCTV;
import hlt.tvis.model.LocationObject;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

class CctvViewerMainPresenterImpl implements CctvViewerMainPresenter {
    public final CctvViewerMainView view;
    public final Context context;
    /**
     * True only when the intent's "next" extra is set; otherwise both navigation controls stay
     * off.
     */
    public boolean nextMode = false;
    public JSONArray jsonArray;
    public List<CCTV> cctvList;
    public CCTV cctv;
    public LocationObject location;
    public final String tag = getClass().getSimpleName();

    public CctvViewerMainPresenterImpl(CctvViewerMainView view) {
        this.view = view;
        this.context = view.getContext();
    }

    public final void loadFromIntent(Intent intent) {
        // A single camera wins: when it is present, no list, JSON or index is read and nextMode
        // stays false.
        this.cctv = (CCTV) intent.getSerializableExtra("cctv_object");
        if (this.cctv == null) {
            this.cctvList = (List<CCTV>) intent.getSerializableExtra("cctv_list");

            if (this.cctvList == null) {
                Log.e(getClass().getSimpleName(), "cctv_list = null");
            }

            BaseBundle extras = intent.getExtras();
            try {
                if (extras.containsKey("json")) {
                    jsonArray = new JSONArray(extras.getString("json"));
                }
                // getBoolean and getInt fall back to false and 0 when the key is absent.
                nextMode = extras.getBoolean("next");

                if (nextMode) {
                    // The assignment writes the start index into the shared static before that
                    // camera is fetched.
                    this.cctv = getCctvAt(CCTVViewerActivity.selectedIndex = extras.getInt("index"));
                } else {
                    this.cctv = getCctvAt(0);
                }
                Log.d(tag, "getData: selectedIndex = " + CCTVViewerActivity.selectedIndex);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        updateNavButtons(this.cctv);
    }

    public final CCTV getCctvAt(int index) {
        CCTV cctv = null;
        // The serialized list is tried first, then the JSON array; with neither, null is returned.
        // A JSON read failure is printed and also yields null.
        if (cctvList != null)
            cctv = cctvList.get(index);
        else if (jsonArray != null)
            try {
                cctv = new CCTV(jsonArray.getJSONObject(index));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        return cctv;
    }

    public final void setupTabs(TabHost tabHost, ViewPager viewPager) {
        tabHost.clearAllTabs();
        viewPager.removeAllViews();
        TabsAdapter mTabsAdapter = new TabsAdapter((FragmentActivity) context, tabHost, viewPager);
        mTabsAdapter.addTab(tabHost.newTabSpec(context.getString(R.string.tab_title_gif_view)).setIndicator(context.getString(R.string.tab_title_gif_view)), CCTVViewerGIFFragment.class);
        // The JPG tab is added only for a non-empty refresh URL; otherwise the lone GIF tab's
        // indicator layout height is set to zero.
        if (!cctv.refreshJpgUrl.equals("")) {
            mTabsAdapter.addTab(tabHost.newTabSpec(context.getString(R.string.tab_title_jpg_view)).setIndicator(context.getString(R.string.tab_title_jpg_view)), CCTVViewerRefreshJPGFragment.class);
        } else {
            ViewGroup.LayoutParams params = tabHost.getTabWidget().getChildAt(0).getLayoutParams();
            params.height = 0;
        }
        TabWidget tabWidget = (TabWidget) tabHost.findViewById(android.R.id.tabs);

        for (int i = 0; i < tabWidget.getChildCount(); i++) {
            View v = tabWidget.getChildTabViewAt(i);
            v.setBackgroundResource(R.drawable.cctv_viewer_tabs_indicator_selector);
            String FONT_PATH = context.getResources().getString(R.string.project_font);
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), FONT_PATH);
            TextView tabTextView = (TextView) v.findViewById(android.R.id.title);
            tabTextView.setTypeface(typeface);
            // The first tab's title uses 14sp, any later one 12sp.
            if (i == 0) {
                tabTextView.setTextSize(14f);
            } else {
                tabTextView.setTextSize(12f);
            }
        }
    }

    public final void goPrevious() {
        // Pre-decrement moves the shared index before the lookup. No bound is checked here; the
        // activity calls this only while the previous button is clickable.
        updateNavButtons(this.cctv = getCctvAt(--CCTVViewerActivity.selectedIndex));
    }

    public final void goNext() {
        updateNavButtons(this.cctv = getCctvAt(++CCTVViewerActivity.selectedIndex));
    }

    public final void updateNavButtons(CCTV cctv) {
        if (nextMode) {
            // Length comes from the JSON array first, then the list, which is the reverse of
            // getCctvAt's order. Example with 5 items: index 4 enables only previous, 0 only next
            // and 2 both, while a single item disables both.
            int len = 0;
            if (jsonArray != null) {
                len = jsonArray.length();
            } else if (cctvList != null) {
                len = cctvList.size();
            }
            if (len == 1) {
                view.setPrevEnabled(false);
                view.setNextEnabled(false);
            } else {
                int size = 0;
                if (jsonArray != null) {
                    size = jsonArray.length();
                } else if (cctvList != null) {
                    size = cctvList.size();
                }
                if (CCTVViewerActivity.selectedIndex == size - 1) {
                    view.setPrevEnabled(true);
                    view.setNextEnabled(false);
                } else if (CCTVViewerActivity.selectedIndex == 0) {
                    view.setPrevEnabled(false);
                    view.setNextEnabled(true);
                } else {
                    view.setPrevEnabled(true);
                    view.setNextEnabled(true);
                }
            }
        } else {
            view.setPrevEnabled(false);
            view.setNextEnabled(false);
        }
        // Kept for the activity's map menu item.
        this.location = new LocationObject(cctv.latitude, cctv.longitude);
    }
}
