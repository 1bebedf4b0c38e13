// Stand-in for com.google.android.gms.maps.model.BitmapDescriptor (Google Maps SDK, which cannot
// run here): remembers the drawable resource it was made from.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
