// Stand-in for Firebase Analytics: events are logged and kept in memory, nothing is sent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    public final List<String> eventNames = new ArrayList<>();
    public final List<Bundle> eventParameters = new ArrayList<>();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * Records any name; the SDK drops names over 40 characters or with reserved prefixes.
     */
    public void logEvent(String name, Bundle parameters) {
        eventNames.add(name);
        eventParameters.add(parameters);
        Log.i("FirebaseAnalytics", name + " " + parameters);
    }
}
