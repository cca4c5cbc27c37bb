package hlt.tvis.View;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import hlt.tvis.manager.UserLocationManager;

/**
 * Header row showing the current location name. Tapping it opens the location chooser.
 */
public class LocationView extends LinearLayout {

    public TextView locationText;
    public Context context;
    public UserLocationManager.UserLocationListener locationListener;

    public LocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, 2131493038, this);

        this.context = context;
        locationText = findViewById(2131296566);
        ProgressBar locationSpinner = findViewById(2131296561);
        findViewById(2131296565).setOnClickListener(new LocationView$1(this));


        // Location
        locationListener = new LocationView$2(this, this.context);

        UserLocationManager locationManager = UserLocationManager.getInstance(this.context);
        // Registers on the shared static listener list, so that address and location updates reach
        // this view.
        UserLocationManager.listeners.add(locationListener);
    }

    /**
     * The context must be an Activity, because it is cast here to post onto the UI thread.
     */
    public final void updateLocationName() {
        ((Activity) context).runOnUiThread(new LocationView$4(this));
    }

    /**
     * Posts the change to the UI thread, so callers on any thread can set the text.
     */
    public void setLocationName(final String locationName) {
        ((Activity) context).runOnUiThread(new Runnable() {
            public void run() {
                locationText.setText(locationName);
            }
        });
    }

}
