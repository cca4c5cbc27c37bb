/*
 * Opens the location chooser screen when the location button in a LocationView is tapped, starting
 * it from the context the view stored.
 */
package hlt.tvis.View;

import android.view.View;

class LocationClickListener implements View.OnClickListener {
    public final LocationView locationView;

    public LocationClickListener(LocationView locationView) {
        this.locationView = locationView;
    }

    @Override
    public final void onClick(android.view.View view) {
        android.content.Intent intent = new android.content.Intent(this.locationView.context, hlt.tvis.LocationChooser.LocationChooserActivity.class);
        this.locationView.context.startActivity(intent);
    }
}
