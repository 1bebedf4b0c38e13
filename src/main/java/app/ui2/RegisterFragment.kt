/*
 * Drives the sign-up screen: choosing sex and an age from 18 to 99, finding the user's location or
 * falling back to a prefecture list, and opening legal articles. Dialogs and overlay fragments
 * report back through fragment results whose keys are wired to handler objects in onCreateView.
 * RegisterEventObserver instances, told apart by an index, watch the three view models. Location
 * runs from requestLocation through RegisterLocationPermissionCallback, then locationCallback
 * saves the coordinates, stops updates and opens the map.
 */
package app.ui2

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import app.binding.FragmentRegisterBinding
import app.dialog.MessageDialogFragment
import dialog.RadioDialogFragment
import app.model.Cities
import app.model.SerializableMap
import app.options.ProfileOptions
import app.viewmodel.LocationViewModel
import app.viewmodel.SettingsViewModel
import app.viewmodel.SplashViewModel
import cc.dravevex.cheerup2.MyApplication
import cc.dravevex.cheerup2.R
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.TaskExecutors

class RegisterFragment : Fragment() {

    companion object {
        @JvmField
        val TAG: String = RegisterFragment::class.java.simpleName
    }

    lateinit var binding: FragmentRegisterBinding

    val registerViewModel: SettingsViewModel by viewModels()
    val signupViewModel: SplashViewModel by viewModels()
    val locationViewModel: LocationViewModel by viewModels()
    /**
     * Bound to the host activity in onCreateView, before onPause can use it.
     */
    lateinit var fusedLocationProviderClient: FusedLocationProviderClient

    /**
     * Holds 82 ages, so spinner position i means age 18 + i.
     */
    val ageList = (18..99).toList()

