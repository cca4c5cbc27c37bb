package hlt.tvis.View;

class SavedLocationNameRunnable implements java.lang.Runnable {
    public final LocationView locationView;

    public SavedLocationNameRunnable(LocationView locationView) {
        this.locationView = locationView;
    }

    @Override
    public final void run() {
        // Reads the saved location on every run, so the text shows the latest saved name.
        this.locationView.locationText.setText(hlt.tvis.manager.UserLocationManager.getInstance(this.locationView.context).loadSavedLocation().geocoderName);
    }
}
