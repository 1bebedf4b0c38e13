/*
 * Robolectric tests that drive MainActivity's settings and account screens as a user would, then
 * check the backend's user record and the app's stored preferences. Each test first makes a
 * registered user through the backend and writes its login into preferences. It then opens the
 * settings screen from the search tab and walks down by tapping list rows, either by row title or
 * by the source id kept in a generated binding's ClickListener. Every wait runs the main looper
 * through TestBackend.awaitMain, because the app's requests answer on other threads. Message
 * dialogs are read from their arguments and dismissed before the next step.
 */
package cc.dravevex.cheerup2

import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.adapters.SettingListAdapter
import app.callback.ClickListener
import app.dialog.MessageDialogFragment
import app.options.PreferenceStore
import app.ui2.DetailedProfileFragment
import app.ui2.HelpDetailFragment
import app.ui2.HelpListFragment
import app.ui2.InquiryFragment
import app.ui2.LocationMapFragment
import app.ui2.MyProfileFragment
import app.ui2.OpenProfileFragment
import app.ui2.OtherSettingFragment
import app.ui2.ProfileFragment
import app.ui2.ProfileMenuFragment
import app.ui2.RegisterEmailFragment
import app.ui2.SearchContainerFragment
import app.ui2.SecessionExecuteFragment
import app.ui2.SecessionFragment
import app.ui2.SettingFragment
import app.ui2.SucceedFragment
import backend.Backend
import cc.dravevex.cheerup2.view.ui.MainActivity
import cc.dravevex.cheerup2.view.ui.StartupActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.Period