    /**
     * Set to 0 by the male button and to 1 by the female button in onSexClick.
     */
    var selectedSex = 0
    @JvmField
    var address = ""
    /**
     * The index preselected in the prefecture dialog opened by showPrefectureDialog.
     */
    @JvmField
    var prefectureIndex = 13
    @JvmField
    var choices = Cities()
    @JvmField
    var latitude = ""
    @JvmField
    var longitude = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_register, container, false)
        binding.setData(this)

        // Each key must match the one given to the sender, for example KEY_PREFECTURE in
        // showPrefectureDialog and KEY_LOCATION_MAP in showLocationMap.
        setFragmentResultListener(
            "KEY_LOCATION_MAP",
            RegisterLocationResultHandler(this)::invoke
        )
        setFragmentResultListener(
            "KEY_ADDRESS_ERROR",
            AddressErrorResultHandler(this)::invoke
        )
        setFragmentResultListener(
            "KEY_PREFECTURE",
            PrefectureResultHandler(this)::invoke
        )
        setFragmentResultListener(
            "KEY_CITY",
            CityResultHandler(this)::invoke
        )
        setFragmentResultListener(
            "KEY_LOGIN_BONUS",
            MainActivityNavigator(this)::invoke
        )

        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(requireActivity())

        val spinner = binding.categorySpinner
        // custom_spinner draws the closed spinner, and the platform layout draws the open list.
        val adapter = ArrayAdapter(requireContext(), R.layout.custom_spinner, ageList)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = adapter
        // Preselects the entry at index 12 (age 30)
        spinner.setSelection(12)

        val application = requireActivity().application as MyApplication
        // The overlay is added over this fragment in R.id.container only while the application flag is
        // false.
        if (!application.registerOverlayShown) {
            // Setting the flag before committing means later creations of this fragment in the
            // same process skip the overlay.
            application.registerOverlayShown = true
            parentFragmentManager.beginTransaction().add(
                R.id.container,
                RegisterOverlayFragment()
            ).commit()
        }
        return binding.root
    }

    /**
     * Stops location callbacks while paused, so onLocationResult cannot open the map over a paused
     * screen.
     */
    override fun onPause() {
        super.onPause()
        fusedLocationProviderClient.removeLocationUpdates(locationCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The index 0, 1 or 2 tells the observer which view model's state it receives.
        locationViewModel.uiState.observe(viewLifecycleOwner, RegisterEventObserver(this, 0))

        registerViewModel.userProfile.observe(viewLifecycleOwner, RegisterEventObserver(this, 1))

        signupViewModel.uiState.observe(viewLifecycleOwner, RegisterEventObserver(this, 2))
    }

    /**
     * Maps the three link views to article codes 0, 1 and 2, the codes ArticleFragment turns into
     * headers. Any other view returns without opening anything, and an opened article is added
     * above this fragment.
     */
    fun onLinkClick(view: View) {
        val position: Int = when (view.id) {
            R.id.termsOfService -> {
                0
            }
            R.id.privacyPolicy -> {
                1
            }
            R.id.tradeLaw -> {
                2
            }
            else -> {
                return
            }
        }
        parentFragmentManager
            .beginTransaction()
            .add(R.id.container, ArticleFragment.newInstance(position))
            .commit()
    }

    // Swaps the two sex icons between their selected and unselected drawables
    fun onSexClick(view: View) {
        // A view other than the two sex buttons leaves selectedSex and both icons unchanged.
        when (view.id) {
            R.id.sexMale -> {
                selectedSex = 0
                binding.iconSecond.setImageResource(R.drawable.icon_male3)
                binding.iconFirst.setImageResource(R.drawable.icon_female2)
            }
            R.id.sexFemale -> {
                selectedSex = 1
                binding.iconSecond.setImageResource(R.drawable.icon_male2)
                binding.iconFirst.setImageResource(R.drawable.icon_female3)
            }
            else -> {
                return
            }
        }
    }

    fun showAddressError() {
        MessageDialogFragment.newInstance(
            "KEY_ADDRESS_ERROR", getString(R.string.dialog_get_address_error)
        ).show(parentFragmentManager, "")
    }

    fun showLocationMap() {
        // Skips adding when the map is already the fragment shown, so maps never stack.
        val current = this.parentFragmentManager.findFragmentById(R.id.container)
        if (current is LocationMapFragment) return
        this.parentFragmentManager
            .beginTransaction()
            .add(R.id.container, LocationMapFragment.newInstance("KEY_LOCATION_MAP"))
            .commit()
    }

    /**
     * Passes the prefecture options with prefectureIndex so that the current choice is
     * preselected.
     */
    fun showPrefectureDialog() {
        RadioDialogFragment.newInstance(
            "KEY_PREFECTURE", getString(R.string.dialog_title_prefecture), SerializableMap(
                ProfileOptions.prefectures, prefectureIndex
            )
        ).show(parentFragmentManager, "")
    }

    /**
     * A single instance is kept so that onPause and onLocationResult remove the same callback.
     */
    @JvmField
    val locationCallback = object : LocationCallback() {

        override fun onLocationAvailability(locationAvailability: LocationAvailability) {
            // When the provider reports no location, the user is asked to pick a prefecture by
            // hand instead.
            if (!locationAvailability.isLocationAvailable) {
                showPrefectureDialog()
            }
        }

        override fun onLocationResult(result: LocationResult) {
            latitude = result.lastLocation.latitude.toString()
            longitude = result.lastLocation.longitude.toString()
            locationViewModel.saveUserLocation(latitude, longitude)
            // Unregisters after the first fix, so one request yields one saved location and one
            // map.
            fusedLocationProviderClient.removeLocationUpdates(this)
            showLocationMap()
        }
    }

    /**
     * Registered in a property initializer because registerForActivityResult must be called before
     * the fragment is created.
     */
    val permissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            RegisterLocationPermissionCallback(this, 0)
        )

    /**
     * Either fine or coarse permission is enough; with neither granted it returns without asking.
     * Success and failure go to the shared callback with indices 1 and 2 on the main thread.
     */
    fun requestLocation() {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            fusedLocationProviderClient.lastLocation
                .addOnSuccessListener(TaskExecutors.MAIN_THREAD, RegisterLocationPermissionCallback(this, 1))
                .addOnFailureListener(TaskExecutors.MAIN_THREAD, RegisterLocationPermissionCallback(this, 2))
        }
    }
}
