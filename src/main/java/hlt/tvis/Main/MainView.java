/*
 * Display operations the main presenter calls: tabs adapter, visibility of the map view and
 * controls, and title.
 */
package hlt.tvis.Main;

import hlt.tvis.adapter.MainTabsAdapter;

interface MainView {
    void setTabsAdapter(MainTabsAdapter mainTabsAdapter);
    void showMapView();
    void hideMapView();
    void setLocateButtonVisible(boolean visible);
    void setZoomButtonsVisible(boolean visible);
    void setTitle(String title);
}
