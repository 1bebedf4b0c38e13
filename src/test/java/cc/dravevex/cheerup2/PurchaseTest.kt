/*
 * Helpers and Robolectric tests for buying points. PurchaseSteps signs a user in on a fresh test
 * device, starts MainActivity and waits for the search tab, then reads and taps what the screen
 * shows. Each wait goes through TestBackend.awaitMain and turns its time-out into an
 * AssertionError that lists the shown fragments and texts. PurchaseTest opens the purchase tab and
 * sends a Play-shaped purchase to the activity's billing listener, then checks the dialog, the
 * point label and the backend's records. It also checks that the purchase tab becomes a web
 * payment page once the backend reports it is not under review.
 */
package cc.dravevex.cheerup2

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.ui2.BillingFragment
import app.ui2.SearchContainerFragment
import app.ui2.SettingFragment
import app.ui2.WebViewFragment
import backend.Backend
import cc.dravevex.cheerup2.view.ui.MainActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Steps of a user in the app, shared by PurchaseTest and HistoryTest. */
internal object PurchaseSteps {
    /** A registered user of this test's device, logged in as the app stores it. */
    fun loggedInUser(nickname: String): Backend.User {
        // A new device gives the user an empty app state, and logIn stores the user as the app
        // would. Filling nickname, address and birthday gives a complete profile, so the app opens
        // the normal tabs rather than asking for a profile.
        val user = TestBackend.backend.newUser(TestBackend.newDevice())
        user.nickname = nickname
        user.address = "東京都"
        user.birthday = "1990-01-01"
        TestBackend.logIn(user)
        return user
    }

    /** Starts MainActivity as a new process would and waits for its first screen, the search tab. */
    fun launchMain(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The search tab is the first screen, so its fragment in R.id.container shows that startup
        // has finished.
        await(activity) { activity.supportFragmentManager.findFragmentById(R.id.container) is SearchContainerFragment }
        return activity
    }

    /** TestBackend.awaitMain, telling on a time-out what the user sees. */
    fun await(activity: MainActivity, condition: () -> Boolean) {
        try {
            TestBackend.awaitMain(condition)
        } catch (e: IllegalStateException) {
            // Each entry is a fragment's simple class name followed by the names of its child
            // fragments, so the failure shows which screen and sub-screen were open.
            val fragments = activity.supportFragmentManager.fragments.map { f ->
                f.javaClass.simpleName + f.childFragmentManager.fragments.map { it.javaClass.simpleName } }
            throw AssertionError("timed out; fragments $fragments, texts ${texts(activity)}")
        }
    }

    /** The texts the user sees: the activity's window and its dialogs. */
    fun texts(activity: MainActivity): List<String> {
        // Advancing the paused main looper by 20 ms runs updates that were already posted, so the
        // texts read next match what the user would see.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        // Dialogs draw in windows of their own outside the activity's decor view, so each
        // DialogFragment's dialog window is read separately and the results are appended.
        return texts(activity.window.decorView) + activity.supportFragmentManager.fragments
            .filterIsInstance<DialogFragment>().flatMap { texts(it.dialog?.window?.decorView) }
    }

    /** Taps the view under root showing this text (or its nearest clickable parent). */
    fun tapText(root: View, text: String) {
        // This is a depth-first search in child order, so the first matching text in that order
        // wins. Matching needs the whole text to be equal, not just contain the target.
        fun find(view: View): View? {
            if (view is TextView && view.text.toString() == text) return view
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
            return null
        }
        var view: View = find(root) ?: error("no view shows $text")
        // The loop climbs from the matched view to the nearest clickable ancestor. If there is
        // none, the cast fails once the walk goes past the window's root view.
        while (!view.isClickable) view = view.parent as View
        view.performClick()
    }

    /**
     * Buys a product through the app's own purchase path: Play (here, the test) delivers the
     * purchase to onPurchasesUpdated, the app sends it to settlements/androidConsumable.
     */
    fun deliverPurchase(activity: MainActivity, uid: Int, productId: String, token: String) {
        // The JSON has the fields of a Play purchase. The order id is built from the token, and
        // the account id is the MD5 hex of the uid written in decimal. For example, uid 12 hashes
        // the text "12". The app can tie the purchase to the signed-in user only through that id.
        val json = """{"orderId":"GPA.$token","packageName":"cc.dravevex.cheerup2","productId":"$productId",""" +
            """"purchaseTime":${System.currentTimeMillis()},"purchaseState":0,"purchaseToken":"$token",""" +
            """"obfuscatedAccountId":"${md5(uid.toString())}","quantity":1,"acknowledged":false}"""
        val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        // Calling the listener directly stands in for Play delivering a successful purchase. It
        // starts the same path in the app that a real purchase would.
        activity.billingClientLifecycle.onPurchasesUpdated(ok, listOf(Purchase(json, "test-signature")))
    }

    /**
     * Each of the 16 digest bytes is formatted as two lowercase hex digits, and Java adds 256 to
     * negative bytes first. The result is always 32 characters long.
     */
    private fun md5(text: String) = java.security.MessageDigest.getInstance("MD5").digest(text.toByteArray())
        .joinToString("") { "%02x".format(it) }
}

