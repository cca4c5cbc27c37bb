/*
 * Shows the current location name with a button that opens the location chooser. The constructor
 * inflates the layout, wires the button, and adds a name listener to the shared
 * UserLocationManager listener list. Text changes from the listener or from a saved-location
 * reload both go through the host activity's UI thread.
 */
package hlt.tvis.View;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import hlt.tvis.R;
import hlt.tvis.manager.UserLocationManager;

public class LocationView extends LinearLayout {

    public TextView locationText;
    public Context context;
    public UserLocationManager.UserLocationListener locationListener;

    public LocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_location, this);

        this.context = context;
        locationText = findViewById(R.id.location_text);
        findViewById(R.id.location_button).setOnClickListener(new LocationClickListener(this));


        // Location
        locationListener = new LocationNameListener(this, this.context);

        // The return value is discarded; the call is made before the listener is added to the
        // static list.
        UserLocationManager.getInstance(this.context);
        UserLocationManager.listeners.add(locationListener);
    }

    public final void updateLocationName() {
        ((Activity) context).runOnUiThread(new SavedLocationNameRunnable(this));
    }

    /**
     * Can be called from any thread because the text change is posted to the UI thread; the
     * context must be an Activity or the cast throws.
     */
    public void setLocationName(final String locationName) {
        ((Activity) context).runOnUiThread(new Runnable() {
            public void run() {
                locationText.setText(locationName);
            }
        });
    }

}
