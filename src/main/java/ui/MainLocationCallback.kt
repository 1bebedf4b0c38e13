/*
 * Implements both location callbacks MainActivity needs. The permission result loops back into
 * activity.requestLocation. The last-location answer either stores the position through
 * locationViewModel or starts live updates on the activity's fusedLocationProviderClient.
 */
package ui

import android.location.Location
import android.os.Looper
import androidx.activity.result.ActivityResultCallback
import cc.dravevex.cheerup2.view.ui.MainActivity
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.tasks.OnSuccessListener

/**
 * MainActivity's location callbacks. Kind 0 is the permission result: either grant is enough to
 * request the location again. Kind 1 receives the last location: it is saved, or, when none is
 * cached, one live update is requested (the activity's locationCallback saves it).
 */
class MainLocationCallback(private val activity: MainActivity, private val kind: Int) :
    ActivityResultCallback<Map<String, Boolean>>, OnSuccessListener<Location?> {

    override fun onActivityResult(result: Map<String, Boolean>) {
        // A key missing from the map counts as not granted, since only an explicit true passes.
        if (result["android.permission.ACCESS_FINE_LOCATION"] == true ||
            result["android.permission.ACCESS_COARSE_LOCATION"] == true
        ) {
            activity.requestLocation()
        }
    }

    override fun onSuccess(location: Location?) {
        // A null location means no position is cached yet, for example on a fresh device.
        if (location == null) {
            val request = LocationRequest.create()
            request.setInterval(5000L)
            request.setFastestInterval(3000L)
            // 102 is the balanced power accuracy priority.
            request.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
            // Updates are delivered on the main looper, so locationCallback runs on the UI thread.
            activity.fusedLocationProviderClient.requestLocationUpdates(
                request, activity.locationCallback, Looper.getMainLooper()
            )
        } else {
            activity.locationViewModel.saveUserLocation(
                location.latitude.toString(),
                location.longitude.toString()
            )
        }
    }
}
