/*
 * Robolectric tests of StartupActivity's first check and routing. A fresh device must land on
 * registration with a uid the backend knows, and a registered device must get a session key and
 * move to MainActivity. A failed answer must show the common error dialog, and a push tap while
 * the app is running must go to MainActivity. The top-level helpers below are shared with other
 * onboarding tests. They keep appContext pointing at the Application the app's view models hold,
 * because the app's preferences live there; that can differ from RuntimeEnvironment's application,
 * so the helpers write to both.
 */
package cc.dravevex.cheerup2

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.dialog.MessageDialogFragment
import app.options.PreferenceStore
import app.ui2.RegisterFragment
import cc.dravevex.cheerup2.view.ui.MainActivity
import cc.dravevex.cheerup2.view.ui.StartupActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J01: StartupActivity's check and routing, against the stubs/ backend. */
@RunWith(RobolectricTestRunner::class)
class StartupTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceStore(1)

    @Test
    fun newDeviceReachesRegistrationWithItsUid() {
        freshDevice()
        val activity = startApp()
        TestBackend.awaitMain { activity.shown<RegisterFragment>() != null }
        // activity.appContext() first refreshes appContext from the fragment's view model, so this
        // read and the next one use the app's own preferences.
        val uid = prefs.getString(activity.appContext(), "UID")
        // The stored UID is parsed to an Int; a value that is not a number throws
        // NumberFormatException.
        assertTrue(TestBackend.backend.users.containsKey(uid.toInt()))
        // A fresh device ends with registration code 0.
        assertEquals(0, prefs.getInt(appContext, "USER_REGIST_CD"))
    }

    @Test
    fun registeredDeviceGetsSessionKeyAndGoesToMain() {
        val uid = registeredUser(freshDevice())
        val activity = startApp()
        // Called only to update appContext before ONETIME_KEY is read.
        activity.appContext()
        val next = awaitStarted(activity)
        assertEquals(MainActivity::class.java.name, next.component?.className)
        // The stored session key must map back on the backend to this user's uid.
        assertEquals(uid, TestBackend.backend.uidOfKey(prefs.getString(appContext, "ONETIME_KEY")))
    }

    @Test
    fun failedAnswerShowsTheErrorDialog() {
        freshDevice()
        // The message is set on the shared backend, so the finally block puts it back for later
        // tests even when the assertion fails.
        TestBackend.backend.maintenanceMessage = "maintenance"
        try {
            assertEquals(app.getString(R.string.error_common), startApp().awaitDialog())
        } finally {
            TestBackend.backend.maintenanceMessage = ""
        }
    }

    @Test
    fun pushTapWhileRunningGoesToTheRunningMainAndCloses() {
        (app as MyApplication).isRunning = true
        val push = Intent(app, StartupActivity::class.java).putExtra("is_fcm", true).putExtra("message_id", 7).putExtra("type", 2)
        // The started intent is read straight after setup, with no looper wait, so the routing
        // happens during the activity's own lifecycle calls.
        val activity = Robolectric.buildActivity(StartupActivity::class.java, push).setup().get()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        assertTrue(activity.isFinishing)
    }
}

// Helpers for the onboarding tests (StartupTest, OnboardingTest): the app driven as a user does.

/** A user the backend holds as registered on this device, stored in the app's preferences as activate/registration store it. */
/**
 * The application the app's fragment-scoped view models hold, whose preferences the app reads
 * (the one seen last; RuntimeEnvironment's until one is seen).
 */
internal var appContext: Context = RuntimeEnvironment.getApplication()

/** Takes the application a fragment's view models get, as the app's screens do. */
internal fun FragmentActivity.appContext(): Context {
    // first() throws NoSuchElementException when no fragment has been added yet, so call this only
    // after a screen is shown.
    val fragment = supportFragmentManager.fragments.first()
    // SettingsViewModel serves only to reach the Application that the view-model factory supplies;
    // ViewModelProvider creates one for the fragment when it has none.
    appContext = ViewModelProvider(fragment)[app.viewmodel.SettingsViewModel::class.java].getApplication<android.app.Application>()
    return appContext
}

/** A new device: an ANDROID_ID of its own and no preferences yet. */
internal fun freshDevice(): String {
    // Back to RuntimeEnvironment's application until a screen's view model shows another one.
    appContext = RuntimeEnvironment.getApplication()
    for (context in listOf(appContext, RuntimeEnvironment.getApplication())) {
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).edit().clear().commit()
    }
    return TestBackend.newDevice()
}

/**
 * Stores UID and registration code 2 in both contexts' preferences but no session key, so
 * StartupActivity has to fetch one itself.
 */
internal fun registeredUser(device: String): Int {
    val user = TestBackend.backend.newUser(device)
    user.nickname = "はなこ"
    user.address = "日本, 東京都, 新宿区"
    for (context in listOf(appContext, RuntimeEnvironment.getApplication())) {
        PreferenceStore(1).putString(context, "UID", user.uid.toString())
        PreferenceStore(1).putInt(context, "USER_REGIST_CD", 2)
    }
    return user.uid
}

/**
 * Returns as soon as setup ends; callers wait for the routing themselves.
 */
internal fun startApp(): StartupActivity = Robolectric.buildActivity(StartupActivity::class.java).setup().get()

/** The fragment of this type the activity shows (the last added), or null. */
internal inline fun <reified T : Fragment> FragmentActivity.shown(): T? =
    supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull { it.view != null }

/** Waits for the message dialog and gives its text. */
internal fun FragmentActivity.awaitDialog(): String {
    // A timeout is turned into an error that lists the fragments and the next started activity, so
    // the failure shows where the app went instead.
    runCatching { TestBackend.awaitMain { shown<MessageDialogFragment>() != null } }
        .onFailure { error("no dialog: ${supportFragmentManager.fragments} started ${shadowOf(this).peekNextStartedActivity()}") }
    // Unlike SettingsTest, which reads the argument, this reads the text from the dialog's
    // R.id.message view.
    return shown<MessageDialogFragment>()!!.requireView().findViewById<TextView>(R.id.message)!!.text.toString()
}

/** Closes the message dialog with its OK button. */
internal fun FragmentActivity.closeDialog() {
    val dialog = shown<MessageDialogFragment>()!!
    dialog.requireView().clickText(getString(R.string.label_ok))
    // A dismissed dialog fragment loses its view, which marks that the close has gone through.
    TestBackend.awaitMain { dialog.view == null }
}

internal fun awaitStarted(activity: FragmentActivity): Intent {
    // peek leaves the intent queued while polling; nextStartedActivity then removes it and returns
    // it.
    TestBackend.awaitMain { shadowOf(activity).peekNextStartedActivity() != null }
    return shadowOf(activity).nextStartedActivity
}
