/*
 * Drives a profile form whose address comes from the device location or, failing that, from a
 * prefecture and city the user picks in dialogs. A granted permission leads to fetchLastLocation.
 * A fix, whether cached or from the one-shot locationCallback, is saved through locationViewModel
 * and opens LocationMapFragment, whose result returns under a fragment result key. When location
 * is unavailable or fails, showPrefectureDialog starts the manual path: prefecture, then that
 * prefecture's cities from locationViewModel, then a city. The fragment binds itself as the
 * layout's viewModel, so the layout reaches its @JvmField fields and methods directly.
 */
package app.ui2

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import app.binding.FragmentBasicProfileBinding
import app.model.CheckCityResult
import app.model.Cities
import app.model.ResultState
import app.model.SerializableMap
import app.options.ProfileOptions
import app.viewmodel.LoginUserViewModel
import app.viewmodel.LocationViewModel
import app.viewmodel.PermissionViewModel
import cc.dravevex.cheerup2.R
import cc.dravevex.cheerup2.view.ui.MainActivity
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.material.snackbar.Snackbar
import androidx.core.content.ContextCompat
import app.dialog.MessageDialogFragment
import dialog.RadioDialogFragment

class ProfileFragment : Fragment() {

    companion object {
        private val TAG = ProfileFragment::class.java.simpleName

        fun newInstance() = ProfileFragment()
    }

    /**
     * Scoped to the activity, so the user data is shared with other fragments of the same
     * activity. The other two view models live only as long as this fragment.
     */
    val profileViewModel by activityViewModels<LoginUserViewModel>()
    val addressViewModel by viewModels<PermissionViewModel>()
    val locationViewModel by viewModels<LocationViewModel>()
    lateinit var fusedLocationProviderClient: FusedLocationProviderClient
    lateinit var binding: FragmentBasicProfileBinding
    /**
     * Covers 91 years, from 1920 to 2010. The day list is always 1 to 31, whatever the month.
     */
    private val yearList = (1920..2010).toList()
    private val monthList = (1..12).toList()
    private val dayList = (1..31).toList()

    @JvmField var address = ""
    /**
     * This index is preselected whenever the prefecture dialog opens.
     */
    @JvmField var prefectureIndex = 13
    /**
     * Holds the last city list offered, replaced each time locationViewModel delivers Cities.
     */
    @JvmField var choices = Cities()
    /**
     * Coordinates are kept as strings and stay empty until a fix arrives.
     */
    @JvmField var latitude = ""
    @JvmField var longitude = ""

