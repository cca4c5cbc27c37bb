/*
 * Screen that shows one social post: its name, creation date, distance, photo and profile picture,
 * with buttons and pan gestures to step through a list of posts. onCreate binds the views, then
 * builds a SocialViewerPresenterImpl and hands it the launching intent. The presenter fills the
 * screen through the SocialViewerView methods here. Paging reads and changes the presenter's
 * socials array and index directly. It uses each button's clickable state, set by the presenter,
 * as the guard for that direction. The location menu item opens the map for the presenter's
 * current location.
 */
package hlt.tvis.SocialViewer;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import hlt.tvis.PlaceController;
import hlt.tvis.R;
import hlt.tvis.base.BaseFragmentActivity;
import hlt.tvis.model.Social;
import hlt.tvis.utils.OnPanTouchListener;
import hlt.tvis.utils.ResizableImageView;

import org.json.JSONException;

public class SocialViewerActivity extends BaseFragmentActivity implements SocialViewerView, OnPanTouchListener.OnPanDirectionListener {

    public TextView nameView;
    public TextView dateView;
    public TextView distanceView;
    public ProgressBar progressBar;
    public ResizableImageView photoView;
    public ImageView profileImageView;
    public ImageButton nextButton;
    public ImageButton prevButton;

    public Typeface typeface;
    public OnPanTouchListener panTouchListener;
    public SocialViewerPresenterImpl presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_viewer);
        getSupportActionBar().show();
        getSupportActionBar().setTitle(R.string.title_activity_social);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The font path comes from a string resource, and the font is applied to the three text
        // views below.
        typeface = Typeface.createFromAsset(getAssets(), getResources().getString(R.string.font_path));

        nameView = (TextView) findViewById(R.id.social_view_name);
        dateView = (TextView) findViewById(R.id.social_view_date_created);
        distanceView = (TextView) findViewById(R.id.social_view_distance);
        progressBar = (ProgressBar) findViewById(R.id.social_view_progress);
        photoView = (ResizableImageView) findViewById(R.id.social_view_photo);
        profileImageView = (ImageView) findViewById(R.id.social_view_profile_photo);
        nextButton = findViewById(R.id.btn_next_social);
        prevButton = findViewById(R.id.btn_prev_social);

        panTouchListener = new OnPanTouchListener(this, nextButton, prevButton);

        nameView.setTypeface(typeface);
        dateView.setTypeface(typeface);
        distanceView.setTypeface(typeface);

        // The presenter is created only after every view is found, because handleIntent can call
        // showSocial at once, and that writes to the buttons, texts and images.
        presenter = new SocialViewerPresenterImpl(this, this);
        presenter.handleIntent(getIntent());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_social, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The location item opens the map; any other item goes back.
        if (item.getItemId() == R.id.social_view_location) {
            // presenter.location holds the coordinates of the post most recently passed to
            // showSocial. It stays null until showSocial has run once.
            Intent intent_map = new Intent(presenter.context, PlaceController.class);
            intent_map.putExtra("data", presenter.location);
            presenter.context.startActivity(intent_map);
        }else {
            onBackPressed();
        }

        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent mev) {
        // Every touch goes to the pan listener first and then through normal dispatch, so child
        // views such as the buttons still receive it.
        panTouchListener.handleTouch(mev);

        return super.dispatchTouchEvent(mev);
    }

    @Override
    public void setNameText(String text) {
        nameView.setText(text);
    }

    @Override
    public void setDateText(String text) {
        dateView.setText(text);
    }

    @Override
    public void setDistanceText(String text) {
        distanceView.setText(text);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public ResizableImageView getPhotoView() {
        return photoView;
    }

    @Override
    public ImageView getProfileImageView() {
        return profileImageView;
    }

    @Override
    public void setNextEnabled(boolean isEnabled) {
        // The clickable flag also serves as the paging guard in onPanDirection, so disabling a
        // button blocks the matching swipe too.
        nextButton.setClickable(isEnabled);
    }

    @Override
    public void setPrevEnabled(boolean isEnabled) {
        prevButton.setClickable(isEnabled);
    }

    @Override
    public void onPanDirection(int direction) {
        // Direction 0 shows the next social, direction 1 the previous one.
        if (direction == 0 && nextButton.isClickable()) {
            // The index changes before the lookup because showSocial reads presenter.index to set
            // the buttons. Example: at index 2 of 5 posts, a direction-0 pan moves to index 3, and
            // showSocial enables both buttons for it.
            presenter.index += 1;
            try {
                presenter.showSocial(new Social(presenter.socials.getJSONObject(presenter.index)));
            } catch (JSONException e) {
                e.printStackTrace();
                // The shown post stays, so the index goes back to it.
                presenter.index -= 1;
            }
        } else if (direction == 1 && prevButton.isClickable()) {
            // This mirrors the next case. A failed lookup adds one back, so the index still points
            // at the post on screen.
            presenter.index -= 1;
            try {
                presenter.showSocial(new Social(presenter.socials.getJSONObject(presenter.index)));
            } catch (JSONException e) {
                e.printStackTrace();
                presenter.index += 1;
            }
        }
    }
}
