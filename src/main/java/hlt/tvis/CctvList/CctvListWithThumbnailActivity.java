package hlt.tvis.CctvList;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import hlt.tvis.R;
import hlt.tvis.base.BaseSwipeRefreshActivity;

/**
 * Activity นี้ไว้สำหรับการแสดง List รูปภาพ
 * ออกแบบการทำงานคร่าวๆ CctvListWithThumbnailActivity
 * -> presenter -> load CctvList -> Adapter -> list -> thumblist setOnClickViewActivity
 */
@SuppressLint("InflateParams")
public class CctvListWithThumbnailActivity extends BaseSwipeRefreshActivity implements CctvListWithThumbnailView {
    public CctvListWithThumbnailPresenter presenter;

    /**
     * Setup
     * 1. Setup ตั้งค่า control : Title Bar
     * 2. SwipeRefreshLayout สำหรับการ Refresh View
     * 3. Inflate Layout = R.layout.listview_footer_btn เป็นปุ่มท้าย List ไปหน้า CCTVListActivity
     * 4. ส่ง presenter -> CctvListWithThumbnailPresenterImpl เพื่อโหลด List
     * @param savedInstanceState
     */
    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().show();
        getSupportActionBar().setTitle(this.getString(R.string.title_activity_cctvlist));
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        presenter = new CctvListWithThumbnailPresenterImpl(this);

        setOnRefreshListener(new ThumbnailRefreshListener(this));

        View footer = this.getLayoutInflater().inflate(R.layout.listview_footer_btn, null);
        footer.setOnClickListener(new CctvListOpenListener(this));
        this.addListFooter(footer);

        ((CctvListWithThumbnailPresenterImpl) presenter).loadCctvs();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        this.onBackPressed();
        return true;
    }

    @Override public final Context getContext() {
        return this;
    }
}
