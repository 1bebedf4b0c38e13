// Stand-in for com.google.android.gms.maps.GoogleMap (Google Maps SDK, which cannot run here):
// draws nothing, but keeps the map type, the camera position, the markers added and the marker
// click listener, so a test can read them and tap a marker (onMarkerClickListener.onMarkerClick).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    /** The markers added, in order (stand-in state for tests). */
    public final List<Marker> markers = new ArrayList<>();
    /** The listener set with setOnMarkerClickListener (stand-in state for tests). */
    public OnMarkerClickListener onMarkerClickListener;

    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition cameraPosition;
    private int mapType = 1;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    public final void setMapType(int type) {
        mapType = type;
    }

    public final void moveCamera(CameraUpdate update) {
        cameraPosition = update.cameraPosition;
    }

    /**
     * Returns null here until moveCamera is called, while the Maps SDK always returns the map's
     * current camera position.
     */
    public final CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public final Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }
}