/** J38 buy points with Google Play Billing, J39 the web purchase page. */
@RunWith(RobolectricTestRunner::class)
class PurchaseTest {
    /**
     * This is the Robolectric application, used to format the app's own strings for the expected
     * texts.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun purchaseAddsTheProductsPointsOnce() {
        val user = PurchaseSteps.loggedInUser("購入さん")
        val activity = PurchaseSteps.launchMain()
        activity.findViewById<View>(R.id.naviPurchase)!!.performClick()
        // A new user starts with 0 points, so the label formatted with 0 shows that the tab has
        // read the balance.
        PurchaseSteps.await(activity) { app.getString(R.string.text_my_point, 0) in PurchaseSteps.texts(activity) }
        // The test waits for all five banners before buying, so the purchase reaches a fully
        // loaded tab.
        PurchaseSteps.await(activity) { (activity.supportFragmentManager.findFragmentById(R.id.container) as BillingFragment).productBannerListAdapter.itemCount == 5 }

        PurchaseSteps.deliverPurchase(activity, user.uid, "cheer_1500", "token-a")
        // The result dialog names the 1500 points added. The label then has to show the new
        // balance, and the backend's user has to hold exactly 1500.
        PurchaseSteps.await(activity) { app.getString(R.string.dialog_billing_result, 1500) in PurchaseSteps.texts(activity) }
        PurchaseSteps.await(activity) { app.getString(R.string.text_my_point, 1500) in PurchaseSteps.texts(activity) }
        assertEquals(1500, user.points)

        // Play delivers the same purchase again: the backend adds nothing.
        PurchaseSteps.deliverPurchase(activity, user.uid, "cheer_1500", "token-a")
        // After the second delivery the test waits until the view model stops loading and the
        // progress view is hidden, so the app's request has been answered before the balance is
        // checked.
        PurchaseSteps.await(activity) { !activity.dataViewModel.loading && activity.binding.progress.visibility != View.VISIBLE }
        assertEquals(1500, user.points)
        // The backend keeps each purchase token with its buyer's uid, which is how it knows a
        // repeated token was already settled.
        assertEquals(user.uid, TestBackend.backend.shop.purchaseTokens["token-a"])
    }

    @Test
    fun bannerTapWithoutPlayBillingShowsTheError() {
        PurchaseSteps.loggedInUser("購入さん")
        val activity = PurchaseSteps.launchMain()
        activity.findViewById<View>(R.id.naviPurchase)!!.performClick()
        PurchaseSteps.await(activity) { activity.supportFragmentManager.findFragmentById(R.id.container) is BillingFragment }
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.container) as BillingFragment
        PurchaseSteps.await(activity) { fragment.productBannerListAdapter.itemCount == 5 }
        // A non-zero item count does not mean rows have been laid out, so the test also waits for
        // a child view before getChildAt(0).
        PurchaseSteps.await(activity) { fragment.binding.productBannerList.childCount > 0 }
        fragment.binding.productBannerList.getChildAt(0).findViewById<View>(R.id.banner)!!.performClick()
        // With no Play Billing service behind the client in this test, a banner tap must end in
        // the common error text and not a crash.
        PurchaseSteps.await(activity) { app.getString(R.string.error_common) in PurchaseSteps.texts(activity) }
    }

    @Test
    fun webPurchaseOpensThePaymentPageWhenTheBackendSaysReleased() {
        PurchaseSteps.loggedInUser("ウェブさん")
        // The cast gives access to purchaseUrl, which the app fills from the backend once it is
        // released.
        val application = app as MyApplication
        // The backend reports being under review everywhere except during this startup. The
        // finally block restores that even if the assertion fails, so later tests see the default.
        TestBackend.backend.underReview = false
        try {
            assertEquals(MainActivity::class.java.name, awaitStarted(startApp()).component?.className)
        } finally {
            TestBackend.backend.underReview = true
        }
        val activity = PurchaseSteps.launchMain()
        // Until purchaseUrl is filled, the purchase tab would not open the web page, so the tap
        // waits for it.
        PurchaseSteps.await(activity) { application.purchaseUrl.isNotBlank() }
        activity.findViewById<View>(R.id.naviPurchase)!!.performClick()
        PurchaseSteps.await(activity) { activity.supportFragmentManager.findFragmentById(R.id.container) is WebViewFragment }
        val page = activity.supportFragmentManager.findFragmentById(R.id.container)!!.requireArguments().getString("ARG_URL")!!
        // The page's address must lie under the test backend's pages/payment path.
        assertTrue(page.startsWith(TestBackend.backend.baseUrl() + "pages/payment"))
        // the page's settings icon opens the settings
        activity.supportFragmentManager.findFragmentById(R.id.container)!!.requireView().findViewById<View>(R.id.buttonSetting)!!.performClick()
        PurchaseSteps.await(activity) { activity.supportFragmentManager.findFragmentById(R.id.container) is SettingFragment }
    }
}
