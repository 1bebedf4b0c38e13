/*
 * Acts as a LiveData observer for SearchMapFragment, and the kind passed in picks how each value
 * is read. With kind 0 a value is a ResultState that drives the activity's progress indicator and
 * an error dialog. With any other kind a value is a list of users, and each user who shares a
 * location gets a pin on the owner's googleMap.
 */
package app.ui2

import androidx.lifecycle.Observer
import app.dialog.MessageDialogFragment
import app.model.ResultState
import app.model.User
import cc.dravevex.cheerup2.R
import cc.dravevex.cheerup2.view.ui.MainActivity
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

class MapObserver(private val owner: SearchMapFragment, private val kind: Int) : Observer<Any> {

    override fun onChanged(value: Any) {
        when (kind) {
            // 0: request state, toggles the progress and shows errors in a dialog
            0 -> {
                val fragment = owner
                // An unchecked cast, so any value that is not a ResultState throws
                // ClassCastException. States other than Loading, Idle and Failed change nothing.
                val state = value as ResultState

                if (state is ResultState.Loading) {
                    (fragment.activity as MainActivity).showProgress()
                } else if (state is ResultState.Idle) {
                    (fragment.activity as MainActivity).hideProgress()
                } else if (state is ResultState.Failed) {
                    (fragment.activity as MainActivity).hideProgress()
                    MessageDialogFragment.newInstance(state.error.message).show(fragment.parentFragmentManager, "")
                }


            }
            // otherwise: users to pin on the map
            else -> {
                val fragment = owner
                val users = value as List<User>
                // Both icons are built once per update and shared by every marker added in that
                // update.
                val maleIcon = BitmapDescriptorFactory.fromResource(R.drawable.map_pin_male)
                val femaleIcon = BitmapDescriptorFactory.fromResource(R.drawable.map_pin_female)
                for (user in users) {
                    // Users with isOpenLocation false get no marker at all.
                    if (user.isOpenLocation) {
                        val googleMap = fragment.googleMap
                        val markerOptions = MarkerOptions()
                        markerOptions.position(LatLng(user.latitude, user.longitude))
                        // A sexCd of 1 gets the female pin. Every other value, including unknown
                        // ones, gets the male pin.
                        markerOptions.icon(if (user.sexCd == 1) femaleIcon else maleIcon)
                        // The user id is stored in the marker title as text.
                        markerOptions.title(user.userId.toString())
                        googleMap.addMarker(markerOptions)
                    }
                }


            }
        }
    }


}
