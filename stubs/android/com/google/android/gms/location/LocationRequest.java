// Stand-in for Google Play services' com.google.android.gms.location.LocationRequest: the interval
// and priority FusedLocationProviderClient.requestLocationUpdates passes on to LocationManager.
package com.google.android.gms.location;

public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    long interval = 3600000L;
    long fastestInterval = 600000L;
    int priority = PRIORITY_BALANCED_POWER_ACCURACY;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setInterval(long millis) {
        if (millis < 0) throw new IllegalArgumentException("invalid interval: " + millis);
        this.interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        if (millis < 0) throw new IllegalArgumentException("invalid interval: " + millis);
        this.fastestInterval = millis;
        return this;
    }

    public LocationRequest setPriority(int priority) {
        // Any int is stored here, while Play services' setPriority throws IllegalArgumentException
        // for a priority it does not know.
        this.priority = priority;
        return this;
    }
}