/** Issue 10 (J37, J40-J49): settings and account screens, against the stubs/ backend. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * A getter, so each use reads the application Robolectric holds for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The same store that TestBackend.logIn writes through, so reads here see the UID, session key
     * and registration code it stored.
     */
    private val prefs = PreferenceStore(1)
    /**
     * The backend is shared by the whole run, so users and inquiries from earlier tests stay in
     * it; the tests look only at records they made or counted first.
     */
    private val backend get() = TestBackend.backend

    /** A registered user made through the backend's hooks, logged in as the app stores it. */
    private fun registeredUser(nickname: String = "Hanako"): Backend.User {
        // newDevice gives a fresh ANDROID_ID and forgets the process-wide singletons, so every
        // user starts on a device of its own.
        val user = backend.newUser(TestBackend.newDevice())
        user.nickname = nickname
        user.address = "日本,東京都,渋谷区"
        user.birthday = "1990-01-01"
        user.sexCd = 2
        // A blank nickname logs in with registration code 1, any other with 2;
        // settingsMenuListsItemsAndProfileOpensByRegistCd relies on this to reach ProfileFragment
        // directly.
        TestBackend.logIn(user, if (nickname.isBlank()) 1 else 2)
        return user
    }

    /** MainActivity after login (the search tab), then the header's settings icon. */
    private fun openSettings(): MainActivity {
        // setup() takes the activity through create, start and resume and makes it visible before
        // the looper is run.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The search tab shows only after the startup requests answer, so the header icon is
        // clicked only once it is the container's fragment.
        TestBackend.awaitMain { current(activity) is SearchContainerFragment }
        activity.findViewById<View>(R.id.buttonSetting)!!.performClick()
        TestBackend.awaitMain { current(activity) is SettingFragment }
        return activity
    }

    /**
     * Only the fragment in R.id.container counts as the current screen; dialogs and child
     * fragments never do.
     */
    private fun current(activity: FragmentActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.container)

    private inline fun <reified T : Fragment> awaitScreen(activity: FragmentActivity): T {
        // Waits for resumed as well as present, since a fragment just added sits in the container
        // before its lifecycle reaches resume.
        TestBackend.awaitMain { current(activity) is T && current(activity)!!.isResumed }
        return current(activity) as T
    }

    /**
     * Depth-first: the view itself, then each child's subtree in child order. A plain View gives
     * just itself.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** Taps the list row (settings, profile menu, help) whose title is this text. */
    private fun tapRow(fragment: Fragment, title: String) {
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        // Rows arrive through work posted to the looper, so until some are laid out there is no
        // view holder to find.
        TestBackend.awaitMain { list.childCount > 0 }
        // Scans positions in order and stops at the first row whose visible texts include the
        // title. When none matches, firstNotNullOf throws NoSuchElementException.
        val row = (0 until list.adapter!!.itemCount).firstNotNullOf { position ->
            list.scrollToPosition(position)
            // scrollToPosition only requests a layout. Measuring and laying out at the list's
            // current size binds the row for this position now, without running the looper.
            list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
            list.layout(list.left, list.top, list.right, list.bottom)
            list.findViewHolderForAdapterPosition(position)!!.itemView.takeIf { title in texts(it) }
        }
        // The row view itself may not hold the click listener, so the first view in it,
        // depth-first, that has one is clicked.
        views(row).first { it.hasOnClickListeners() }.performClick()
    }

    /** Taps the view that carries the screen binding's click handler with this source id. */
    private fun tap(fragment: Fragment, sourceId: Int) {
        // The generated ClickListener keeps its source id in the private field mSourceId, which is
        // read by reflection; if that field is absent, getDeclaredField throws
        // NoSuchFieldException.
        val field = ClickListener::class.java.getDeclaredField("mSourceId").apply { isAccessible = true }
        // Views whose listener is of another type or has another source id are passed over; first
        // throws when no view on the screen matches.
        views(fragment.requireView()).first {
            (shadowOf(it).onClickListener as? ClickListener)?.let { l -> field.getInt(l) == sourceId } == true
        }.performClick()
    }

    /** The messages of the dialogs shown so far (closing each one). */
    private fun awaitDialog(activity: FragmentActivity): String {
        TestBackend.awaitMain { dialogs(activity).isNotEmpty() }
        val dialog = dialogs(activity).first()
        // The message is read from the ARG_MESSAGE argument rather than from the views, so it is
        // there before the dialog's view is created; a missing argument gives an empty string.
        val message = dialog.requireArguments().getString("ARG_MESSAGE").orEmpty()
        dialog.dismiss()
        // Waits for the dismissal to go through the fragment manager, so a later awaitDialog in
        // the same test cannot pick this dialog up again.
        TestBackend.awaitMain { dialog !in dialogs(activity) }
        return message
    }

    /**
     * Only dialogs in the activity's own fragment manager are found, in the order the manager
     * lists them.
     */
    private fun dialogs(activity: FragmentActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<MessageDialogFragment>()

    /**
     * Needs a user with registration code 2; with code 1 the profile row opens ProfileFragment,
     * and awaitScreen times out.
     */
    private fun openProfileMenu(): MainActivity {
        val activity = openSettings()
        tapRow(current(activity)!!, app.getString(R.string.menu_profile))
        awaitScreen<ProfileMenuFragment>(activity)
        return activity
    }

    @Test
    fun settingsMenuListsItemsAndProfileOpensByRegistCd() {
        registeredUser()
        var activity = openSettings()
        // Titles are read from SettingListAdapter.items rather than from views, so rows not laid
        // out yet still count.
        val shown = (current(activity)!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.adapter as SettingListAdapter).items.map { it.title }
        for (item in listOf(R.string.menu_point, R.string.menu_profile, R.string.menu_register_email,
                R.string.menu_succeed, R.string.menu_other_function, R.string.menu_help)) {
            // The title is the failure message, so a failing run names the missing item.
            assertTrue(app.getString(item), app.getString(item) in shown)
        }
        tapRow(current(activity)!!, app.getString(R.string.menu_profile))
        awaitScreen<ProfileMenuFragment>(activity)

        // An unfinished profile (registCd 1) goes straight to the basic profile.
        registeredUser(nickname = "")
        // A second activity is built; current() is asked only of this new one.
        activity = openSettings()
        tapRow(current(activity)!!, app.getString(R.string.menu_profile))
        awaitScreen<ProfileFragment>(activity)
    }

    @Test
    fun basicProfileSavesAndBlankNicknameIsRefused() {
        val user = registeredUser()
        // Set on the backend record before the screen opens, so the screen loads this birthday
        // into its spinners.
        user.birthday = "1985-07-31"
        val activity = openProfileMenu()
        tapRow(current(activity)!!, app.getString(R.string.menu_basic_profile))
        val screen = awaitScreen<ProfileFragment>(activity)
        // Waits for the loaded nickname to reach the input before editing it, so the load cannot
        // overwrite the edit.
        TestBackend.awaitMain { screen.binding.keywordInput.text.toString() == "Hanako" }

        screen.binding.keywordInput.setText("")
        tap(screen, 6)
        assertEquals(app.getString(R.string.error_empty_Nickname), awaitDialog(activity))

        // A nickname-only save keeps the stored birthday, which the spinners took.
        screen.binding.keywordInput.setText("Hanako2")
        tap(screen, 6)
        assertEquals(app.getString(R.string.dialog_save_result), awaitDialog(activity))
        assertEquals("Hanako2", user.nickname)
        assertEquals("1985-07-31", user.birthday)
        // Saving the basic profile leaves registration code 2 in preferences.
        assertEquals(2, prefs.getInt(app, "USER_REGIST_CD"))
    }

    @Test
    fun basicProfileAddressWithoutACachedFixOpensTheMapOnceAFixArrives() {
        registeredUser()
        val activity = openProfileMenu()
        tapRow(current(activity)!!, app.getString(R.string.menu_basic_profile))
        val screen = awaitScreen<ProfileFragment>(activity)
        // Permissions are granted only once the screen is open; the tap below is what asks for a
        // location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        // Only the network provider is on and it has no cached fix, so the last-location lookup
        // finds nothing and the screen has to request updates.
        locationManager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        tap(screen, 5)
        // Once the update request is registered, the map must still not be shown, because no fix
        // has come yet.
        TestBackend.awaitMain { locationManager.getLocationRequests(LocationManager.NETWORK_PROVIDER).isNotEmpty() }
        assertFalse(current(activity) is LocationMapFragment)
        // The simulated fix reaches the registered listener, which passes it on as a
        // LocationResult. Only then does the map screen open, and the wait also covers its map
        // becoming ready.
        locationManager.simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 35.6938; longitude = 139.7034 })
        TestBackend.awaitMain { (current(activity) as? LocationMapFragment)?.googleMap != null }
    }

    @Test
    fun detailedProfileSavesAndCancelledPickerKeepsScreen() {
        val user = registeredUser()
        val activity = openProfileMenu()
        tapRow(current(activity)!!, app.getString(R.string.menu_detailed_profile))
        val screen = awaitScreen<DetailedProfileFragment>(activity)

        tap(screen, 6)
        // Takes the picker launch from the shadow's queue of activities started for a result and
        // feeds a cancel back to it; the screen must stay resumed afterwards.
        val picker = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_CANCELED, null)
        TestBackend.awaitMain { true }
        assertTrue(screen.isResumed)

        screen.binding.inputText.setText("Hello there")
        screen.binding.spinnerOne.setSelection(20) // 160 cm
        tap(screen, 8)
        assertEquals(app.getString(R.string.dialog_save_result), awaitDialog(activity))
        assertEquals("Hello there", user.selfIntroduction)
        // The spinner selection is saved as the number 160, not as its shown text.
        assertEquals(160, user.height)
    }

    @Test
    fun profileVisibilityClosesChosenFields() {
        val user = registeredUser()
        val activity = openProfileMenu()
        tapRow(current(activity)!!, app.getString(R.string.menu_open_profile))
        val screen = awaitScreen<OpenProfileFragment>(activity)
        // Choosing the custom mode shows the per-field rows that tapRow then finds in this
        // screen's own list.
        screen.binding.mCustomProfileButton.performClick()
        tapRow(screen, app.getString(R.string.text_nickname))
        tapRow(screen, app.getString(R.string.text_age))
        // saveButton is reached through the generated binding implementation class.
        screen.binding.let { (it as app.binding.FragmentOpenProfileBindingImpl).saveButton.performClick() }
        assertEquals(app.getString(R.string.dialog_save_result), awaitDialog(activity))
        assertEquals(1, user.profileOpenCd)
        // The two tapped rows are stored on the backend as the hidden keys nick_name and age, and
        // profileOpenCd becomes 1. The same 1 is kept in preferences.
        assertEquals(setOf("nick_name", "age"), user.hidden)
        assertEquals(1, prefs.getInt(app, "OPEN_PROFILE_MASTER"))
    }

    @Test
    fun myProfileShowsOwnData() {
        val user = registeredUser(nickname = "Preview")
        user.height = 165
        val activity = openProfileMenu()
        tapRow(current(activity)!!, app.getString(R.string.menu_my_profile))
        val screen = awaitScreen<MyProfileFragment>(activity)
        TestBackend.awaitMain { "Preview" in texts(screen.requireView()) }
        // Whole years from the 1990-01-01 birthday that registeredUser sets up to today, so the
        // expected text follows the clock.
        val age = Period.between(LocalDate.of(1990, 1, 1), LocalDate.now()).years
        assertEquals(app.getString(R.string.text_age_value, age), screen.binding.age.text.toString())
        // The height of 165 is shown with a cm suffix.
        assertEquals("165cm", screen.binding.height.text.toString())
    }

    @Test
    fun emailRegistrationSendsOnlyFilledFieldsAndShowsServerMessage() {
        val user = registeredUser()
        val activity = openSettings()
        tapRow(current(activity)!!, app.getString(R.string.menu_register_email))
        val screen = awaitScreen<RegisterEmailFragment>(activity)

        tap(screen, 5) // blank: nothing is sent
        TestBackend.awaitMain { true }
        assertTrue(dialogs(activity).isEmpty())

        screen.binding.mailAddressEditText.setText("not-an-address")
        screen.binding.passwordEditText.setText("secret1")
        tap(screen, 5)
        // The dialog shows the server's own message text for this address, not an app string
        // resource.
        assertEquals("メールアドレスが正しくありません", awaitDialog(activity))

        screen.binding.mailAddressEditText.setText("hanako@example.com")
        // Only the address changes; the password field still holds secret1 from the attempt
        // before.
        tap(screen, 5)
        assertEquals(app.getString(R.string.dialog_save_result), awaitDialog(activity))
        assertEquals("hanako@example.com", user.mailAddress)
        assertEquals("secret1", user.password)
    }

    @Test
    fun takeOverMovesThisDeviceToTheAccount() {
        val old = registeredUser(nickname = "Old")
        old.mailAddress = "old@example.com"
        old.password = "pw"
        // The second registeredUser logs this device in as New, so the take-over moves the device
        // from New to Old's account.
        registeredUser(nickname = "New")
        val activity = openSettings()
        tapRow(current(activity)!!, app.getString(R.string.menu_succeed))
        val screen = awaitScreen<SucceedFragment>(activity)

        screen.binding.emailInput.setText("old@example.com")
        screen.binding.passwordInput.setText("wrong")
        tapSubmit(screen)
        // A wrong password gives the server's own message text.
        assertEquals("メールアドレスまたはパスワードが正しくありません", awaitDialog(activity))

        screen.binding.passwordInput.setText("pw")
        tapSubmit(screen)
        assertEquals(app.getString(R.string.dialog_save_result), awaitDialog(activity))
        // A successful take-over restarts at StartupActivity. nextStartedActivity removes an
        // intent from the queue on each poll, so any intent started earlier is dropped while
        // waiting.
        TestBackend.awaitMain { shadowOf(activity).nextStartedActivity?.component?.className == StartupActivity::class.java.name }
        // UID in preferences now names Old's account.
        assertEquals(old.uid.toString(), prefs.getString(app, "UID"))
    }

    private fun tapSubmit(screen: SucceedFragment) {
        val binding = screen.binding as app.binding.FragmentSucceedBindingImpl
        // The submit control is found by comparing, by identity, each view's listener with the
        // listener object that the generated binding keeps in onSubmitClick.
        views(screen.requireView()).first { shadowOf(it).onClickListener === binding.onSubmitClick }.performClick()
    }

    @Test
    fun otherSettingsStoreLocationSharing() {
        val user = registeredUser()
        val activity = openSettings()
        tapRow(current(activity)!!, app.getString(R.string.menu_other_function))
        val screen = awaitScreen<OtherSettingFragment>(activity)
        // Tapping the row flips location sharing; the save must then store false both on the
        // backend record and in USER_OPEN_LOCATION.
        tapRow(screen, app.getString(R.string.menu_open_location))
        tap(screen, 4)
        assertEquals(app.getString(R.string.dialog_save_result), awaitDialog(activity))
        assertFalse(user.openLocation)
        assertFalse(prefs.getBoolean(app, "USER_OPEN_LOCATION"))
    }

    private fun openHelp(): MainActivity {
        val activity = openSettings()
        tapRow(current(activity)!!, app.getString(R.string.menu_help))
        awaitScreen<HelpListFragment>(activity)
        return activity
    }

    @Test
    fun helpRowsOpenDetail() {
        registeredUser()
        val activity = openHelp()
        // The row is found by the title text the screen shows, and the detail screen must show the
        // same title.
        tapRow(current(activity)!!, "ポイントとは？")
        val detail = awaitScreen<HelpDetailFragment>(activity)
        assertTrue("ポイントとは？" in texts(detail.requireView()))
    }

    @Test
    fun inquiryIsSentAndBlankTextIsNot() {
        val user = registeredUser()
        val activity = openHelp()
        tapRow(current(activity)!!, "お問い合わせ")
        val screen = awaitScreen<InquiryFragment>(activity)
        // Counted first because the shared backend already holds inquiries from earlier tests in
        // the run.
        val before = backend.accounts.inquiries.size

        tap(screen, 4)
        TestBackend.awaitMain { true }
        assertEquals(before, backend.accounts.inquiries.size)

        screen.binding.input.setText("How do I buy points?")
        tap(screen, 4)
        assertEquals(app.getString(R.string.dialog_send_result), awaitDialog(activity))
        // The newest inquiry carries the text typed and the uid of the logged-in user.
        assertEquals("How do I buy points?", backend.accounts.inquiries.last().content)
        assertEquals(user.uid, backend.accounts.inquiries.last().uid)
    }

    @Test
    fun secessionClearsProfileAndOpensSearch() {
        val user = registeredUser()
        val activity = openHelp()
        tapRow(current(activity)!!, "退会")
        val screen = awaitScreen<SecessionFragment>(activity)
        // Waits until the reason buttons match the backend's option list, so the child at index 1
        // exists.
        TestBackend.awaitMain { screen.binding.reasonGroup.childCount == backend.accounts.secessionOptions.size }
        (screen.binding.reasonGroup.getChildAt(1) as RadioButton).performClick()
        (screen.binding as app.binding.FragmentSecessionBindingImpl).nextButton.performClick()
        val execute = awaitScreen<SecessionExecuteFragment>(activity)
        tap(execute, 4)
        awaitScreen<SearchContainerFragment>(activity)
        assertTrue(user.seceded)
        // The radio button at index 1 is stored as reason 2.
        assertEquals(2, user.secessionReason)
        // After secession, registration code 1 is kept in preferences.
        assertEquals(1, prefs.getInt(app, "USER_REGIST_CD"))
    }
}
