// Stand-in for Google Play services' com.google.android.gms.location.LocationResult: wraps the
// android.location.Location a LocationManager update delivered.
package com.google.android.gms.location;

import android.location.Location;

public final class LocationResult {
    private final Location lastLocation;

    LocationResult(Location lastLocation) {
        this.lastLocation = lastLocation;
    }

    public Location getLastLocation() {
        return lastLocation;
    }
}
