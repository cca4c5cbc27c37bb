/*
 * Hosts the CCTV viewer screen. It builds a presenter from its own intent and lets that presenter
 * fill a TabHost and ViewPager with image fragments. It steps between cameras when a pan gesture
 * is reported. Every touch reaches the pan listener through dispatchTouchEvent, while the pager
 * ignores swipes. Whether a pan moves therefore depends on the next and previous buttons'
 * clickable state, which the presenter sets. The static selectedIndex is shared with the
 * presenter, which reads and changes it.
 */
package hlt.tvis.CctvViewer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TabHost;

import androidx.appcompat.app.ActionBar;
import androidx.viewpager.widget.ViewPager;

import hlt.tvis.PlaceController;
import hlt.tvis.R;
import hlt.tvis.base.BaseFragmentActivity;
import hlt.tvis.utils.OnPanTouchListener;

/**
 * 하나의 이미지를 보여줄지 전 후 이미지를 보여줘야할지...
 */

public class CCTVViewerActivity extends BaseFragmentActivity implements OnPanTouchListener.OnPanDirectionListener, CctvViewerMainView {
    @Override
    public final Context getContext() {
        return this;
    }

    /**
     * Static, so the index outlives a single activity instance; the presenter writes it when
     * loading in next mode and on every step.
     */
    public static int selectedIndex = 0;
    public TabHost tabHost;
    public ViewPager viewPager;
    public ImageButton nextButton, prevButton;
    public OnPanTouchListener panTouchListener;
    public CctvViewerMainPresenter presenter;

    public CCTVViewerActivity() {
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Fed before normal dispatch, so pans are still seen although the pager's own touch
        // listener consumes everything that reaches it.
        panTouchListener.handleTouch(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cctv_viewer);
        ActionBar actionBar = this.getSupportActionBar();
        actionBar.show();
        actionBar.setTitle(R.string.title_cctv_viewer);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Must exist before loadFromIntent and setupTabs below; setupTabs reads the camera that
        // loadFromIntent picks, so that order has to hold.
        presenter = new CctvViewerMainPresenterImpl(this);
        nextButton = (ImageButton) findViewById(R.id.nextBtn);
        prevButton = (ImageButton) findViewById(R.id.prevBtn);
        panTouchListener = new OnPanTouchListener(this, nextButton, prevButton);
        tabHost = (TabHost) findViewById(android.R.id.tabhost);
        tabHost.setup();
        viewPager = (ViewPager) findViewById(R.id.cctv_viewpager);
        // swallow touches so the pager cannot be swiped directly
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        ((CctvViewerMainPresenterImpl) presenter).loadFromIntent(getIntent());
        ((CctvViewerMainPresenterImpl) presenter).setupTabs(tabHost, viewPager);
        // Restores the tab whose tag was saved in onSaveInstanceState; the tag is the tab title
        // string, and this runs after the tabs are rebuilt so it can be matched.
        if (savedInstanceState != null) {
            tabHost.setCurrentTabByTag(savedInstanceState.getString("tab"));
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.cctv_viewer, menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        presenter = null;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Opens PlaceController with the current camera's location, which the presenter refreshes
        // on each load or step; every other item, including home/up, goes back.
        if (id == R.id.action_map) {
            CctvViewerMainPresenterImpl impl = (CctvViewerMainPresenterImpl) presenter;
            Context context = impl.context;
            Intent intent = new Intent(context, PlaceController.class);
            intent.putExtra("data", impl.location);
            context.startActivity(intent);
        } else {
            onBackPressed();
        }
        return true;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("tab", tabHost.getCurrentTabTag());
    }

    @Override
    public final void onPanDirection(int direction) {
        // Direction 0 steps forward and 1 steps back, each only while the matching button is
        // clickable; after a step the tabs are rebuilt from scratch. Any exception is printed and
        // swallowed.
        try {
            if (direction == 0 && nextButton.isClickable()) {
                ((CctvViewerMainPresenterImpl) presenter).goNext();
                ((CctvViewerMainPresenterImpl) presenter).setupTabs(tabHost, viewPager);
            } else if (direction == 1 && prevButton.isClickable()) {
                ((CctvViewerMainPresenterImpl) presenter).goPrevious();
                ((CctvViewerMainPresenterImpl) presenter).setupTabs(tabHost, viewPager);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void setNextEnabled(boolean encabled) {
        // Clickability doubles as the gate that onPanDirection checks before stepping.
        nextButton.setClickable(encabled);
    }

    @Override
    public final void setPrevEnabled(boolean enabled) {
        prevButton.setClickable(enabled);
    }
}
