/*
 * A test fixture holding one backend for the whole run, started on first use with its URL
 * published as the api.base.url system property. It also resets process-wide singletons for each
 * new device and runs the main looper until a condition holds. View-tree helpers below find and
 * click text the way a user would.
 */
package cc.dravevex.cheerup2

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.options.PreferenceStore
import cc.dravevex.cheerup2.billing.BillingClientLifecycle
import com.bumptech.glide.Glide
import backend.Backend
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The stubs/ backend that every test talks to: one per test run, the app pointed at it. */
object TestBackend {
    val backend: Backend by lazy {
        // The property is set as the backend starts, and newDevice touches the backend first, so
        // it is set before any test builds an activity.
        Backend.start(0).also { System.setProperty("api.base.url", it.baseUrl()) }
    }

    /**
     * The counter keeps ids unique even when two calls read the same nanoTime.
     */
    private var devices = 0

    /**
     * Starts the backend if needed and gives this test's device an ANDROID_ID of its own. Robolectric
     * keeps process-wide singletons across tests, which are forgotten here as a new process would
     * start without them: AndroidX's default view-model factory (holding the first test's
     * Application, so its preferences), the billing lifecycle (whose purchase events go to an
     * earlier test's activity) and Glide (holding an earlier test's context).
     */
    fun newDevice(): String {
        backend
        // Clearing the static sInstance by reflection makes the next request for the default
        // factory build a new one for the current Application.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        BillingClientLifecycle.INSTANCE = null
        Glide.tearDown()
        val id = "device-${System.nanoTime()}-${devices++}"
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, id)
        return id
    }

    /** Logs the app in as this user, as the startup stores it: UID, session key and registration code. */
    fun logIn(user: Backend.User, registCd: Int = 2) {
        val app = RuntimeEnvironment.getApplication()
        val prefs = PreferenceStore(1)
        prefs.putString(app, "UID", user.uid.toString())
        // Every login gets a fresh session key from the backend.
        prefs.putString(app, "ONETIME_KEY", backend.newSession(user.uid))
        prefs.putInt(app, "USER_REGIST_CD", registCd)
    }

    /** Runs the main looper until the condition holds (the app's requests answer on other threads). */
    fun awaitMain(condition: () -> Boolean) {
        // 15 seconds in all; on expiry, check throws IllegalStateException with "timed out".
        val deadline = System.currentTimeMillis() + 15_000
        // The condition is checked before any idle, so one that already holds returns without
        // running the looper.
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            // idle runs everything due on the main looper; the sleep gives the threads that answer
            // requests time to post their results.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }
}

// The screens as a user sees them, shared by the tests.

/** Every fragment of this manager, with those their own child managers hold. */
internal fun all(manager: FragmentManager): List<Fragment> =
    manager.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

/** The texts this view and the views in it show: the visible, non-blank ones. */
internal fun texts(view: View?): List<String> = when {
    // Views that are not VISIBLE are skipped along with everything inside them.
    view == null || view.visibility != View.VISIBLE -> emptyList()
    // Buttons and other TextView subclasses count too; blank text gives an empty list.
    view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The view, this one or one in it, showing this text; null when none does. */
internal fun findText(view: View, text: String): View? = when {
    // Only an exact match counts, and the first one in depth-first order wins.
    view is TextView && view.text.toString() == text -> view
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
    else -> null
}

/** Clicks the view showing this text. */
internal fun View.clickText(text: String) {
    (findText(this, text) ?: error("no view shows \"$text\"")).performClick()
}
