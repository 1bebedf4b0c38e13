// Stand-in for Google Play services' com.google.android.gms.location.LocationCallback: the callback
// FusedLocationProviderClient.requestLocationUpdates delivers to.
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }

    public void onLocationAvailability(LocationAvailability availability) {
    }
}
