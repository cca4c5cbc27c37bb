/*
 * Full-screen zoomable image viewer that shows either a bundled drawable or a URL image, both
 * given as intent extras. A drawable is set at once and the spinner is hidden; a URL goes to the
 * presenter.
 */
package hlt.tvis.Shortcut;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import hlt.tvis.R;
import hlt.tvis.base.BaseFragmentActivity;
import hlt.tvis.utils.TouchImageView;

public class ShortcutImageViewerActivity extends BaseFragmentActivity implements
		ShortcutImageViewerView {

	public ShortcutImageViewerPresenterImpl presenter;

	public TouchImageView imageView;

	public ProgressBar progressBar;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_viewer);
		presenter = new ShortcutImageViewerPresenterImpl(this);
		int resID = getIntent().getExtras().getInt("res");
		String fileName = getIntent().getExtras().getString("url");

		// Must be set before loadImage runs, because the presenter reads this field through the
		// activity to hide the spinner.
		progressBar = (ProgressBar) findViewById(R.id.viewImage_progress);

		imageView = (TouchImageView) findViewById(R.id.viewImage_image);
		imageView.setMaxZoom(4f);

		// A null or empty URL selects the drawable given in "res".
		if (fileName == null || fileName.equalsIgnoreCase("")) {
			imageView.setImageDrawable(getResources().getDrawable(resID));
			progressBar.setVisibility(View.GONE);
		} else {
			presenter.loadImage(imageView, fileName);
		}
		findViewById(R.id.viewImage_back_button).setOnClickListener(
				new ImageViewerBackListener(this));
	}
}
