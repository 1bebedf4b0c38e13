/*
 * Robolectric tests of the search tab: the thumbnail grid and its paging, the list, the map, the
 * limited search for users without a profile, the settings editors and point charge, network
 * failures and restoring after recreation. Each test signs in a new device user and marks every
 * earlier backend user as seceded, so only the users the test creates can be found. It then starts
 * MainActivity and drives the screens by clicks. Every wait goes through within, which wraps
 * TestBackend.awaitMain and reports the shown fragments, the signed-in user and the stored key on
 * time-out. The field activity must be set by launch or by a test before any await, within, pick
 * or openSettings call.
 */
package cc.dravevex.cheerup2

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiClient
import app.binding.FragmentSearchSettingAgeBinding
import app.binding.FragmentSearchListBindingImpl
import app.binding.FragmentSearchSettingBindingImpl
import app.binding.FragmentSearchThumbnailBindingImpl
import app.model.ResultState
import app.model.User
import app.options.PreferenceStore
import app.ui2.ProvisionalSearchFragment
import app.ui2.UserProfileFragment
import app.ui2.SearchContainerFragment
import app.ui2.SearchListFragment
import app.ui2.SearchMapFragment
import app.ui2.SearchSettingsFragment
import app.ui2.SearchThumbnailFragment
import app.viewmodel.SearchViewModel
import backend.Backend
import cc.dravevex.cheerup2.view.ui.MainActivity
import dialog.AlertDialogFragment
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J18-J22: the search tab's grid, list, map, limited search and settings, against the stubs/ backend. */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class SearchTest {
    /**
     * The getter reads the application on each use, so every test formats and stores against the
     * application Robolectric built for it.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceStore(1)
    private val backend get() = TestBackend.backend
    private lateinit var activity: MainActivity

    /** Another registered user the searches can find (sex 0 male, 1 female, as the app codes it). */
    private fun user(sex: Int, nickname: String, lat: String = "0.0", lng: String = "0.0"): Backend.User =
        backend.newUser("other-${System.nanoTime()}").apply {
            // The nanoTime suffix keeps device keys unique across tests that share one backend.
            // Users created without coordinates sit at 0.0, 0.0.
            sexCd = sex; this.nickname = nickname; birthday = "1995-01-01"; latitude = lat; longitude = lng
            // Every user gets a thumbnail, so a with-photo filter keeps them unless a test blanks
            // thumbnailUrl.
            thumbnailUrl = backend.baseUrl() + "media/none.png"
        }

    /** A user of this device as the app stores one: the earlier users leave the server's search. */
    private fun signIn(sex: Int, registCd: Int = 2): Backend.User {
        TestBackend.newDevice()
        // a fresh install: the preferences outlive a test here
        app.getSharedPreferences(app.packageName, 0).edit().clear().commit()
        // Seceding every earlier user, including those left by earlier tests, keeps them out of
        // the server's search. Each test therefore sees exactly the users it creates.
        backend.users.values.forEach { it.seceded = true }
        // Only registCd 2 gets a nickname. Any other value signs in a user with a blank nickname,
        // which the limited-search test relies on.
        val me = backend.newUser("me-${System.nanoTime()}").apply { sexCd = sex; nickname = if (registCd == 2) "me" else "" }
        TestBackend.logIn(me, registCd)
        // A fixed position of 35.0, 139.0 makes distances predictable. One tenth of a degree of
        // latitude is about 11 km, so a user at 35.1 is about 11 km away and one at 35.001 about
        // 110 m away.
        prefs.putString(app, "USER_LATITUDE", "35.0")
        prefs.putString(app, "USER_LONGITUDE", "139.0")
        return me
    }

    private fun launch() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun <T : Fragment> await(type: Class<T>): T {
        // The wait ends only when a fragment of the type has a view. A fragment that is added but
        // not yet created does not count.
        within("a shown " + type.simpleName) { all(activity.supportFragmentManager).any { type.isInstance(it) && it.view != null } }
        return type.cast(all(activity.supportFragmentManager).first { type.isInstance(it) })
    }

    /** TestBackend.awaitMain, telling on a timeout what was awaited and which screens were shown. */
    private fun within(what: String, condition: () -> Boolean) = try {
        TestBackend.awaitMain(condition)
    } catch (e: IllegalStateException) {
        // Grid fragments add their adapter's item count to the report. The signed-in user and the
        // uid that the stored key maps to help tell a failed search from a failed sign-in.
        throw AssertionError("timed out waiting for $what; shown: " + all(activity.supportFragmentManager).map { it.javaClass.simpleName + "@" + System.identityHashCode(it) + (if (it is SearchThumbnailFragment) it.searchThumbnailAdapter.itemCount else "") } +
            " user=" + activity.navigationViewModel.userData.value?.let { it.nickname + "/" + it.registCd } +
            " key=" + backend.uidOfKey(prefs.getString(app, "ONETIME_KEY"))?.let { backend.users[it]?.nickname + "/" + it } + " uid=" + prefs.getString(app, "UID"))
    }

    private fun openedProfile(): User {
        val profile = await(UserProfileFragment::class.java)
        // The profile receives the tapped user as the serialized ARG_USER argument, so its userId
        // shows which thumbnail or pin was tapped.
        return profile.requireArguments().getSerializable("ARG_USER") as User
    }

    /**
     * The same id is used for the grid, the list and the limited search, so this serves all three.
     */
    private fun grid(fragment: Fragment): RecyclerView = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!

    @Test
    fun thumbnailGridPagesUntilAnEmptyPageAndATapOpensTheProfile() {
        signIn(sex = 1)
        // Forty-five matches make one full page of 40 and one of 5. The woman is there to prove
        // the filter excludes her.
        val men = (1..45).map { user(0, "man$it") }
        user(1, "woman")
        launch()
        val grid = await(SearchThumbnailFragment::class.java)
        val viewModel = grid.searchViewModel
        within("the first page") { grid.searchThumbnailAdapter.itemCount == 40 }
        // first run: the opposite sex, with photo
        assertEquals(1, prefs.getInt(app, "SEARCH_PARAM_SEX"))
        // Scrolling far past the end reaches the bottom row, which triggers loading the next page.
        grid(grid).scrollBy(0, 100_000)
        within("the second page") { grid.searchThumbnailAdapter.itemCount == 45 && !viewModel.searching }
        grid(grid).scrollBy(0, 100_000)
        within("the empty page") { viewModel.endReached }
        // Scrolling up and down again fires another scroll past the end after endReached. The page
        // must still read 2, so no further page was requested.
        grid(grid).scrollBy(0, -100); grid(grid).scrollBy(0, 100_000)
        within("the search after the end") { !viewModel.searching }
        assertEquals(2, viewModel.page)
        // Compared as sets, the 45 shown users must be exactly the men, with none duplicated
        // across pages and none missing.
        assertEquals(men.map { it.uid }.toSet(), grid.searchThumbnailAdapter.thumbnailUsers.map { it.userId }.toSet())

        grid(grid).scrollToPosition(0)
        // scrollToPosition lays out on a later frame, so the test waits for the first holder
        // before tapping it.
        within("the first thumbnail") { grid(grid).findViewHolderForAdapterPosition(0) != null }
        grid(grid).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.thumbnail)!!.performClick()
        assertEquals(grid.searchThumbnailAdapter.thumbnailUsers[0].userId, openedProfile().userId)
    }

    @Test
    fun listShowsDistancesAndMapPinsOpenProfiles() {
        signIn(sex = 0)
        // The near user is about 110 m away and shows in metres. The far user is about 11 km away,
        // shows in kilometres, and also hides their location and gives no birthday.
        val near = user(1, "near", "35.001", "139.0")
        val far = user(1, "far", "35.1", "139.0").apply { openLocation = false; birthday = "" }
        launch()
        val grid = await(SearchThumbnailFragment::class.java)
        // the list's search waits for no other: a tap while the grid loads would search nothing
        within("the grid's search") { grid.searchViewModel.searchState.value == ResultState.Idle.INSTANCE }
        DataBindingUtil.getBinding<FragmentSearchThumbnailBindingImpl>(grid.requireView())!!.listText.performClick()
        val list = await(SearchListFragment::class.java)
        within("the two list rows") { list.adapter.itemCount == 2 && grid(list).childCount == 2 }
        val rows = (0 until 2).map { texts(grid(list).findViewHolderForAdapterPosition(it)!!.itemView) }
        // The rows come in the order near then far. The near row needs a value ending in m but not
        // km.
        assertTrue(rows[0].toString(), rows[0].contains("near") && rows[0].any { it.endsWith("m") && !it.endsWith("km") })
        assertTrue(rows[1].toString(), rows[1].contains("far") && rows[1].any { it.endsWith("km") })
        // the row of "near", recycled for "far" who gives no age, shows none
        val age = grid(list).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.widget.TextView>(R.id.age)!!
        assertTrue(age.text.toString(), age.text.endsWith("歳"))
        // Binding the far user into the row that showed near's age checks that the adapter clears
        // the age, instead of leaving the value from the earlier binding.
        list.adapter.onBindViewHolder(grid(list).findViewHolderForAdapterPosition(0)!!, 1)
        assertEquals("", age.text.toString())

        DataBindingUtil.getBinding<FragmentSearchListBindingImpl>(list.requireView())!!.mapText.performClick()
        val map = await(SearchMapFragment::class.java)
        within("the map's pins") { map.googleMap?.markers?.isNotEmpty() == true }
        // only the user who shares a location gets a pin
        assertEquals(listOf(near.uid.toString()), map.googleMap.markers.map { it.title })
        map.googleMap.onMarkerClickListener.onMarkerClick(map.googleMap.markers[0])
        assertEquals(near.uid, openedProfile().userId)
        assertTrue(far.uid != near.uid)
    }

    @Test
    fun withoutAProfileTheSearchIsLimitedAndTapsAskForTheProfile() {
        // registCd 1 signs in a user without a profile, so the app opens the limited search
        // instead of the grid.
        signIn(sex = 1, registCd = 1)
        val other = user(0, "other")
        launch()
        val limited = await(ProvisionalSearchFragment::class.java)
        within("the limited search's row") { limited.adapter.itemCount == 1 && grid(limited).childCount == 1 }
        assertEquals(other.uid, limited.adapter.thumbnailUsers[0].userId)
        grid(limited).getChildAt(0).findViewById<View>(R.id.thumbnail)!!.performClick()
        val dialog = await(AlertDialogFragment::class.java)
        // A thumbnail tap in the limited search must ask for the profile with the registration
        // dialog, not open a profile.
        within("the profile-required dialog") { texts(dialog.dialog!!.window!!.decorView).contains(app.getString(R.string.dialog_register_error)) }
    }

    @Test
    fun editorChoicesReachTheSearchWhichChargesThePointCost() {
        val me = signIn(sex = 1)
        val man = user(0, "man")
        val woman = user(1, "woman")
        launch()
        val grid = await(SearchThumbnailFragment::class.java)
        // The signed-in user is female, so the first search shows only the man.
        within("the first search") { grid.searchThumbnailAdapter.itemCount == 1 }
        assertEquals(man.uid, grid.searchThumbnailAdapter.thumbnailUsers[0].userId)

        // the settings: sex -> female, order -> latest login; the short balance gets the point dialog
        var settings = openSettings(grid)
        // Rows 0 and 9 are the sex and order settings. Their editors' choices are stored in
        // leftValue as 2 and 1, and saving writes the same numbers into the search preferences.
        pick(settings, 0, R.id.sexFemale)
        pick(settings, 9, R.id.login)
        assertEquals(listOf(2, 1), listOf(settings.items[0].leftValue, settings.items[9].leftValue))
        save(settings)
        assertEquals(2, prefs.getInt(app, "SEARCH_PARAM_SEX"))
        assertEquals(1, prefs.getInt(app, "SEARCH_PARAM_ORDER"))
        // The new user has too few points, so saving shows the point dialog and the grid keeps its
        // earlier result.
        await(AlertDialogFragment::class.java)
        assertEquals(man.uid, grid.searchThumbnailAdapter.thumbnailUsers[0].userId)

        // with points the same search answers the new filter and costs the type-1 points
        me.points = 100
        settings = openSettings(grid)
        save(settings)
        within("the search with the editors' choices") { grid.searchThumbnailAdapter.thumbnailUsers.map { it.userId } == listOf(woman.uid) }
        // A search with changed settings costs the points returned by cost(1). From 100 points,
        // the balance must end at 100 minus that cost.
        assertEquals(100 - backend.cost(1), me.points)
    }

    @Test
    fun distanceLimitPhotoAndAReversedAgeRangeNarrowTheSearch() {
        signIn(sex = 1).points = 100
        val near = user(0, "near", "35.1", "139.0")
        user(0, "far", "35.5", "139.0")
        // The unlocated user stays at 0.0, 0.0, far outside any distance limit. The user without a
        // picture is as near as near but has a blank thumbnail.
        user(0, "unlocated")
        user(0, "no picture", "35.1", "139.0").thumbnailUrl = ""
        launch()
        val grid = await(SearchThumbnailFragment::class.java)
        within("the first search") { grid.searchViewModel.searchState.value == ResultState.Idle.INSTANCE }

        // within 30 km (near is 11 km away, far 56 km), 40 to 20 years old, with photo (あり)
        val settings = openSettings(grid)
        pick(settings, 2) { findText(it, "〜30km")!! }
        // The spinners list ages from 18, so an age minus 18 gives its position. Choosing from 40
        // and to 20 gives a reversed range, which the row then shows swapped as 20 to 40. The
        // editor's specified view is the choice to tap.
        pick(settings, 1) { DataBindingUtil.getBinding<FragmentSearchSettingAgeBinding>(it)!!.run { fromAgeSpinner.setSelection(40 - 18); toAgeSpinner.setSelection(20 - 18); specified } }
        val rows = texts(settings.requireView())
        assertTrue(rows.toString(), rows.containsAll(listOf("〜30km", "20歳〜40歳")))
        // Row 8 is the photo setting. Choosing attachment-only removes the user without a picture,
        // and the 30 km limit removes far and the unlocated user, leaving only near.
        pick(settings, 8) { findText(it, app.getString(R.string.label_attachment_only))!! }
        save(settings)
        within("the search with the settings") { grid.searchThumbnailAdapter.thumbnailUsers.map { it.userId } == listOf(near.uid) }
    }

    @Test
    fun aPageLostToTheNetworkLeavesPagingOpen() {
        signIn(sex = 1)
        // Both the limited search and the first grid page are checked against the same failure.
        listOf<(SearchViewModel) -> Unit>({ it.provisionalSearch() }, { it.searchThumbnail(0) }).forEach { search ->
            // the view model's client meets a closed port, as when the network is down
            val shared = ApiClient.instance
            // The server socket takes a free port and closes it at once, so the address refuses
            // connections.
            System.setProperty("api.base.url", "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/")
            // Clearing the shared instance makes the new view model's construction build a client
            // from the closed-port URL. The finally block restores the shared client and URL even
            // if construction throws, so later tests reach the backend again.
            ApiClient.instance = null
            val viewModel = try { SearchViewModel(app) } finally { ApiClient.instance = shared; System.setProperty("api.base.url", backend.baseUrl()) }
            search(viewModel)
            // A failed request must leave the state Failed with searching cleared. Otherwise
            // paging would stay blocked after a network error.
            TestBackend.awaitMain { viewModel.searchState.value is ResultState.Failed && !viewModel.searching }
        }
    }

    @Test
    fun mapChosenInTheTabStaysAfterRecreation() {
        signIn(sex = 0)
        // The controller is kept so the same activity can be recreated with its saved state.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        val grid = await(SearchThumbnailFragment::class.java)
        within("the grid's search") { grid.searchViewModel.searchState.value == ResultState.Idle.INSTANCE }
        DataBindingUtil.getBinding<FragmentSearchThumbnailBindingImpl>(grid.requireView())!!.listText.performClick()
        DataBindingUtil.getBinding<FragmentSearchListBindingImpl>(await(SearchListFragment::class.java).requireView())!!.mapText.performClick()
        await(SearchMapFragment::class.java)
        // The field is switched to the recreated activity, so later waits look at its fragments
        // and not the destroyed ones.
        activity = controller.recreate().get()
        val tab = await(SearchContainerFragment::class.java)
        within("the restored child") { tab.childFragmentManager.findFragmentById(R.id.searchContainer)?.view != null }
        val map = tab.childFragmentManager.findFragmentById(R.id.searchContainer)
        // After restore, the search container must hold the map again, with exactly one child
        // fragment, so recreation did not add a second one.
        assertTrue(map is SearchMapFragment && map.childFragmentManager.fragments.size == 1)
    }

    private fun openSettings(grid: SearchThumbnailFragment): SearchSettingsFragment {
        // A settings fragment from an earlier call may still be closing. Waiting for its view to
        // go keeps await from returning that stale fragment.
        all(activity.supportFragmentManager).filterIsInstance<SearchSettingsFragment>().forEach {
            within("the earlier settings closed") { it.view == null }
        }
        DataBindingUtil.getBinding<FragmentSearchThumbnailBindingImpl>(grid.requireView())!!.settingButton.performClick()
        val settings = await(SearchSettingsFragment::class.java)
        // The test waits until the point view model's selectedIndex equals cost(1), so the
        // settings have the search cost before any choice is saved.
        within("the search point cost") { settings.pointViewModel.selectedIndex == backend.cost(1) }
        return settings
    }

    private fun pick(settings: SearchSettingsFragment, row: Int, choice: Int) = pick(settings, row) { it.findViewById(choice)!! }

    /** Taps a settings row, the choice in its editor (the view [choice] gives, after it sets the editor), then the editor's OK. */
    private fun pick(settings: SearchSettingsFragment, row: Int, choice: (View) -> View) {
        // The snapshot lets the editor be identified as the one fragment that appears after the
        // row tap.
        val before = all(activity.supportFragmentManager).toSet()
        val list = settings.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        // If the row is not laid out, the test scrolls to it and returns false, so within keeps
        // polling until the holder exists.
        within("the setting's row") { list.findViewHolderForAdapterPosition(row) != null || run { list.scrollToPosition(row); false } }
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        within("the editor") { all(activity.supportFragmentManager).any { it !in before && it.view != null } }
        val editor = all(activity.supportFragmentManager).first { it !in before }
        // The choice function may change the editor's widgets before returning the view to tap, as
        // the age spinners do.
        tap(choice(editor.requireView()))
        tap(editor.requireView().findViewById<View>(R.id.toNext)!!)
        // Waiting for the editor to close makes the next pick see a clean set of fragments.
        within("the editor closed") { editor.view == null }
    }

    /** Taps a view where a finger would: the view or the nearest parent that listens for clicks. */
    private fun tap(view: View) {
        var target: View? = view
        // Unlike tapText's isClickable check, this climbs to the nearest view that has a click
        // listener. A view with no such ancestor ends the walk at null and fails on the non-null
        // assertion.
        while (target != null && !target.hasOnClickListeners()) target = target.parent as? View
        target!!.performClick()
    }

    private fun save(settings: SearchSettingsFragment) {
        // Tapping the execute text saves the settings and starts the search. The settings screen
        // then closes, and the test waits for that.
        DataBindingUtil.getBinding<FragmentSearchSettingBindingImpl>(settings.requireView())!!.searchExecuteText.performClick()
        within("the settings closed") { settings.view == null }
    }
}
