/*
 * Runs on the UI thread after a road list arrives. It attaches the prepared adapter when the
 * presenter's roads array has entries, and otherwise shows the empty state.
 */
package hlt.tvis.Traffic;

import hlt.tvis.adapter.TrafficAdapter;

class TrafficAdapterRunnable implements Runnable {

    public final TrafficRoadListener listener;
    public final TrafficAdapter adapter;

    public TrafficAdapterRunnable(TrafficRoadListener listener, TrafficAdapter adapter) {
        this.listener = listener;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        if (listener.presenter.roads.length() > 0) {
            listener.presenter.view.setAdapter(adapter);
        } else {
            listener.presenter.view.showEmpty();
        }
    }
}
