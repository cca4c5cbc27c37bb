/*
 * Loads one camera from the launching intent into the viewer and fetches its image with Picasso,
 * without reading the HTTP cache or storing the result in memory, so each request gets a fresh
 * frame. When animated is set, refreshTask reloads the refresh image every REFRESH_MILLIS on a
 * main-thread handler. onResume schedules that loop and onPause cancels it. loadIntent must run
 * before any image load, because it sets cctv and creates the ImageView that loadImage draws into.
 */
package hlt.tvis.CctvViewer;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import hlt.tvis.R;
import hlt.tvis.TVISUtils;
import hlt.tvis.model.CCTV;

import java.util.List;

/**
 * Shows the camera of the activity's intent: its moving image, or with animated its still image,
 * reloaded every few seconds while the fragment is resumed.
 */
public class CctvViewerPresenterImpl implements CctvViewerPresenter {
    /**
     * 5000 ms, so a resumed animated viewer requests a new image about every 5 seconds.
     */
    public static final int REFRESH_MILLIS = 5000;

    public final CctvViewerView view;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean animated;
    public boolean resumed;
    public CCTV cctv;
    public ImageView imageView;

    public final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // Both flags are checked again on every run. Clearing either one stops the loop at its
            // next tick even if the callback was not removed.
            if (resumed && animated) {
                loadImage(cctv.refreshJpgUrl);
                handler.postDelayed(this, REFRESH_MILLIS);
            }
        }
    };

    public CctvViewerPresenterImpl(CctvViewerView view) {
        this.view = view;
    }

    @Override
    public void loadIntent(Intent intent) {
        // A single camera under cctv_object wins. Otherwise the camera is taken from cctv_list at
        // the activity's static selectedIndex.
        cctv = (CCTV) intent.getSerializableExtra("cctv_object");
        if (cctv == null) {
            List list = (List) intent.getSerializableExtra("cctv_list");
            if (list != null) {
                cctv = (CCTV) list.get(CCTVViewerActivity.selectedIndex);
            }
        }
        if (cctv == null) {
            // Without a camera, the view is left untouched and imageView stays unset. The cctv
            // check in onResume keeps the refresh loop from starting in that case.
            return;
        }
        Context context = view.getContainer().getContext();
        view.setTitle(cctv.source);
        view.setName(cctv.name);
        view.setDistanceText(TVISUtils.formatDistance(cctv.distance) + " " + context.getString(R.string.kilometer));
        imageView = new ImageView(context);
        view.getContainer().addView(imageView);
        if (cctv.stream) {
            view.showMjpeg();
        }
        loadImage(cctv.imageUrl);
    }

    public final void loadImage(String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        view.showContent();
        Picasso.get().load(url).networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_STORE)
                .into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        view.hideContent();
                        view.hideProgress();
                    }

                    @Override
                    public void onError(Exception e) {
                        view.hideContent();
                        view.setIcon(R.drawable.ic_cctv_offline);
                    }
                });
    }

    @Override
    public void onResume() {
        resumed = true;
        if (animated && cctv != null) {
            handler.post(refreshTask);
        }
    }

    @Override
    public void onPause() {
        resumed = false;
        handler.removeCallbacks(refreshTask);
    }
}
