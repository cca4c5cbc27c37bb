// Stand-in for Google Analytics' Tracker: each hit is logged and kept in memory.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Tracker {
    public final String trackingId;
    public final Map<String, String> fields = new HashMap<>();
    public final List<Map<String, String>> hits = new ArrayList<>();
    public boolean exceptionReporting;
    public boolean advertisingIdCollection;
    public boolean autoActivityTracking;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void set(String key, String value) {
        fields.put(key, value);
    }

    public void send(Map<String, String> hit) {
        Map<String, String> sent = new HashMap<>(fields);
        sent.putAll(hit);
        hits.add(sent);
        Log.i("Tracker", "hit " + sent);
    }

    /**
     * Only records the flag; the real Tracker also installs a handler that reports uncaught
     * exceptions, which this stub never does.
     */
    public void enableExceptionReporting(boolean enable) {
        exceptionReporting = enable;
    }

    public void enableAdvertisingIdCollection(boolean enable) {
        advertisingIdCollection = enable;
    }

    public void enableAutoActivityTracking(boolean enable) {
        autoActivityTracking = enable;
    }
}
