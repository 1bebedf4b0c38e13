// Stand-in for com.google.android.gms.maps.OnMapReadyCallback (Google Maps SDK, which cannot run
// here): the callback SupportMapFragment.getMapAsync hands the map to.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
