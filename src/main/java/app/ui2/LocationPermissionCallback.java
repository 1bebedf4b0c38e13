package app.ui2;

import android.location.Location;
import android.os.Looper;

import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.location.LocationRequest;

import java.util.Map;

public final class LocationPermissionCallback implements ActivityResultCallback, q4.f_2, q4.e_2 {
    public final LocationFragment fragment;

    public LocationPermissionCallback(LocationFragment locationFragment, int kind) {
        this.fragment = locationFragment;
    }

    /**
     * A failed location lookup shows the same error as a denied permission.
     */
    @Override
    public void c(Exception exception) {
        LocationFragment locationFragment = this.fragment;
        LocationFragment nullInstance = LocationFragment.NULL_INSTANCE;
        h2.d_2.i(locationFragment, "this$0");
        locationFragment.showLocationError();
    }

    @Override
    public void onActivityResult(Object result) {
        LocationFragment locationFragment = this.fragment;
        Map map = (Map) result;
        LocationFragment nullInstance = LocationFragment.NULL_INSTANCE;
        h2.d_2.i(locationFragment, "this$0");
        Boolean fineGranted = (Boolean) map.get("android.permission.ACCESS_FINE_LOCATION");
        boolean denied = false;
        // Either fine or coarse permission is enough; an entry missing from the map counts as not
        // granted.
        if (fineGranted == null ? true : !fineGranted.booleanValue()) {
            Boolean coarseGranted = (Boolean) map.get("android.permission.ACCESS_COARSE_LOCATION");
            if (!(coarseGranted == null ? false : coarseGranted.booleanValue())) {
                denied = true;
            }
        }
        if (denied) {
            locationFragment.showLocationError();
            return;
        }
        locationFragment.requestLocation();
    }

    @Override
    public void d(Object result) {
        LocationFragment locationFragment = this.fragment;
        Location location = (Location) result;
        LocationFragment nullInstance = LocationFragment.NULL_INSTANCE;
        h2.d_2.i(locationFragment, "this$0");
        // With no last known location, updates are requested instead. They go to the fragment's
        // location callback on the main looper.
        if (location == null) {
            // tag and message are only checked, nothing is logged
            h2.d_2.i(h2.d_2.o(LocationFragment.TAG, " getLocation"), "tag");
            h2.d_2.i("lastLocation is null requestLocationUpdates", "message");
            // A null client throws rather than skipping the request.
            h4.a_2 client = locationFragment.fusedLocationProviderClient;
            if (client == null) {
                h2.d_2.q("fusedLocationProviderClient");
                throw null;
            }
            LocationRequest request = LocationRequest.r();
            LocationRequest.t(5000L);
            request.n = 5000L;
            if (!request.p) {
                // 5000 / 6.0 gives 833 after the long cast; it is replaced by 3000 two lines
                // later.
                request.o = (long) (5000L / 6.0);
            }
            LocationRequest.t(3000L);
            request.p = true;
            request.o = 3000L;
            // 102 is the balanced power accuracy priority.
            request.s(102);
            client.f(request, locationFragment.locationCallback, Looper.getMainLooper());
            return;
        }
        // Coordinates are kept as strings because the view model takes them that way.
        locationFragment.latitude = String.valueOf(location.getLatitude());
        locationFragment.longitude = String.valueOf(location.getLongitude());
        String tag = h2.d_2.o(LocationFragment.TAG, " getLocation LastLocation");
        String message = locationFragment.latitude + "/" + locationFragment.longitude;
        h2.d_2.i(tag, "tag");
        h2.d_2.i(message, "message");
        locationFragment.getLocationViewModel().setCoordinates(locationFragment.latitude, locationFragment.longitude);
        locationFragment.showLocationMap();
    }
}
