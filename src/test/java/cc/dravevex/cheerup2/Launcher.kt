/*
 * Runs the app by hand rather than testing it. It points api.base.url at a backend, starts
 * StartupActivity, and for ten seconds follows every activity the current one starts, rebuilding
 * each from its intent. At the end it prints the last activity, its fragment tree and the texts on
 * its screen.
 */
package cc.dravevex.cheerup2

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import backend.Backend
import cc.dravevex.cheerup2.view.ui.StartupActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Starts the program: the stubs/ backend on a loopback port (or the one given as -Dbackend.port),
 * then StartupActivity under Robolectric, the app's host here; prints the screen it reached.
 * Not part of the test run: `mvn test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner::class)
class Launcher {
    @Test
    fun launch() {
        val given = System.getProperty("backend.port")
        if (given != null) {
            System.setProperty("api.base.url", "http://127.0.0.1:$given/")
        } else {
            // Port 0 lets the system pick a free port, and baseUrl reports the one it took.
            System.setProperty("api.base.url", Backend.start(0).baseUrl())
        }
        println("backend: " + System.getProperty("api.base.url"))
        var activity: FragmentActivity = Robolectric.buildActivity(StartupActivity::class.java).setup().get()
        // The loop never stops early: it always runs the full 10,000 ms, so late transitions are
        // followed too.
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // nextStartedActivity hands over each started intent only once, so an activity is
            // never built twice.
            val next = shadowOf(activity).nextStartedActivity
            if (next != null) {
                println("started: " + next.component?.className)
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(next.component!!.className) as Class<FragmentActivity>
                // Building from the started intent keeps its extras, as a real start would.
                activity = Robolectric.buildActivity(cls, next).setup().get()
            }
            // The pause gives other threads time to post their work to the main looper.
            Thread.sleep(20)
        }
        println("activity: " + activity.javaClass.name)
        activity.supportFragmentManager.fragments.forEach { printFragment(it, "  ") }
        println("texts:")
        texts(activity.window.decorView).forEach { println("  $it") }
    }

    private fun printFragment(fragment: Fragment, indent: String) {
        println(indent + "fragment: " + fragment.javaClass.name)
        fragment.childFragmentManager.fragments.forEach { printFragment(it, "$indent  ") }
    }
}
