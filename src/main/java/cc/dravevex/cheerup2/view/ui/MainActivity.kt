/*
 * Hosts the signed-in main screen, swapping fragments in the single R.id.container by footer taps
 * and purchase rules and showing progress, footer and error dialogs for those fragments. onCreate
 * does setup in order: a secure window, the location client (which must exist before
 * requestLocation runs), a local receiver that turns push broadcasts into snackbars, a shared
 * billing object tied to this lifecycle, the first LoginFragment, LiveData observers, and startup
 * loads. MyApplication.isRunning is true from onCreate until onDestroy, and StartupActivity reads
 * it to decide whether to forward push taps here. The receiver registered in onCreate is
 * unregistered in onDestroy.
 */
package cc.dravevex.cheerup2.view.ui

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.MainThread
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cc.dravevex.cheerup2.MyApplication
import cc.dravevex.cheerup2.R
import cc.dravevex.cheerup2.billing.BillingClientLifecycle
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.messaging.FirebaseMessaging
import app.binding.ActivityMainBinding
import dialog.AlertDialogFragment
import kotlinx.coroutines.launch
import app.ui2.BillingFragment
import app.ui2.CallbackDispatcher
import app.ui2.HistoryContainerFragment
import app.ui2.LoginFragment
import ui.MainLocationCallback
import app.ui2.MainObserver
import app.ui2.MessageContainerFragment
import app.ui2.SearchContainerFragment
import ui.SnackbarActionListener
import app.ui2.WebViewFragment
import app.viewmodel.LocationViewModel
import app.viewmodel.LoginUserViewModel
import app.viewmodel.LoginViewModel
import app.model.ResultState
import app.viewmodel.MainViewModel
import app.viewmodel.loadCampaignBanner
import app.viewmodel.getInformalPaymentUrl
import app.viewmodel.loadUnreadCount
import kotlin.random.Random

class MainActivity : AppCompatActivity() {
    // ViewModel.
    val navigationViewModel: LoginUserViewModel by viewModels()
    val loginViewModel: LoginViewModel by viewModels()
    val locationViewModel: LocationViewModel by viewModels()

