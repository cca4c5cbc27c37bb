package hlt.tvis.CctvViewer;

import android.graphics.Typeface;
import android.os.Bundle;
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

public class CCTVViewerRefreshJPGFragment extends AbstractFragment implements CctvViewerView {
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
        TextView originText = (TextView) rootView.findViewById(R.id.tv_open_address);
        // Only this message resource and the absence of the checkbox step set this setup apart
        // from the GIF fragment's.
        originText.setText(getString(R.string.refresh_jpg_cctv_original_fragment_message));
        originText.setTypeface(typeface);
    }

    @Override
    public final void onAfterInflate() {
        presenter = new CctvViewerPresenterImpl(this);
        presenter.loadIntent(getActivity().getIntent());
        ((CctvViewerPresenterImpl) presenter).animated = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((CctvViewerPresenterImpl) presenter).onResume();
    }


    @Override
    public final void onPause() {
        super.onPause();
        ((CctvViewerPresenterImpl) presenter).onPause();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        getActivity().onBackPressed();
        return true;
    }

    @Override
    public final void hideContent() {
        // Only hides the progress bar; showContent shows it.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void showContent() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideProgress() {
        // Makes the thumbnail visible; resetView sets it INVISIBLE, keeping its space.
        iconView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showProgress() {
        // Hides the overlay image, which showMjpeg makes visible.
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
