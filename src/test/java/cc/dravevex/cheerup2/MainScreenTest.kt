/*
 * Drives MainActivity under Robolectric against the shared test backend, one scenario per test:
 * tab switching, push token registration, push notifications and the snackbar, the unread badge,
 * the footer banner, the news window, location, the point and profile gates, receiver cleanup and
 * web page restore. Each test first creates a backend user and stores its session the way the app
 * would, then launches MainActivity and waits until LoginFragment has handed over. Waits go
 * through TestBackend.awaitMain and clicks through click(), which also drains the main looper, so
 * assertions see finished fragment transactions. The backend is shared across tests, so a test
 * that changes it restores it in finally.
 */
package cc.dravevex.cheerup2

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.options.PreferenceStore
import app.ui2.BillingFragment
import app.ui2.ChatFragment
import app.ui2.HistoryContainerFragment
import app.ui2.InformationFragment
import app.ui2.LoginFragment
import app.ui2.MessageContainerFragment
import app.ui2.ProfileFragment
import app.ui2.SearchContainerFragment
import app.ui2.SearchThumbnailFragment
import app.ui2.WebViewFragment
import app.ui2.WebViewWindowFragment
import cc.dravevex.cheerup2.view.ui.MainActivity
import cc.dravevex.cheerup2.view.ui.StartupActivity
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import dialog.AlertDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J11-J17 and J50: the main screen of a registered user, against the stubs/ backend. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Reads and writes the keys the app stores, such as FCM_TOKEN, ONETIME_KEY and USER_LATITUDE.
     */
    private val prefs = PreferenceStore(1)
    private val backend get() = TestBackend.backend

    /** A user as the app stores one after startup: UID, ONETIME_KEY and USER_REGIST_CD. */
    private fun registeredUser(nickname: String = "Hana"): backend.Backend.User {
        val user = backend.newUser(TestBackend.newDevice())
        user.nickname = nickname
        // A blank nickname logs in with registration code 1 and any other nickname with 2; the
        // tests check both values on userData.registCd.
        TestBackend.logIn(user, if (nickname.isBlank()) 1 else 2)
        return user
    }

    /** Starts MainActivity and waits until LoginFragment has loaded the user and moved on. */
    private fun launchMain(intent: Intent = Intent(app, MainActivity::class.java)): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // LoginFragment is shown first, and its replacement means the session answer arrived and
        // the first tab opened.
        TestBackend.awaitMain { shown(activity) !is LoginFragment }
        return activity
    }

    private fun shown(activity: MainActivity): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.container)

    private fun click(view: View?) {
        // performClick returns true only when a click listener ran, so a view without one fails
        // here; idling then runs the fragment transactions the click queued.
        assertTrue(view!!.performClick())
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Returns the first AlertDialogFragment on the activity's manager, or null while none is
     * shown.
     */
    private fun dialog(activity: MainActivity): AlertDialogFragment? =
        activity.supportFragmentManager.fragments.filterIsInstance<AlertDialogFragment>().firstOrNull()

    @Test
    fun sessionLoadOpensSearchAndTabsSwitch() {
        registeredUser()
        val activity = launchMain()
        assertEquals(2, activity.navigationViewModel.userData.value!!.registCd)
        val search = shown(activity)
        assertTrue(search is SearchContainerFragment)
        click(activity.findViewById<View>(R.id.naviSearch))
        // Tapping the tab that is already shown keeps the same fragment instance rather than
        // rebuilding it.
        assertSame(search, shown(activity))
        click(activity.findViewById<View>(R.id.naviMessage))
        val messages = shown(activity)
        assertTrue(messages is MessageContainerFragment)
        click(activity.findViewById<View>(R.id.naviMessage))
        assertSame(messages, shown(activity))
        click(activity.findViewById<View>(R.id.naviHistory))
        assertTrue(shown(activity) is HistoryContainerFragment)
        click(activity.findViewById<View>(R.id.naviPurchase))
        assertTrue(shown(activity) is BillingFragment)
    }

    @Test
    fun newPushTokenIsRegisteredOnce() {
        val user = registeredUser()
        launchMain()
        val token = FirebaseMessaging.getInstance().token.result
        // The token is stored only after the server accepted it, so this wait also proves the
        // send; the next line checks what the backend recorded.
        TestBackend.awaitMain { prefs.getString(app, "FCM_TOKEN") == token }
        assertEquals(token, backend.users[user.uid]!!.notificationId)
    }

    @Test
    fun pushOpensNoticeFromNotificationAndChatFromSnackbar() {
        val user = registeredUser()
        val notice = backend.messages.addInformation(user.uid, "お知らせ", "本文")
        // Not running: a notification on Channel1 that opens StartupActivity with the push's extras.
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        // With message_id n, this push gets notification id 10n+3 and the next one 10n+2, so both
        // stay.
        service.onMessageReceived(RemoteMessage(bundleOf("type" to "3", "message_id" to "${notice.id}", "message" to "お知らせ")))
        // A chat push with the notice's number keeps a notification of its own.
        service.onMessageReceived(RemoteMessage(bundleOf("type" to "2", "message_id" to "${notice.id}", "user_id" to "3", "message" to "Ken")))
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertEquals(2, shadowOf(manager).allNotifications.size)
        val notification = shadowOf(manager).allNotifications.single { it.extras.getCharSequence(Notification.EXTRA_TEXT) == "お知らせ" }
        assertEquals("Channel1", notification.channelId)
        // savedIntent is the intent wrapped by the PendingIntent, the one a tap would start.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(StartupActivity::class.java.name, tap.component!!.className)
        assertTrue(tap.getBooleanExtra("is_fcm", false))
        // StartupFragment forwards the extras to MainActivity, which opens the notice.
        val activity = launchMain(Intent(app, MainActivity::class.java).putExtras(tap))
        assertEquals(notice.id, (shown(activity) as InformationFragment).requireArguments().getInt("ARG_MESSAGE_ID"))

        // Running: the local broadcast's snackbar, whose action opens the chat.
        service.onMessageReceived(RemoteMessage(bundleOf("type" to "2", "message_id" to "7", "user_id" to "3", "message" to "Ken")))
        // Idling delivers the broadcast and lets the snackbar appear.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(findText(activity.window.decorView, app.getString(R.string.text_snackbar_message, "Ken")) != null)
        click(findText(activity.window.decorView, app.getString(R.string.text_snackbar_button))!!)
        assertEquals(7, (shown(activity) as ChatFragment).requireArguments().getInt("ARG_MESSAGE_ID"))
    }

    @Test
    fun unreadBadgeFollowsUnreadCount() {
        val user = registeredUser()
        backend.messages.addInformation(user.uid, "お知らせ", "本文")
        val activity = launchMain()
        val badge = activity.findViewById<View>(R.id.iconUnread)!!
        // The badge turns visible once the unread count from the added notice arrives.
        TestBackend.awaitMain { badge.visibility == View.VISIBLE }
    }

    @Test
    fun footerBannerShowsCampaignAndHidesOtherwise() {
        registeredUser()
        val activity = launchMain()
        // A non-null value means the banner answer arrived; an empty string means there is no
        // campaign.
        TestBackend.awaitMain { activity.loginViewModel.campaignBannerUrl.value != null }
        val banner = activity.binding.footerWebView
        // The footer WebView loaded the campaign page from the test backend's base URL.
        assertEquals(backend.baseUrl() + "pages/campaign", shadowOf(banner).lastLoadedUrl)
        assertEquals(View.VISIBLE, banner.visibility)

        // The backend is shared by all tests, so the finally block restores the campaign flag even
        // if an assertion fails.
        backend.shop.campaign = false
        try {
            // A second registered user replaces the stored session, so the new activity asks for
            // the banner again.
            registeredUser()
            val other = launchMain()
            TestBackend.awaitMain { other.loginViewModel.campaignBannerUrl.value != null }
            assertEquals("", other.loginViewModel.campaignBannerUrl.value)
            assertEquals(View.GONE, other.binding.footerWebView.visibility)
        } finally {
            backend.shop.campaign = true
        }
    }

    @Test
    fun newsWindowOpensOverTheScreenAndBackClosesIt() {
        registeredUser()
        val activity = launchMain()
        // The news window opens by itself in frontContainer, over the tab shown in container.
        TestBackend.awaitMain { activity.supportFragmentManager.findFragmentById(R.id.frontContainer) is WebViewWindowFragment }
        val news = activity.supportFragmentManager.findFragmentById(R.id.frontContainer) as WebViewWindowFragment
        val url = shadowOf(news.binding.webView).lastLoadedUrl
        // The page URL carries the stored ONETIME_KEY as its id parameter.
        assertTrue(url, url.endsWith("articles/getAndroidInformations/?id=" + prefs.getString(app, "ONETIME_KEY")))
        click((news.binding as app.binding.FragmentWebViewWindowBindingImpl).backButton)
        // The back button removes the window and leaves frontContainer empty.
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.frontContainer) == null)
    }

    @Test
    fun locationIsAskedThenStored() {
        registeredUser()
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // This is the position the test expects to find stored later: latitude 35.5, longitude
        // 139.25.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 35.5; longitude = 139.25; time = 1 })
        // Set before launch; with it, the activity is expected to ask for location permission, as
        // the next lines check.
        prefs.putBoolean(app, "IS_FORCE_LOCATION", true)
        val activity = launchMain()
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))
        // Granting in the shadow first makes later permission checks pass, and the result call
        // then runs the permission callback itself.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        @Suppress("DEPRECATION")
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        // The latitude is stored as its decimal string, so 35.5 appears as "35.5".
        TestBackend.awaitMain { prefs.getString(app, "USER_LATITUDE") == "35.5" }
        assertEquals("139.25", prefs.getString(app, "USER_LONGITUDE"))
    }

    @Test
    fun pointShortageOpensPurchaseAndBlankProfileOpensProfile() {
        registeredUser()
        val activity = launchMain()
        val container = shown(activity)!!
        TestBackend.awaitMain { container.childFragmentManager.findFragmentById(R.id.searchContainer) is SearchThumbnailFragment }
        val thumbnails = container.childFragmentManager.findFragmentById(R.id.searchContainer) as SearchThumbnailFragment
        // Waits until the first search is no longer loading, so its answer cannot arrive during
        // the paid search below.
        TestBackend.awaitMain { thumbnails.searchViewModel.searchState.value.let { it != null && it !is app.model.ResultState.Loading } }
        // A paid search (the search settings' answer) without points: GERROR.
        activity.supportFragmentManager.setFragmentResult("KEY_SEARCH_SETTING", bundleOf("RESULT_SEARCH_POINT" to 1))
        // The point error comes back as an AlertDialogFragment, and its OK opens BillingFragment.
        TestBackend.awaitMain { dialog(activity) != null }
        assertEquals(app.getString(R.string.dialog_point_error), dialog(activity)!!.requireArguments().getString("ARG_MESSAGE"))
        click(findText(dialog(activity)!!.requireView(), app.getString(R.string.label_ok))!!)
        assertTrue(shown(activity) is BillingFragment)

        // A blank nickname gives registration code 1, and the history tab rejects that code with
        // the register error.
        registeredUser(nickname = "")
        val blank = launchMain()
        assertEquals(1, blank.navigationViewModel.userData.value!!.registCd)
        click(blank.findViewById<View>(R.id.naviHistory))
        assertEquals(app.getString(R.string.dialog_register_error), dialog(blank)!!.requireArguments().getString("ARG_MESSAGE"))
        click(findText(dialog(blank)!!.requireView(), app.getString(R.string.label_ok))!!)
        assertTrue(shown(blank) is ProfileFragment)
    }

    @Test
    fun recreatedMainLeavesNoReceiverBehind() {
        registeredUser()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        TestBackend.awaitMain { shown(controller.get()) !is LoginFragment }
        val old = controller.get()
        controller.recreate()
        // LocalBroadcastManager keeps its receivers in the private map mReceivers, keyed by
        // receiver, which is read here through reflection.
        val receivers = LocalBroadcastManager::class.java.getDeclaredField("mReceivers").apply { isAccessible = true }
            .get(LocalBroadcastManager.getInstance(app)) as Map<*, *>
        // After recreate, the old activity's receiver is gone and the new one is registered.
        assertFalse(receivers.containsKey(old.broadcastReceiver))
        assertTrue(receivers.containsKey(controller.get().broadcastReceiver))
    }

    @Test
    fun restoredWebPageKeepsThePageItWasOn() {
        registeredUser()
        val activity = launchMain()
        val page = WebViewFragment().apply { arguments = bundleOf("ARG_URL" to "https://example.com/start") }
        activity.supportFragmentManager.beginTransaction().replace(R.id.container, page).commitNow()
        // Records a second page in the WebView's history, as following a link would.
        shadowOf(page.requireView().findViewById<WebView>(R.id.webView)!!).pushEntryToHistory("https://example.com/next")
        val restored = WebViewFragment().apply {
            arguments = page.arguments
            // saveFragmentInstanceState captures the page's saved state, WebView history included,
            // for the new fragment to start from.
            setInitialSavedState(activity.supportFragmentManager.saveFragmentInstanceState(page))
        }
        activity.supportFragmentManager.beginTransaction().replace(R.id.container, restored).commitNow()
        // The restored page shows the later URL, not the ARG_URL it was created with.
        assertEquals("https://example.com/next", restored.requireView().findViewById<WebView>(R.id.webView)!!.url)
    }
}
