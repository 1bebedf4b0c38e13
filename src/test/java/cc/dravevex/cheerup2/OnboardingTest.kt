/*
 * Robolectric tests for the onboarding flow that StartupActivity runs, against an in-process
 * backend. The flow covers the version prompt, the login bonus, denied devices, the registration
 * form and its overlay, choosing an address, the legal articles and taking over an account. A
 * shadow Geocoder answers every lookup with one fixed address, and its country can be changed to
 * simulate a place abroad. Backend texts and shadow state set by a test are reset in finally
 * blocks, so a failed assertion does not leave them set. Address tests reach the form through
 * atRegistration and then take one of three routes: a denied permission, a known fix, or live
 * location updates.
 */
package cc.dravevex.cheerup2

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.User
import app.options.PreferenceStore
import app.ui2.ArticleFragment
import app.ui2.LocationMapFragment
import app.ui2.RegisterFragment
import app.ui2.RegisterOverlayFragment
import app.ui2.RegistrationDeniedFragment
import app.ui2.RegistrationSucceededFragment
import cc.dravevex.cheerup2.view.ui.MainActivity
import cc.dravevex.cheerup2.view.ui.StartupActivity
import dialog.RadioDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Locale

/** J02-J10: the onboarding screens StartupActivity leads a user through, against the stubs/ backend. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [OnboardingTest.ShinjukuGeocoder::class])
class OnboardingTest {
    /**
     * A getter, so each use reads the application of the currently running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceStore(1)
    private val backend get() = TestBackend.backend

    /** The host's geocoder service (Robolectric's knows no places): every point is in Shinjuku, or abroad. */
    @Implements(Geocoder::class)
    class ShinjukuGeocoder {
        /**
         * Ignores the coordinates and maxResults, and always returns one address with a fixed
         * prefecture and ward. Only the country, which the companion holds, can differ between
         * calls.
         */
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
            listOf(Address(Locale.JAPAN).apply { countryName = country; adminArea = "東京都"; locality = "新宿区" })

        /**
         * Static state shared by every shadow instance. A test that changes country must restore
         * it afterwards.
         */
        companion object {
            var country = "日本"

            // Geocoder.isPresent is a static method, so its shadow needs @JvmStatic. Returning
            // true makes the app treat geocoding as available.
            @JvmStatic
            @Implementation
            fun isPresent() = true
        }
    }

    /** A new device at the registration form, its intro overlay tapped away. */
    private fun atRegistration(): StartupActivity {
        // Starts from a new device, waits for the intro overlay, and taps the overlay's first
        // child. It then waits until the overlay is gone and the form is shown.
        freshDevice()
        val activity = startApp()
        TestBackend.awaitMain { activity.shown<RegisterOverlayFragment>() != null }
        (activity.shown<RegisterOverlayFragment>()!!.requireView() as android.view.ViewGroup).getChildAt(0).performClick()
        TestBackend.awaitMain { activity.shown<RegisterOverlayFragment>() == null && activity.shown<RegisterFragment>() != null }
        return activity
    }

    private fun StartupActivity.form() = shown<RegisterFragment>()!!.requireView()

    /** Picks from the radio dialog on screen, as a user does: the entry, then the decide button. */
    private fun StartupActivity.pick(entry: String) {
        // The wait at the end ends only when the dialog's view is gone. A second pick therefore
        // finds the next dialog, not the one just closed.
        TestBackend.awaitMain { shown<RadioDialogFragment>() != null }
        val dialog = shown<RadioDialogFragment>()!!
        dialog.requireView().clickText(entry)
        dialog.requireView().clickText(getString(R.string.label_decide))
        TestBackend.awaitMain { dialog.view == null }
    }

    /** Taps the address field and denies the location permission: the prefecture dialog (J08). */
    private fun StartupActivity.tapAddressAndDenyLocation() {
        form().findViewById<TextView>(R.id.address)!!.performClick()
        // The request is answered by calling the activity's callback directly. Its grant array has
        // one denial for each permission that was asked.
        val request = shadowOf(this).lastRequestedPermission
        onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        // Taking the started activity removes it from the queue. A later awaitStarted then sees
        // only the next activity.
        shadowOf(this).nextStartedActivity // the system's permission screen
    }

    @Test
    fun versionUpPromptStopsTheStartAndOpensTheStore() {
        freshDevice()
        // Both fields are set before the app starts, so the startup check sees them.
        backend.versionUpText = "新しいバージョンがあります"
        backend.versionUpUrl = "https://play.google.com/store/apps/details?id=cc.dravevex.cheerup2"
        try {
            val activity = startApp()
            assertEquals("新しいバージョンがあります", activity.awaitDialog())
            // While the prompt is open, the registration form is never shown, so the start stops
            // at the dialog.
            assertNull(activity.shown<RegisterFragment>())
            activity.closeDialog()
            val opened = awaitStarted(activity)
            assertEquals(Intent.ACTION_VIEW, opened.action)
            assertEquals(backend.versionUpUrl, opened.dataString)
        } finally {
            backend.versionUpText = ""
            backend.versionUpUrl = ""
        }
    }

    @Test
    fun loginBonusNoticeThenMain() {
        val uid = registeredUser(freshDevice())
        // Moving the last login back one day (24 × 60 × 60 × 1000 = 86,400,000 ms) makes this
        // start a login on a new day.
        backend.users[uid]!!.lastLogin -= 24 * 60 * 60 * 1000L
        backend.loginBonusText = "ログインボーナスを受け取りました"
        try {
            val activity = startApp()
            assertEquals("ログインボーナスを受け取りました", activity.awaitDialog())
            // MainActivity starts only after the bonus dialog is closed. Nothing is started while
            // the dialog is open.
            assertNull(shadowOf(activity).peekNextStartedActivity())
            activity.closeDialog()
            assertEquals(MainActivity::class.java.name, awaitStarted(activity).component?.className)
        } finally {
            backend.loginBonusText = ""
        }
    }

    @Test
    fun deniedDevicesSeeTheDeniedScreenWithTheirCodesMessage() {
        // Each denial code is paired with the dialog text that the backend's own data gives for
        // it.
        val messages = mapOf(
            1 to backend.accounts.inspectTexts[0],
            2 to backend.accounts.introducedApps[0][1],
            3 to backend.accounts.selfTransitionText)
        for ((code, message) in messages) {
            // Every pass uses a new device registered as denied with that code, so the passes do
            // not affect each other.
            backend.deniedDevices[freshDevice()] = code
            val activity = startApp()
            assertEquals(message, activity.awaitDialog())
            val grid = activity.shown<RegistrationDeniedFragment>()!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
            // The denied screen shows a grid with one item for each of the backend's sample
            // thumbnails.
            TestBackend.awaitMain { grid.adapter!!.itemCount == backend.accounts.sampleThumbnails.size }
            // Closing the dialog under code 1 finishes the activity. Under code 3 it opens the
            // backend's URL. The code 2 dialog is left open.
            if (code == 1) {
                activity.closeDialog()
                assertTrue(activity.isFinishing)
            }
            if (code == 3) {
                activity.closeDialog()
                assertEquals(backend.accounts.selfTransitionUrl, awaitStarted(activity).dataString)
            }
        }
    }

    @Test
    fun aDeniedScreensThumbnailReboundToABlankAddressIsCleared() {
        backend.deniedDevices[freshDevice()] = 1
        val activity = startApp()
        activity.awaitDialog()
        val denied = activity.shown<RegistrationDeniedFragment>()!!
        val grid = denied.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        // Looks up the holder again on every call, so each check reads the current image view.
        val thumbnail = { grid.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<android.widget.ImageView>(R.id.thumbnail) }
        TestBackend.awaitMain { thumbnail()?.drawable != null }
        // Rebinding position 0 to a user with default fields must clear the old picture rather
        // than keep it.
        denied.adapter.users = listOf(User())
        denied.adapter.onBindViewHolder(grid.findViewHolderForAdapterPosition(0)!!, 0)
        assertNull(thumbnail()!!.drawable)
    }

    @Test
    fun registrationOverlayIsShownOnceAndATapRemovesIt() {
        // The first start shows the overlay and records that in MyApplication. A second start goes
        // straight to the form.
        assertTrue((atRegistration().application as MyApplication).registerOverlayShown)
        val again = startApp()
        TestBackend.awaitMain { again.shown<RegisterFragment>() != null }
        assertNull(again.shown<RegisterOverlayFragment>())
    }

    @Test
    fun registrationStoresTheUserAndLogsIn() {
        val activity = atRegistration()
        val form = activity.form()
        // The female option must handle the click itself, which is why performClick has to return
        // true.
        assertTrue(form.findViewById<android.view.View>(R.id.sexFemale)!!.performClick())
        form.findViewById<EditText>(R.id.nickname)!!.setText("はなこ")
        activity.tapAddressAndDenyLocation()
        activity.pick("東京都")
        activity.pick("新宿区")
        // The country, prefecture and city that were picked are joined with spaces.
        assertEquals("日本 東京都 新宿区", form.findViewById<TextView>(R.id.address)!!.text.toString())
        form.findViewById<TextView>(R.id.confirmCheckBox)!!.performClick()
        form.clickText(getString(R.string.label_register))
        assertEquals(MainActivity::class.java.name, awaitStarted(activity).component?.className)
        // The new uid is read back from the preferences where registration stored it.
        val uid = prefs.getString(activity.appContext(), "UID").toInt()
        val user = backend.users[uid]!!
        assertEquals("はなこ", user.nickname)
        assertEquals(1, user.sexCd)
        assertEquals(30, user.age())
        assertEquals("日本 東京都 新宿区", user.address)
        // USER_REGIST_CD becomes 2 once the user is registered. A form rejected for mistakes
        // leaves it at 0.
        assertEquals(2, prefs.getInt(appContext, "USER_REGIST_CD"))
        // The stored one-time key resolves on the backend to the same uid, which shows the app is
        // logged in.
        assertEquals(uid, backend.uidOfKey(prefs.getString(appContext, "ONETIME_KEY")))
    }

    @Test
    fun registrationMistakesAreListedInOneDialog() {
        val activity = atRegistration()
        activity.form().clickText(getString(R.string.label_register))
        // All three mistakes appear together in one dialog, joined by newlines in this order.
        val expected = listOf(R.string.error_confirm_terms_of_service, R.string.error_empty_Nickname, R.string.error_empty_address)
            .joinToString("\n") { getString(it) }
        assertEquals(expected, activity.awaitDialog())
        assertEquals(0, prefs.getInt(appContext, "USER_REGIST_CD"))
    }

    @Test
    fun addressFromTheCurrentLocationThroughTheMap() {
        val activity = atRegistration()
        // Granting both permissions up front means tapping the address asks for no permission and
        // goes straight to location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // A last known GPS fix is available, so the map opens without waiting for any update.
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 35.6938; longitude = 139.7034; time = System.currentTimeMillis() }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).apply {
            setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
        }
        activity.form().findViewById<TextView>(R.id.address)!!.performClick()
        TestBackend.awaitMain { activity.shown<LocationMapFragment>()?.googleMap != null }
        // The fix's latitude is stored as text in the preferences.
        assertEquals("35.6938", prefs.getString(activity.appContext(), "USER_LATITUDE"))
        // the map screen's view made again keeps its one map
        val map = activity.shown<LocationMapFragment>()!!
        // Detaching and attaching recreates the map screen's view. The single-child check proves
        // the inner map fragment is not added a second time.
        activity.supportFragmentManager.beginTransaction().detach(map).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(map).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, map.childFragmentManager.fragments.size)
        activity.shown<LocationMapFragment>()!!.requireView().clickText(getString(R.string.label_decide))
        val address = activity.form().findViewById<TextView>(R.id.address)!!
        // Deciding on the map fills the address from the shadow geocoder's fixed answer.
        TestBackend.awaitMain { address.text.toString() == "日本 東京都 新宿区" }
        assertNull(activity.shown<LocationMapFragment>())
    }

    @Test
    fun withoutALastFixTheUpdatesGiveTheMapAndAnAddressAbroadIsAnError() {
        val activity = atRegistration()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        locationManager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        activity.form().findViewById<TextView>(R.id.address)!!.performClick()
        // With no last known fix, the app requests network updates and shows no map until a
        // location arrives.
        TestBackend.awaitMain { locationManager.getLocationRequests(LocationManager.NETWORK_PROVIDER).isNotEmpty() }
        assertNull(activity.shown<LocationMapFragment>())
        // The point is arbitrary, because the geocoder ignores coordinates. Being abroad comes
        // only from the country set next.
        locationManager.simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 40.7; longitude = -74.0 })
        TestBackend.awaitMain { activity.shown<LocationMapFragment>()?.googleMap != null }
        // Changing the country before deciding makes the lookup return a foreign address, which
        // the app rejects with the address error.
        ShinjukuGeocoder.country = "アメリカ合衆国"
        try {
            activity.shown<LocationMapFragment>()!!.requireView().clickText(getString(R.string.label_decide))
            assertEquals(getString(R.string.dialog_get_address_error), activity.awaitDialog())
        } finally {
            ShinjukuGeocoder.country = "日本"
        }
        activity.closeDialog()
        TestBackend.awaitMain { activity.shown<RadioDialogFragment>() != null }
        // After the error the address stays empty, and the prefecture dialog is offered instead.
        assertEquals("", activity.form().findViewById<TextView>(R.id.address)!!.text.toString())
    }

    @Test
    fun withLocationOffTheAddressOpensOnePrefectureDialog() {
        val activity = atRegistration()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // With location services off, tapping the address goes directly to the prefecture list.
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(false)
        activity.form().findViewById<TextView>(R.id.address)!!.performClick()
        TestBackend.awaitMain { activity.shown<RadioDialogFragment>() != null }
        // Draining the looper lets any duplicate dialog appear before the count requires exactly
        // one.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, activity.supportFragmentManager.fragments.filterIsInstance<RadioDialogFragment>().size)
    }

    @Test
    fun aFailedCityListShowsTheAddressErrorThenThePrefecturesAgain() {
        val activity = atRegistration()
        activity.tapAddressAndDenyLocation()
        // The maintenance message makes the backend fail the city list request for the prefecture
        // picked next.
        backend.maintenanceMessage = "maintenance"
        try {
            activity.pick("東京都")
            assertEquals(getString(R.string.dialog_get_address_error), activity.awaitDialog())
        } finally {
            backend.maintenanceMessage = ""
        }
        activity.closeDialog()
        TestBackend.awaitMain { activity.shown<RadioDialogFragment>() != null }
        assertEquals("", activity.form().findViewById<TextView>(R.id.address)!!.text.toString())
    }

    @Test
    fun legalArticlesOpenFromTheRegisterLinks() {
        val activity = atRegistration()
        val links = listOf(R.string.header_terms_of_service, R.string.header_privacy_policy, R.string.header_trade_law)
        // The index matches the order of the backend's articles: terms, privacy policy, then trade
        // law.
        links.forEachIndexed { code, link ->
            activity.form().clickText(getString(link))
            TestBackend.awaitMain { activity.shown<ArticleFragment>()?.requireView()?.findViewById<TextView>(R.id.content)?.text?.isNotEmpty() == true }
            val article = activity.shown<ArticleFragment>()!!.requireView()
            assertEquals(getString(link), article.findViewById<TextView>(R.id.header)!!.text.toString())
            assertEquals(backend.accounts.articles[code], article.findViewById<TextView>(R.id.content)!!.text.toString())
            (article.findViewById<TextView>(R.id.header)!!.parent as android.view.View).performClick()
            TestBackend.awaitMain { activity.shown<ArticleFragment>() == null }
            assertTrue(activity.shown<RegisterFragment>()!!.isResumed)
        }
    }

    @Test
    fun accountTakeOverBeforeRegistration() {
        // The account belongs to another device and has the credentials that the take-over
        // submits.
        val owner = backend.newUser("another-device").apply {
            nickname = "たろう"
            address = "日本, 大阪府, 大阪市"
            mailAddress = "taro@example.com"
            password = "secret1"
        }
        val activity = atRegistration()
        activity.form().clickText(getString(R.string.label_take_over))
        TestBackend.awaitMain { activity.shown<RegistrationSucceededFragment>() != null }
        val screen = activity.shown<RegistrationSucceededFragment>()!!.requireView()
        fun submit(password: String) {
            screen.findHint(getString(R.string.label_mail_address)).setText("taro@example.com")
            screen.findHint(getString(R.string.label_password)).setText(password)
            screen.clickText(getString(R.string.label_decide))
        }
        submit("wrong")
        assertEquals("メールアドレスまたはパスワードが正しくありません", activity.awaitDialog())
        activity.closeDialog()
        // After the wrong password, the stored uid is still not the owner's.
        assertFalse(prefs.getString(appContext, "UID") == owner.uid.toString())
        submit("secret1")
        // A successful take-over restarts StartupActivity and stores the owner's uid and a
        // registered code of 2.
        val restart = awaitStarted(activity)
        activity.appContext()
        assertEquals(StartupActivity::class.java.name, restart.component?.className)
        assertEquals(owner.uid.toString(), prefs.getString(appContext, "UID"))
        assertEquals(2, prefs.getInt(appContext, "USER_REGIST_CD"))
    }

    private fun getString(id: Int) = app.getString(id)

    /**
     * Searches depth-first for the first EditText whose hint matches. runCatching skips a
     * subtree's failure so the search can continue, and it throws only when no field matches
     * anywhere.
     */
    private fun android.view.View.findHint(hint: String): EditText {
        if (this is EditText && this.hint?.toString() == hint) return this
        if (this is android.view.ViewGroup) for (i in 0 until childCount) {
            runCatching { getChildAt(i).findHint(hint) }.getOrNull()?.let { return it }
        }
        error("no field hints \"$hint\"")
    }
}
