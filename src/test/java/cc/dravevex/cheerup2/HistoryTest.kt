/*
 * Checks the history tab's footprints and favorites lists end to end. Each test creates its users
 * on the shared test backend, makes the visit or the favorite through the real ApiClient, then
 * launches MainActivity and reads the texts on screen. Waits go through PurchaseSteps.await,
 * because fragment transactions and network answers arrive later than the taps that cause them.
 */
package cc.dravevex.cheerup2

import android.view.View
import app.api.ApiClient
import app.binding.FragmentHistoryContainerBindingImpl
import app.model.ResultState
import app.viewmodel.ProfileViewModel
import app.ui2.FavoriteListFragment
import app.ui2.FootprintsFragment
import app.ui2.HistoryContainerFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J35 footprints, J36 favorites: the history tab's two lists, against the stubs/ backend. */
@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = TestBackend.backend
    /**
     * A getter, so each use reads the current ApiClient instance.
     */
    private val api get() = ApiClient.holder.getInstance().api

    @Test
    fun footprintsListWhoViewedMyProfile() {
        val me = PurchaseSteps.loggedInUser("足跡さん")
        // nanoTime keeps device ids distinct, so repeated runs against the same backend never
        // reuse a user.
        val visitor = backend.newUser("visitor-${System.nanoTime()}").apply { nickname = "訪問者"; address = "大阪府" }
        // The visitor views my profile (users/getUserData as that user).
        runBlocking { api.getUserData(backend.newSession(visitor.uid), me.uid, 1) }

        val activity = PurchaseSteps.launchMain()
        activity.findViewById<View>(R.id.naviHistory)!!.performClick()
        PurchaseSteps.await(activity) { activity.supportFragmentManager.findFragmentById(R.id.container) is HistoryContainerFragment }
        val history = activity.supportFragmentManager.findFragmentById(R.id.container) as HistoryContainerFragment
        PurchaseSteps.await(activity) { "訪問者" in PurchaseSteps.texts(activity) }
        // Footprints is the child the tab shows before any drawer choice.
        assertEquals(FootprintsFragment::class.java, history.childFragmentManager.findFragmentById(R.id.historyContainer)!!.javaClass)
    }

    @Test
    fun favoritesListWhomIFavoritedUntilRemoved() {
        val me = PurchaseSteps.loggedInUser("お気に入りさん")
        val key = backend.newSession(me.uid)
        val liked = backend.newUser("liked-${System.nanoTime()}").apply { nickname = "好きな人"; address = "京都府" }
        runBlocking { api.registFavorite(key, liked.uid) }

        val activity = PurchaseSteps.launchMain()
        activity.findViewById<View>(R.id.naviHistory)!!.performClick()
        PurchaseSteps.await(activity) { activity.supportFragmentManager.findFragmentById(R.id.container) is HistoryContainerFragment }
        val history = activity.supportFragmentManager.findFragmentById(R.id.container) as HistoryContainerFragment
        (history.binding as FragmentHistoryContainerBindingImpl).drawerButton.performClick()
        // The drawer's entries exist only after the button tap; 2 means footprints and favorites.
        PurchaseSteps.await(activity) { history.binding.drawerList.childCount == 2 }
        PurchaseSteps.tapText(history.binding.drawerList, app.getString(R.string.text_favorite))
        PurchaseSteps.await(activity) { "好きな人" in PurchaseSteps.texts(activity) }

        // The favorite is removed on the server only, so the open list keeps showing the user
        // until it loads again.
        runBlocking { api.removeFavorite(key, liked.uid) }
        // Switching to footprints and back makes the favorites list load anew.
        PurchaseSteps.tapText(history.binding.drawerList, app.getString(R.string.text_footprints))
        PurchaseSteps.tapText(history.binding.drawerList, app.getString(R.string.text_favorite))
        // Waiting for a Success state with an empty adapter, and not merely for the name to
        // vanish, keeps the test from passing while the reload is still running.
        PurchaseSteps.await(activity) { (history.childFragmentManager.findFragmentById(R.id.historyContainer) as? FavoriteListFragment)
            ?.let { (it.viewModel.value as ProfileViewModel).uiState.value is ResultState.Success && it.adapter.users.isEmpty() } == true }
        assertFalse("好きな人" in PurchaseSteps.texts(activity))
    }
}
