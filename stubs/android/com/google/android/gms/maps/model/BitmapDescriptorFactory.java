// Stand-in for com.google.android.gms.maps.model.BitmapDescriptorFactory (Google Maps SDK, which
// cannot run here).
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    /**
     * This works at any time here, while the Maps SDK throws until maps are initialized.
     */
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
