/*
 * Runs ProfileFragment's current-location flow through three callbacks. onActivityResult takes the
 * permission result map. If neither fine nor coarse location is granted it shows the prefecture
 * dialog, and otherwise it asks the fragment to fetch the last location. onSuccess takes a
 * Location: a known location is stored on the fragment, saved through the location view model and
 * shown on the map, while a null one starts periodic updates. onFailure falls back to the same
 * prefecture dialog.
 */
package app.ui2;

import android.location.Location;
import android.os.Looper;

import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.Map;

public final class ProfileLocationPermissionCallback implements ActivityResultCallback, OnSuccessListener, OnFailureListener {
    public final ProfileFragment fragment;

    public ProfileLocationPermissionCallback(ProfileFragment locationFragment, int kind) {
        this.fragment = locationFragment;
    }

    /**
     * A failed location lookup shows the same error as a denied permission.
     */
    @Override
    public void onFailure(Exception exception) {
        ProfileFragment locationFragment = this.fragment;
        locationFragment.showPrefectureDialog();
    }

    @Override
    public void onActivityResult(Object result) {
        ProfileFragment locationFragment = this.fragment;
        // Cast to a map from permission name to grant flag, the shape returned by a
        // multiple-permissions request.
        Map map = (Map) result;
        Boolean fineGranted = (Boolean) map.get("android.permission.ACCESS_FINE_LOCATION");
        boolean denied = false;
        // Either fine or coarse permission is enough; an entry missing from the map counts as not
        // granted.
        if (fineGranted == null ? true : !fineGranted.booleanValue()) {
            Boolean coarseGranted = (Boolean) map.get("android.permission.ACCESS_COARSE_LOCATION");
            // A missing coarse entry also counts as not granted.
            if (!(coarseGranted == null ? false : coarseGranted.booleanValue())) {
                denied = true;
            }
        }
        // For example, fine false and coarse true leave denied false, so the flow reaches
        // fetchLastLocation. Fine and coarse both missing set denied to true.
        if (denied) {
            locationFragment.showPrefectureDialog();
            return;
        }
        locationFragment.fetchLastLocation();
    }

    @Override
    public void onSuccess(Object result) {
        ProfileFragment locationFragment = this.fragment;
        // The result is cast without a check, so it must be a Location or null.
        Location location = (Location) result;
        // With no last known location, updates are requested instead. They go to the fragment's
        // location callback on the main looper.
        if (location == null) {
            // A null client throws rather than skipping the request.
            FusedLocationProviderClient client = locationFragment.fusedLocationProviderClient;
            if (client == null) {
                throw new kotlin.UninitializedPropertyAccessException("lateinit property fusedLocationProviderClient has not been initialized");
            }
            LocationRequest request = LocationRequest.create();
            // Updates are asked for every 5000 ms but may arrive as often as every 3000 ms.
            request.setInterval(5000L);
            request.setFastestInterval(3000L);
            // 102 is the balanced power accuracy priority.
            request.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
            // Results go to the fragment's locationCallback on the main thread. Nothing is saved
            // or shown on this path.
            client.requestLocationUpdates(request, locationFragment.locationCallback, Looper.getMainLooper());
            return;
        }
        // Coordinates are kept as strings because the view model takes them that way.
        locationFragment.latitude = String.valueOf(location.getLatitude());
        // String.valueOf on a double gives its decimal form, for example 35.0 becomes "35.0".
        locationFragment.longitude = String.valueOf(location.getLongitude());
        // The same strings just stored on the fragment are saved before showLocationMap runs.
        locationFragment.getLocationViewModel().saveUserLocation(locationFragment.latitude, locationFragment.longitude);
        locationFragment.showLocationMap();
    }
}
