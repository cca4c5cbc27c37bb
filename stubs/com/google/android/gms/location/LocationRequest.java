// Stand-in for Play services' LocationRequest: the settings of a location request.
package com.google.android.gms.location;

public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    public int priority = 102;
    public long interval = 3600000L;
    public long fastestInterval = 600000L;
    public long maxWaitTime;

    /**
     * Accepts any value; the real setters throw on an unknown priority or a negative interval.
     */
    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public LocationRequest setInterval(long millis) {
        this.interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        this.fastestInterval = millis;
        return this;
    }

    public LocationRequest setMaxWaitTime(long millis) {
        this.maxWaitTime = millis;
        return this;
    }
}
