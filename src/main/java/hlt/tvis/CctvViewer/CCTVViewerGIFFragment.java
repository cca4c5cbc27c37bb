package hlt.tvis.CctvViewer;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import hlt.tvis.R;
import hlt.tvis.base.AbstractFragment;

public class CCTVViewerGIFFragment extends AbstractFragment implements CctvViewerView {
    public TextView titleText, subtitleText, messageText;
    public ProgressBar progressBar;

    public ImageView iconView, overlayView;
    public CctvViewerPresenter presenter;
    public FrameLayout container;

    @Override
    public final View inflateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        return inflater.inflate(R.layout.cctv_viewer_images_image_layout, viewGroup, false);
    }

    @Override
    public final void onRootViewReady(View rootView) {
        // The font asset path comes from a string resource; one typeface serves the three header
        // texts and the origin text.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), getResources().getString(R.string.project_font));

        progressBar = (ProgressBar) rootView.findViewById(R.id.pb_indicator);
        container = (FrameLayout) rootView.findViewById(R.id.fl_thumbnail_container);
        titleText = (TextView) rootView.findViewById(R.id.tv_header_title);
        messageText = (TextView) rootView.findViewById(R.id.tv_cctv_distance_msg);
        iconView = (ImageView) rootView.findViewById(R.id.iv_thumbnail);
        subtitleText = (TextView) rootView.findViewById(R.id.tv_sub_title);
        overlayView = (ImageView) rootView.findViewById(R.id.iv_gif_overlay);

        subtitleText.setTypeface(typeface);
        titleText.setTypeface(typeface);
        messageText.setTypeface(typeface);
        // Hidden here; the refreshing-JPG fragment, which uses the same layout, does not touch it.
        View checkBox = rootView.findViewById(R.id.cb_auto_generated);
        checkBox.setVisibility(View.GONE);
        TextView originText = (TextView) rootView.findViewById(R.id.tv_open_address);
        originText.setText(getString(R.string.gif_cctv_original_fragment_message));
        originText.setTypeface(typeface);
    }

    @Override
    public final void onAfterInflate() {
        Log.d(getClass().getSimpleName(), "commonInit()");
        presenter = new CctvViewerPresenterImpl(this);
        // Reads the activity's intent rather than per-tab arguments, so it sees the extras the
        // activity was started with.
        presenter.loadIntent(getActivity().getIntent());
    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.d(getClass().getSimpleName(), "onResume");
        presenter.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
        Log.d(getClass().getSimpleName(), "onPause");
        presenter.onPause();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        presenter = null;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        getActivity().onBackPressed();
        return true;
    }

    /**
     * Only hides the progress bar; showContent makes it visible again.
     */
    @Override
    public final void hideContent() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void showContent() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Makes the thumbnail visible; resetView sets it INVISIBLE again, which keeps its layout
     * space.
     */
    @Override
    public final void hideProgress() {
        iconView.setVisibility(View.VISIBLE);
    }

    /**
     * Only hides the overlay image; showMjpeg shows it.
     */
    @Override
    public final void showProgress() {
        overlayView.setVisibility(View.GONE);
    }

    @Override
    public final FrameLayout getContainer() {
        return container;
    }

    @Override
    public final void resetView() {
        iconView.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void setTitle(String title) {
        this.titleText.setText(title);
    }

    @Override
    public final void setName(String title) {
        this.subtitleText.setText(title);
    }

    @Override
    public final void setDistanceText(String title) {
        this.messageText.setText(title);
    }

    @Override
    public final void setIcon(int resId) {
        this.iconView.setImageResource(resId);
    }

    @Override
    public final void showMjpeg() {
        overlayView.setVisibility(View.VISIBLE);
    }

}
