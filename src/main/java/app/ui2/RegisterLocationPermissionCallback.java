/*
 * Handles the location-permission result for the registration screen and continues into the fused
 * last-location lookup. onActivityResult asks the fragment to request a location, or shows the
 * prefecture dialog when both grants are missing. The same instance then receives that task's
 * outcome. A cached location is stored on the fragment and saved through the location view model
 * before the map opens. A null location starts periodic updates to fragment.locationCallback, and
 * a failure goes back to the prefecture dialog. All three paths act only through the fragment
 * passed to the constructor.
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

import kotlin.jvm.internal.Intrinsics;

/**
 * One object serves as the permission-result callback and as the success and failure listeners for
 * the last-location request of RegisterFragment.
 */
public final class RegisterLocationPermissionCallback implements ActivityResultCallback<Map<String, Boolean>>, OnSuccessListener<Location>, OnFailureListener {
    /**
     * Every callback reads the fragment from here. It is set once in the constructor and never
     * replaced.
     */
    public final RegisterFragment fragment;

    @Override
    public void onActivityResult(Map<String, Boolean> result) {
        RegisterFragment fragment = this.fragment;
        Map map = (Map) result;
        // Either the fine or the coarse grant is enough to request the location. A missing map
        // entry counts as denied.
        Boolean fineGranted = (Boolean) map.get("android.permission.ACCESS_FINE_LOCATION");
        if (fineGranted == null ?
                true :
                !fineGranted.booleanValue()) {
            Boolean coarseGranted = (Boolean) map.get("android.permission.ACCESS_COARSE_LOCATION");
            if (coarseGranted == null ?
                    true :
                    !coarseGranted.booleanValue()) {
                // With both location permissions denied, showPrefectureDialog is shown instead.
                fragment.showPrefectureDialog();
                return;
            }
        }
        // Reached when at least one grant is true. For example, fine false with coarse true passes
        // the inner check and skips the return above.
        fragment.requestLocation();
    }

    /**
     * Any failure while fetching the last location falls back to the same dialog.
     */
    @Override
    public void onFailure(Exception result) {
        RegisterFragment fragment = this.fragment;
        fragment.showPrefectureDialog();
    }

    @Override
    public void onSuccess(Location result) {
        RegisterFragment fragment = this.fragment;
        final Location location = (Location) result;
        // A null result means no last location is cached. Live updates are then requested and
        // delivered to fragment.locationCallback on the main looper.
        if (location == null) {
            final FusedLocationProviderClient fusedLocationProviderClient = fragment.fusedLocationProviderClient;
            if (fusedLocationProviderClient == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fusedLocationProviderClient");
                throw null;
            }
            final LocationRequest request = LocationRequest.create();
            // Updates are asked for about every 5000 ms, and setFastestInterval lets them arrive
            // as often as every 3000 ms when the provider has them.
            request.setInterval(5000L);
            request.setFastestInterval(3000L);
            // 102 is the library's balanced power accuracy priority.
            request.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
            fusedLocationProviderClient.requestLocationUpdates(request, fragment.locationCallback, Looper.getMainLooper());
        } else {
            // The coordinates are kept as decimal strings and saved before showLocationMap is
            // called.
            fragment.latitude = String.valueOf(location.getLatitude());
            fragment.longitude = String.valueOf(location.getLongitude());
            // saveUserLocation gets the same strings just stored on the fragment, so the fragment
            // fields and the saved values always match.
            fragment.getLocationViewModel().saveUserLocation(fragment.latitude, fragment.longitude);
            fragment.showLocationMap();
        }
    }

    /**
     * The int argument is not used.
     */
    public RegisterLocationPermissionCallback(RegisterFragment registerFragment, int kind) {
        this.fragment = registerFragment;
    }
}
