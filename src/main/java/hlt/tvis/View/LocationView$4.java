package hlt.tvis.View;

class LocationView$4 implements java.lang.Runnable {
    public final LocationView locationView;

    public LocationView$4(LocationView locationView) {
        super();
        this.locationView = locationView;
        return;
    }

    @Override
    public final void run() {
        // Reads the saved location on every run, so the text shows the latest saved name.
        this.locationView.locationText.setText(hlt.tvis.manager.UserLocationManager.getInstance(this.locationView.context).loadSavedLocation().geocoderName);
        return;
    }
}