    @JvmField val locationCallback: LocationCallback = object : LocationCallback() {

        override fun onLocationAvailability(locationAvailability: LocationAvailability) {
            // When location is unavailable, the user falls back to choosing a prefecture by hand.
            if (!locationAvailability.isLocationAvailable) {
                showPrefectureDialog()
            }
        }

        override fun onLocationResult(locationResult: LocationResult) {
            latitude = locationResult.lastLocation.latitude.toString()
            longitude = locationResult.lastLocation.longitude.toString()
            Log.v("$TAG onLocationResult", "$latitude/$longitude")
            locationViewModel.saveUserLocation(latitude, longitude)
            // Removing itself after the first result makes each request one-shot, so the map opens
            // once per fix.
            fusedLocationProviderClient.removeLocationUpdates(this)
            showLocationMap()
        }
    }

    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { results ->
        if (results[Manifest.permission.ACCESS_COARSE_LOCATION] == true
                || results[Manifest.permission.ACCESS_FINE_LOCATION] == true) {
            fetchLastLocation()
        } else {
            val snackbar = Snackbar.make(
                binding.root,
                requireContext().getString(R.string.permission_message),
                Snackbar.LENGTH_LONG
            )
            with(snackbar) {
                setAction(getString(R.string.permission_action)) {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri = Uri.fromParts("package", this@ProfileFragment.requireContext().packageName, null)
                    intent.data = uri
                    startActivity(intent)
                }
                show()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Log.d(TAG, "onCreateView")
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_basic_profile, container, false)
        // Binds the fragment itself, so layout expressions call its fields and handlers.
        binding.viewModel = this
        // These request keys must match the keys passed to LocationMapFragment.newInstance,
        // MessageDialogFragment.newInstanceWithKey and RadioDialogFragment.newInstance.
        // The map's point is turned into the address.
        setFragmentResultListener("KEY_LOCATION_MAP", ProfileLocationResultHandler(this)::invoke)

        // Closing the address error offers the prefecture choice by hand.
        setFragmentResultListener("KEY_ADDRESS_ERROR") { _, _ ->
            showPrefectureDialog()
        }

        // The picked prefecture loads its cities, which come back through locationViewModel.
        setFragmentResultListener("KEY_PREFECTURE", PrefectureSelectionHandler(this)::invoke)

        // The chosen city returns under KEY_CITY, the key the city dialog is built with in
        // onViewCreated.
        setFragmentResultListener("KEY_CITY", LocationSelectionHandler(this)::invoke)

        (activity as MainActivity).showFooter()

        // The year list goes to areaSpinner, the months to heightSpinner and the days to
        // ageSpinner. All three use the custom spinner row and the platform drop-down row.
        val yearAdapter = ArrayAdapter(requireContext(), R.layout.custom_spinner, yearList)
        yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.areaSpinner.adapter = yearAdapter

        val monthAdapter = ArrayAdapter(requireContext(), R.layout.custom_spinner, monthList)
        monthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.heightSpinner.adapter = monthAdapter

        val dayAdapter = ArrayAdapter(requireContext(), R.layout.custom_spinner, dayList)
        dayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.ageSpinner.adapter = dayAdapter

        // This is created last in onCreateView. fetchLastLocation, locationCallback and onPause
        // all rely on the lateinit being set by then.
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Stops pending updates when the fragment leaves the foreground, so the callback cannot
        // open the map or a dialog while paused.
        fusedLocationProviderClient.removeLocationUpdates(locationCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observers use viewLifecycleOwner so they detach when the view is destroyed. A null
        // cities value resets the draft to an empty Cities.
        // The user data fills the nickname, the address and the birthday spinners.
        profileViewModel.userData.observe(viewLifecycleOwner, ProfileObserver(this, 0))

        locationViewModel.uiState.observe(viewLifecycleOwner) { state ->
            Log.d("$TAG observe locationViewModel", state.toString())
            // A checked address is shown; a prefecture's cities are offered in a dialog.
            if (state is ResultState.Success) {
                val model = state.model
                if (model is CheckCityResult) {
                    // The checked address is shown with its commas dropped, so "A,B" becomes "AB".
                    binding.resultCountText.text = address.replace(",", "")
                } else if (model is Cities) {
                    choices = model
                    // The city dialog opens with index 0 selected, and its answer arrives under
                    // the KEY_CITY listener.
                    RadioDialogFragment.newInstance("KEY_CITY",
                        getString(R.string.dialog_title_select_city), SerializableMap(model.cities, 0)
                    ).show(parentFragmentManager, String())
                }
            } else if (state is ResultState.Failed) {
                // A failure shows the error's own message rather than a common text.
                MessageDialogFragment.newInstance(state.error.message).show(parentFragmentManager, String())
            }
        }

        // The save result: progress, then the saved dialog or the error.
        addressViewModel.userProfile.observe(viewLifecycleOwner, SecessionObserver(this))
    }

    /**
     * Without either location permission this does nothing. A null last location (no cached fix)
     * requests updates; a task failure opens the prefecture list.
     */
    fun fetchLastLocation() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Both listeners run on the main thread, so they can touch views and commit fragment
            // transactions directly.
            fusedLocationProviderClient.lastLocation.addOnSuccessListener(TaskExecutors.MAIN_THREAD, ProfileLocationPermissionCallback(this, 1))
                .addOnFailureListener(TaskExecutors.MAIN_THREAD, ProfileLocationPermissionCallback(this, 2))
        }
    }

    fun showLocationMap() {
        // findFragmentById returns the fragment most recently added to the container, so a second
        // map is not stacked on top of one already showing. Using add rather than replace keeps
        // this fragment underneath the map.
        if (parentFragmentManager.findFragmentById(R.id.container) !is LocationMapFragment) {
            parentFragmentManager.commit {
                add(R.id.container, LocationMapFragment.newInstance("KEY_LOCATION_MAP"))
            }
        }
    }

    fun showAddressError() {
        // Keyed so that dismissing the dialog reaches the KEY_ADDRESS_ERROR listener registered in
        // onCreateView.
        MessageDialogFragment.newInstanceWithKey("KEY_ADDRESS_ERROR", getString(R.string.dialog_get_address_error)).show(parentFragmentManager, String())
    }

    fun showPrefectureDialog() {
        // Each opening preselects the current prefectureIndex, which starts at 13.
        RadioDialogFragment.newInstance("KEY_PREFECTURE",
            getString(R.string.dialog_title_prefecture), SerializableMap(ProfileOptions.prefectures, prefectureIndex)
        ).show(parentFragmentManager, String())
    }
}