    // Binding.
    lateinit var binding: ActivityMainBinding
    // Billing.
    lateinit var billingClientLifecycle: BillingClientLifecycle
    // Location.
    lateinit var fusedLocationProviderClient: FusedLocationProviderClient
    /**
     * One-shot callback: the first result is saved as latitude and longitude strings, then it
     * removes itself, so it gets no further updates.
     */
    val locationCallback: LocationCallback = object : LocationCallback() {
        override fun onLocationAvailability(locationAvailability: LocationAvailability) {
            // Availability changes need no handling.
        }

        override fun onLocationResult(locationResult: LocationResult) {
            locationViewModel.saveUserLocation(
                locationResult.lastLocation.latitude.toString(),
                locationResult.lastLocation.longitude.toString()
            )

            // Remove Callback.
            fusedLocationProviderClient.removeLocationUpdates(this)
        }
    }
    // Permission Launcher.
    val permissionLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        MainLocationCallback(this, 0)
    )
    // Receiver.
    lateinit var broadcastReceiver: BroadcastReceiver
    // ViewModel.
    val dataViewModel: MainViewModel by viewModels()

    // Navigation.
    fun clickNaviMenu(view: View) {
        // The fragment now in the container lets each tab ignore a repeat tap on the screen
        // already shown, instead of rebuilding it.
        val currentFragment = supportFragmentManager.findFragmentById(R.id.container)
        val transaction: FragmentTransaction

        when (view.id) {
            R.id.naviSearch -> {
                if (currentFragment is SearchContainerFragment)
                    return

                // Transaction.
                transaction = supportFragmentManager
                    .beginTransaction()
                transaction.replace(
                    R.id.container, SearchContainerFragment.newInstance(1)
                )
                transaction.commit()
            }
            R.id.naviMessage -> {
                if (currentFragment is MessageContainerFragment)
                    return

                // Transaction.
                transaction = supportFragmentManager
                    .beginTransaction()
                transaction.replace(
                    R.id.container, MessageContainerFragment.newInstance(0)
                )
                transaction.commit()
            }
            // Purchase has no check here because showPurchaseScreen does its own check against
            // BillingFragment.
            R.id.naviPurchase -> showPurchaseScreen()
            R.id.naviHistory -> {
                // A registCd of 1 shows the register error and blocks History; if userData is
                // still null, the check is skipped and History opens.
                navigationViewModel.userData.value?.let {
                    if (it.registCd == 1) {
                        showRegisterError()
                        return
                    }
                }

                if (currentFragment is HistoryContainerFragment)
                    return

                // Transaction.
                transaction = supportFragmentManager
                    .beginTransaction()
                transaction.replace(
                    R.id.container, HistoryContainerFragment.newInstance(1)
                )
                transaction.commit()
            }
        }
    }

    fun hideFooter() {
        binding.footer.visibility = View.GONE
        binding.footerWebView.visibility = View.GONE
    }

    // Setup Content.
    fun showPurchaseScreen() {
        // Show Web View.
        val application = application as MyApplication
        // Web purchase needs both the flag and a non-blank URL, so with the flag on but the URL
        // not yet loaded this falls to BillingFragment. This branch replaces the container even
        // when a WebViewFragment is already there.
        if (application.isWebPurchase && application.purchaseUrl.isNotBlank()) {
            // Transaction.
            val transaction = supportFragmentManager
                .beginTransaction()
            val fragment = WebViewFragment()
            fragment.arguments = bundleOf("ARG_URL" to application.purchaseUrl)
            transaction.replace(R.id.container, fragment)
            transaction.commit()
        }
        // Show Purchase Fragment.
        else if (supportFragmentManager.findFragmentById(R.id.container) !is BillingFragment) {
            // Transaction.
            val transaction = supportFragmentManager
                .beginTransaction()
            transaction.replace(
                R.id.container, BillingFragment()
            )
            transaction.commit()
        }
    }

    fun showFooter() {
        // Show Footer.
        binding.footer.visibility = View.VISIBLE
        // Show Web View.
        binding.footerWebView.visibility = if (binding.footerWebView.url.isNullOrEmpty())
            View.GONE else View.VISIBLE
    }

    // Error Message: a Failed state's message, otherwise the common error.
    fun getErrorMessage(state: ResultState?): String =
        (state as? ResultState.Failed)?.error?.message ?: getString(R.string.error_common)

    // Error Dialog.
    fun showPointError() {
        // Create Dialog Instance.
        val fragment = AlertDialogFragment.newInstance(
            getString(R.string.dialog_point_error),
            1, true
        )
        // Show Dialog.
        fragment.show(this.supportFragmentManager, "")
    }

    @Suppress("KDocUnresolvedReference")
    // Progress.
    fun showProgress() {
        binding.progress.visibility = View.VISIBLE
    }

    /**
     * Request Location.
     */
    fun requestLocation() {
        // Permission Not Granted.
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Flag Check (ask on one in four calls, or when forced).
            if (Random.nextInt(0, 4) != 1) {
                // Permission counts as missing only when both fine and coarse are denied; either
                // grant goes straight to the last known location. When missing, nextInt(0, 4)
                // returns 1 one time in four; for any other value (for example 2) the prompt
                // appears only if IS_FORCE_LOCATION is true, and the flag is then reset to false
                // so the forced prompt happens once.
                if (loginViewModel.preferences.getBoolean(application, "IS_FORCE_LOCATION"))
                    loginViewModel.preferences.putBoolean(application, "IS_FORCE_LOCATION", false)
                else
                    return
            }
            // Launch Permission Check Dialog.
            permissionLauncher.launch(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            )
        }
        // Permission Granted.
        else
            fusedLocationProviderClient.lastLocation.addOnSuccessListener(
                TaskExecutors.MAIN_THREAD,
                MainLocationCallback(this, 1)
            )
    }

    @Suppress("KDocUnresolvedReference")
    @MainThread
    // Progress.
    fun hideProgress() {
        binding.progress.visibility = View.GONE
    }

    /**
     * Reached from the History tab when registCd is 1.
     */
    fun showRegisterError() {
        // Create Dialog Instance.
        val fragment = AlertDialogFragment.newInstance(
            getString(R.string.dialog_register_error),
            2, true
        )
        // Show Dialog.
        fragment.show(this.supportFragmentManager, "")
    }

    fun refreshNavigation() {
        // Reloads userData, which the History tab's registCd check reads.
        navigationViewModel.loadLoginUserData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // StartupActivity forwards push taps here while this is set.
        (application as MyApplication).isRunning = true

        // Binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        binding.activity = this
        // FLAG_SECURE stops screenshots and screen recording of this window and blanks it in the
        // recent-apps view.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

        // Location.
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
        // Receiver.
        broadcastReceiver = object : BroadcastReceiver() {
            // Only intents with is_fcm true are handled. A snackbar needs a positive message_id
            // and type 2 or 3, so type 1, or message_id 0, returns without showing anything. A
            // missing message extra becomes the text "null" through toString.
            override fun onReceive(context: Context, intent: Intent?) {
                if (intent != null && intent.getBooleanExtra("is_fcm", false)) {
                    // Get Message Data.
                    val message = intent.getStringExtra("message")
                    val messageId = intent.getIntExtra("message_id", 0)
                    val pushType = intent.getIntExtra("type", 0)

                    // Create Snackbar.
                    val snackbar: Snackbar
                    val listener: SnackbarActionListener
                    // Message.
                    if (messageId > 0 && pushType == 2) {
                        // Snackbar.make takes a custom duration in milliseconds, here five
                        // seconds.
                        snackbar = Snackbar.make(
                            binding.coordinator,
                            getString(R.string.text_snackbar_message, message.toString()),
                            5000
                        )
                        listener = SnackbarActionListener(
                            this@MainActivity, messageId,
                            0
                        )
                    }
                    // Info Message.
                    else if (messageId > 0 && pushType == 3) {
                        snackbar = Snackbar.make(
                            binding.coordinator,
                            getString(R.string.text_snackbar_information, message.toString()),
                            5000
                        )
                        listener = SnackbarActionListener(
                            this@MainActivity, messageId,
                            1
                        )
                    } else {
                        return
                    }

                    // Show Snackbar.
                    snackbar.setAction(
                        R.string.text_snackbar_button, listener
                    )
                    snackbar.show()
                }
            }
        }
        // Register Receiver.
        LocalBroadcastManager.getInstance(this@MainActivity).registerReceiver(
            broadcastReceiver,
            IntentFilter("intentFilter")
        )

        // Billing.
        val myApplication = application as MyApplication
        // Double-checked creation of one shared BillingClientLifecycle: the unlocked read skips
        // the lock once INSTANCE is set, and the re-check inside synchronized stops two threads
        // from each building one.
        var instance = BillingClientLifecycle.INSTANCE
        if (instance == null) {
            instance = synchronized(BillingClientLifecycle) {
                BillingClientLifecycle.INSTANCE ?: BillingClientLifecycle(myApplication).also {
                    BillingClientLifecycle.INSTANCE = it
                }
            }
        }
        billingClientLifecycle = instance
        // The same shared instance is added to each new activity lifecycle, so after recreation it
        // observes the current activity.
        lifecycle.addObserver(billingClientLifecycle)

        // Transaction Start.
        if (savedInstanceState == null) {
            // Transaction.
            val transaction = supportFragmentManager
                .beginTransaction()
            // Only on a fresh start; after recreation the FragmentManager restores the container,
            // and adding again would stack a second LoginFragment.
            transaction.add(
                R.id.container, LoginFragment()
            )
            transaction.commit()
        }

        // Observe LiveData (Update View).
        dataViewModel.categories.observe(this, MainObserver(this, 0))
        billingClientLifecycle.purchases.observe(this, MainObserver(this, 1))
        dataViewModel.eventQueue.observe(this, MainObserver(this, 2))
        dataViewModel.userProfile.observe(this, MainObserver(this, 3))
        loginViewModel.userProfile.observe(this, MainObserver(this, 4))
        loginViewModel.hasUnread.observe(this, MainObserver(this, 5))
        loginViewModel.campaignBannerUrl.observe(this, MainObserver(this, 6))

        // Location.
        requestLocation()
        // Unread Count.
        loginViewModel.viewModelScope.launch {
            // viewModelScope keeps this load running across configuration changes and cancels it
            // only when the view model is cleared.
            loginViewModel.loadUnreadCount()
        }

        // Notification Channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE)
                    as NotificationManager
            // Channels exist only from API 26, hence the version check. Creating a channel again
            // with the same id does not duplicate it, so doing this on each onCreate is harmless.
            val notificationChannel = NotificationChannel(
                "Channel1",
                getString(R.string.channel_name), NotificationManager.IMPORTANCE_HIGH
            )
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            notificationChannel.enableVibration(true)
            notificationManager.createNotificationChannel(notificationChannel)
        }

        // Token Refresh.
        FirebaseMessaging.getInstance().token.addOnSuccessListener(
            CallbackDispatcher(loginViewModel)
        )

        // Web View.
        val application = application as MyApplication
        // purchaseUrl stays blank until this load completes, and showPurchaseScreen shows
        // BillingFragment until then.
        if (application.isWebPurchase) {
            dataViewModel.viewModelScope.launch {
                dataViewModel.getInformalPaymentUrl()
            }
        }
    }

    /**
     * Clearing isRunning makes StartupActivity handle push taps itself instead of forwarding them
     * to an activity that is gone.
     */
    override fun onDestroy() {
        (application as MyApplication).isRunning = false
        LocalBroadcastManager.getInstance(this@MainActivity).unregisterReceiver(broadcastReceiver)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // Banner.
        loginViewModel.viewModelScope.launch {
            // Runs on every resume, so the banner refreshes when the user returns from another
            // screen or app.
            loginViewModel.loadCampaignBanner()
        }
    }
}
