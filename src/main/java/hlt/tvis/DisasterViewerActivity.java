/*
 * Activity that shows one disaster at a time with its text, severity background, icon and up to
 * three photos. It opens either with a single Disaster in the "data" extra, or, when the "next"
 * extra is true, with a DisasterResponse and a start index, in which case swipes step through the
 * list. Every touch passes through OnPanTouchListener, which reports a direction to
 * onPanDirection; that method moves currentIndex and calls showDisaster again. showDisaster sets
 * the next and previous buttons' clickable state, and onPanDirection uses that state as its bounds
 * check. Photos load off the main thread in GetImageTask.
 */
package hlt.tvis;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import hlt.tvis.base.BaseFragmentActivity;
import hlt.tvis.model.Disaster;
import hlt.tvis.response.DisasterResponse;
import hlt.tvis.utils.OnPanTouchListener;
import hlt.tvis.utils.ResizableImageView;

import java.util.ArrayList;
import java.util.List;

public class DisasterViewerActivity extends BaseFragmentActivity implements OnPanTouchListener.OnPanDirectionListener {

    public Typeface typeface;
    public ProgressBar progressBar;
    public TextView titleTextView, descriptionTextView, locationTextView, dateTextView;
    public ImageView backgroundImage;
    public ResizableImageView firstImage, secondImage, thirdImage;
    public boolean nextMode;
    public ArrayList disasterList;
    public int currentIndex;
    public ImageButton nextButton, prevButton;
    public Disaster disaster;
    public DisasterViewerActivity activity;
    public OnPanTouchListener panTouchListener;

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        panTouchListener.handleTouch(event);
        return super.dispatchTouchEvent(event); }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_disaster_viewer);
        // Action bar setup
        getSupportActionBar().show();
        getSupportActionBar().setTitle(R.string.title_viewer);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        trackScreen(getClass().toString());
        activity = this;

        typeface = Typeface.createFromAsset(getAssets(), getResources().getString(R.string.thai_font));

        titleTextView = (TextView) findViewById(R.id.disaster_viewer_title);
        descriptionTextView = (TextView) findViewById(R.id.disaster_viewer_desc);
        locationTextView = (TextView) findViewById(R.id.disaster_viewer_location);
        dateTextView = (TextView) findViewById(R.id.disaster_viewer_date);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        firstImage = (ResizableImageView) findViewById(R.id.disaster_viewer_image1);
        secondImage = (ResizableImageView) findViewById(R.id.disaster_viewer_image2);
        thirdImage = (ResizableImageView) findViewById(R.id.disaster_viewer_image3);
        backgroundImage = (ImageView) findViewById(R.id.bg);
        nextButton = (ImageButton) findViewById(R.id.next);
        prevButton = (ImageButton) findViewById(R.id.prev);
        // Built after both buttons are found, since it is given them along with this activity.
        panTouchListener = new OnPanTouchListener(activity, nextButton, prevButton);

        titleTextView.setTypeface(typeface);
        descriptionTextView.setTypeface(typeface);
        locationTextView.setTypeface(typeface);
        dateTextView.setTypeface(typeface);
        // In list mode "data" carries a DisasterResponse and "index" the starting position,
        // defaulting to 0; otherwise "data" carries a single Disaster.
        nextMode = getIntent().getBooleanExtra("next", false);
        if (nextMode) {
            DisasterResponse response = (DisasterResponse) getIntent().getSerializableExtra("data");
            disasterList = response.disasters;
            currentIndex = getIntent().getIntExtra("index", 0);
            showDisaster((Disaster) disasterList.get(currentIndex));
        } else {
            showDisaster((Disaster) getIntent().getSerializableExtra("data"));
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.disaster_viewer, menu);

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_map) {
            Intent mapIntent = new Intent(activity, PlaceController.class);
            // PlaceController reads this location back from the same "data" extra as a
            // LocationObject.
            mapIntent.putExtra("data", disaster.location);
            startActivity(mapIntent);
        } else {
            onBackPressed();
        }
        return true;
    }

    /**
     * Does nothing for a null disaster, otherwise records it for the map action. Button state
     * follows the position: with 5 items, index 0 enables only next, index 4 only previous and
     * index 2 both; a one-item list or single-disaster mode disables both.
     */
    public final void showDisaster(Disaster disaster) {
        if (disaster == null) {
            return;
        }
        this.disaster = disaster;
        if (nextMode) {
            if (disasterList.size() == 1) {
                prevButton.setClickable(false);
                nextButton.setClickable(false);
            } else if (currentIndex == disasterList.size() - 1) {
                prevButton.setClickable(true);
                nextButton.setClickable(false);
            } else if (currentIndex == 0) {
                prevButton.setClickable(false);
                nextButton.setClickable(true);
            } else {
                prevButton.setClickable(true);
                nextButton.setClickable(true);
            }
        } else {
            prevButton.setClickable(false);
            nextButton.setClickable(false);
        }
        // Hides the progress bar and all three photo views before the new item is drawn, so photos
        // from the previous disaster stay hidden until GetImageTask makes views visible again.
        progressBar.setVisibility(View.GONE);
        firstImage.setVisibility(View.GONE);
        secondImage.setVisibility(View.GONE);
        thirdImage.setVisibility(View.GONE);
        firstImage.setImageResource(android.R.color.transparent);
        titleTextView.setText(disaster.description);
        // The location line is the distance value followed by a localized suffix.
        locationTextView.setText(disaster.location.distance + " " + getString(R.string.meters_from_you));
        descriptionTextView.setText(disaster.dateTime);
        dateTextView.setText(disaster.province + " @" + disaster.user);
        if (!disaster.images.isEmpty()) {
            // The photo task starts only when the image list is non-empty, so a disaster without
            // photos leaves all three views hidden.
            new GetImageTask().execute(new List[]{disaster.images});
        }
        backgroundImage.setVisibility(View.VISIBLE);
        // The severity drawable sits behind the icon that Picasso loads into the same view.
        backgroundImage.setBackgroundDrawable(disaster.getSeverityColor());
        Picasso.get().load(disaster.iconUrl).into(backgroundImage, null);
    }

    /**
     * Background loader that turns a list of image URL strings into drawables and fills the three
     * photo views in order.
     */
    public class GetImageTask extends AsyncTask {

        @Override
        public final Object doInBackground(Object[] arg) {
            List imgList = ((List[]) arg)[0];
            ArrayList drawables = null;
            if (imgList != null) {
                drawables = new ArrayList();
                for (int i = 0; i < imgList.size(); i++) {
                    Drawable drawable = TVISUtils.loadDrawable((String) imgList.get(i));
                    if (drawable != null) {
                        // Failed loads are skipped rather than kept as gaps, so later images move
                        // up: with four URLs where the second fails, the views get the first,
                        // third and fourth.
                        drawables.add(drawable);
                    }
                }
            }
            return drawables;
        }

        @Override
        public final void onPostExecute(Object arg) {
            List drawables = (ArrayList) arg;
            if (drawables != null) {
                for (int x = 0; x < drawables.size(); x++) {
                    // Only indices 0 to 2 have a view; a fourth or later drawable matches no case
                    // and is dropped.
                    switch (x) {
                        case 0:
                            firstImage.setImageDrawable((Drawable) drawables.get(x));
                            firstImage.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            secondImage.setImageDrawable((Drawable) drawables.get(x));
                            secondImage.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            thirdImage.setImageDrawable((Drawable) drawables.get(x));
                            thirdImage.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            }
            super.onPostExecute(arg);
        }
    }

    /**
     * Direction 0 advances and 1 goes back, each only while the matching button is clickable,
     * which keeps currentIndex inside the list; any other value, or a blocked step, redisplays the
     * current item unchanged.
     */
    @Override
    public final void onPanDirection(int direction) {

        switch (direction) {
            case 0:
                if(nextButton.isClickable()) {
                    currentIndex++;
                }
            break;
            case 1:
                if(prevButton.isClickable()) {
                    currentIndex--;
                }
            break;
        }
        showDisaster((Disaster) disasterList.get(currentIndex));
    }
}
