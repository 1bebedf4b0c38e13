// Stand-in for com.google.android.gms.maps.model.Marker (Google Maps SDK, which cannot run here):
// a marker made by GoogleMap.addMarker from its options.
package com.google.android.gms.maps.model;

public final class Marker {
    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }
}
