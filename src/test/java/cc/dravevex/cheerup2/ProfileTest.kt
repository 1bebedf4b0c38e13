/*
 * Robolectric tests for another user's profile screen, opened by tapping that user in
 * MainActivity's search grid, against an in-process backend. signIn creates the current user and
 * logs in with a given balance. other creates the user to visit, with a picture and a video.
 * openProfile starts the activity, scrolls to the visitor's thumbnail, taps it, and waits until
 * the profile shows the user and its costs. Tests then tap the profile's buttons and check the
 * backend's records, point balances expressed in backend.cost values, and dialog messages read
 * from each dialog's ARG_MESSAGE argument. Calls must run in this order: signIn, then other, then
 * openProfile.
 */
package cc.dravevex.cheerup2

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.DialogFragment
import app.adapters.SearchThumbnailAdapter
import app.binding.FragmentCustomDialogConfirmBinding
import app.binding.FragmentMessageUnlimitedBindingImpl
import app.binding.FragmentProfileBindingImpl
import app.options.PreferenceStore
import app.options.ProfileOptions
import app.ui2.MessageUnlimitedFragment
import app.ui2.UserProfileFragment
import app.ui2.SearchContainerFragment
import app.ui2.SearchThumbnailFragment
import backend.Backend
import cc.dravevex.cheerup2.view.ui.MainActivity
import dialog.ConfirmDialogFragment
import dialog.ImageDialogFragment
import androidx.databinding.DataBindingUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** J23-J29: another user's profile, opened from the search grid, against the stubs/ backend. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend get() = TestBackend.backend
    /**
     * Set by signIn. Assertions read this user's points, favorites and lists directly from the
     * backend.
     */
    private lateinit var me: Backend.User
    private lateinit var activity: MainActivity

    /** Signs a registered user in as the app stores it, with the points a purchase would credit. */
    private fun signIn(points: Int) {
        // A new device each time, so every test signs in as its own user.
        me = backend.newUser(TestBackend.newDevice()).apply { nickname = "taro"; birthday = "1990-01-01"; address = "日本 東京都 渋谷区" }
        // settlements/androidConsumable adds a product's points to this balance
        me.points = points
        TestBackend.logIn(me)
    }

    /**
     * The nanoTime suffix gives each target user a distinct device. prof[0] = 1 is shown on the
     * profile as hobby entry 1.
     */
    private fun other(): Backend.User = backend.newUser("other-${System.nanoTime()}").apply {
        nickname = "hanako"; sexCd = 1; birthday = "1995-05-05"; address = "日本 東京都 新宿区"; prof[0] = 1
        // Stores an 8×8 PNG and a few video bytes, so the profile has paid media to open.
        imageUrl = backend.storeMedia("image/png", Backend.samplePng(8, 8, 0))
        videoUrl = backend.storeMedia("video/mp4", byteArrayOf(0, 0, 0, 24))
    }

    /** Starts the app and taps the user's thumbnail in the search grid: the profile it opens. */
    private fun openProfile(user: Backend.User): UserProfileFragment {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var grid: SearchThumbnailFragment? = null
        // The grid is looked up again on every poll, because it may be replaced while the search
        // loads, until its adapter includes the user.
        TestBackend.awaitMain {
            grid = all(activity.supportFragmentManager).filterIsInstance<SearchThumbnailFragment>().firstOrNull()
            grid?.searchThumbnailAdapter?.thumbnailUsers?.any { it.userId == user.uid } == true
        }
        val position = grid!!.searchThumbnailAdapter.thumbnailUsers.indexOfFirst { it.userId == user.uid }
        val recycler = grid!!.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)!!
        // The row's holder exists only once it is laid out, so the grid scrolls to the row and
        // waits before tapping.
        recycler.scrollToPosition(position)
        TestBackend.awaitMain { recycler.findViewHolderForAdapterPosition(position) != null }
        (recycler.findViewHolderForAdapterPosition(position) as SearchThumbnailAdapter.SearchThumbnailViewHolder).binding.thumbnail.performClick()
        var profile: UserProfileFragment? = null
        TestBackend.awaitMain {
            profile = all(activity.supportFragmentManager).filterIsInstance<UserProfileFragment>().firstOrNull()
            // Loading counts as done only when the nickname is shown and a cost has arrived in the
            // point view model.
            profile?.view != null && profile!!.binding.nicknameText.text.isNotEmpty() && profile!!.pointViewModel.index > 0
        }
        return profile!!
    }

    /** The messages of the dialogs on screen. */
    private fun dialogs(): List<String?> = all(activity.supportFragmentManager)
        .filter { it is DialogFragment && it.isAdded }.map { it.arguments?.getString("ARG_MESSAGE") }

    private fun awaitDialog(id: Int) = app.getString(id).let { text -> TestBackend.awaitMain { text in dialogs() } }

    private fun binding(profile: UserProfileFragment) = profile.binding as FragmentProfileBindingImpl

    /**
     * Waits until the confirm dialog has a view, then clicks its confirm button through the
     * dialog's binding.
     */
    private fun confirm() {
        var dialog: ConfirmDialogFragment? = null
        TestBackend.awaitMain { dialog = all(activity.supportFragmentManager).filterIsInstance<ConfirmDialogFragment>().firstOrNull(); dialog?.view != null }
        DataBindingUtil.getBinding<FragmentCustomDialogConfirmBinding>(dialog!!.requireView())!!.confirmButton.performClick()
    }

    /** The drawable resource the view shows (the placeholders are shapes of one colour each). */
    private fun colorOf(view: android.widget.ImageView) = (view.drawable as android.graphics.drawable.GradientDrawable).color?.defaultColor
    private fun colorOf(id: Int) = (app.getDrawable(id) as android.graphics.drawable.GradientDrawable).color?.defaultColor

    /**
     * A diagnostic used as the assertion message. It shows the signed-in uid, the uid the stored
     * key resolves to, the open profiles, and each user's points and lists.
     */
    private fun state() = "me ${me.uid} key ${backend.uidOfKey(PreferenceStore(1).getString(app, "ONETIME_KEY"))} profile " +
        all(activity.supportFragmentManager).filterIsInstance<UserProfileFragment>().map { it.user.userId } + " users " +
        backend.users.values.map { "${it.uid}:${it.points}:${it.reported}:${it.blocked}:${it.unlimited}:${it.favorites.keys}" }

    @Test
    fun profileShowsUserAndCosts() {
        signIn(0)
        // without a picture the grid finds her only when the search takes users without one (指定しない)
        PreferenceStore(1).run { putBoolean(app, "IS_DEFAULT_SEARCH_PARAM", true); putInt(app, "SEARCH_PARAM_ATTACHMENT", 0) }
        // Media is removed after creation, so the profile has to fall back to placeholders.
        val other = other().apply { imageUrl = ""; videoUrl = "" }
        val profile = openProfile(other)
        val binding = binding(profile)
        assertEquals("hanako", binding.nicknameText.text.toString())
        assertEquals(app.getString(R.string.text_female_mark), binding.genderMarkText.text.toString())
        assertEquals(app.getString(R.string.text_age_value, other.age()), binding.ageText.text.toString())
        // The profile shows the address without its leading country.
        assertEquals("東京都 新宿区", binding.addressText.text.toString())
        assertEquals(ProfileOptions.hobbies[1], binding.hobbyText.text.toString())
        assertFalse(app.getString(R.string.label_video) in texts(profile.view))
        // Without a picture, the profile shows the female placeholder, which matches the user's
        // sexCd of 1.
        assertEquals(colorOf(R.drawable.default_profile_image_female), colorOf(binding.profileImage))
        assertEquals(colorOf(R.drawable.button_favorite_off), colorOf(binding.favoriteButton))
        assertEquals(backend.cost(9), profile.pointViewModel.index)
        // The second cost arrives later than the first, so the wait covers it instead of a direct
        // assert.
        TestBackend.awaitMain { profile.pointViewModel.previousIndex == backend.cost(14) }
        // Opening the profile records the current user in the other user's visitors.
        assertTrue(other.visitors.containsKey(me.uid))
    }

    @Test
    fun paidPhotoAndVideo() {
        signIn(1500)
        val other = other()
        val binding = binding(openProfile(other))
        binding.profileImage.performClick()
        TestBackend.awaitMain { all(activity.supportFragmentManager).any { it is ImageDialogFragment } }
        // Opening the photo takes cost(6) from the balance of 1500.
        assertEquals(1500 - backend.cost(6), me.points)
        assertTrue(app.getString(R.string.label_video) in texts(binding.root))
        binding.videoText.performClick()
        var started: Intent? = null
        // Permission-request intents are skipped until the app starts the video viewer.
        TestBackend.awaitMain { started = shadowOf(activity).nextStartedActivity; started != null && started!!.action != "android.content.pm.action.REQUEST_PERMISSIONS" }
        assertEquals(Intent.ACTION_VIEW, started!!.action)
        assertEquals("video/*", started!!.type)
        assertEquals(Uri.parse(other.videoUrl), started!!.data)
        // The video deducts cost(7) on top of the earlier photo charge.
        assertEquals(1500 - backend.cost(6) - backend.cost(7), me.points)
    }

    @Test
    fun photoWithShortBalanceShowsPointError() {
        signIn(10)
        val other = other()
        binding(openProfile(other)).profileImage.performClick()
        awaitDialog(R.string.dialog_point_error)
        assertEquals(10, me.points)
        // A balance of 10 pays for nothing: the points stay the same and no "6:<uid>" unlock is
        // recorded.
        assertFalse(me.unlocks.contains("6:${other.uid}"))
    }

    @Test
    fun favoriteAndUnfavorite() {
        signIn(0)
        val other = other()
        val profile = openProfile(other)
        binding(profile).favoriteButton.performClick()
        // The wait watches the profile's own user flag. The backend's favorites and the button's
        // colour are checked after it.
        TestBackend.awaitMain { profile.user.isFavorite }
        assertTrue(state(), me.favorites.containsKey(other.uid))
        assertEquals(colorOf(R.drawable.button_favorite_on), colorOf(binding(profile).favoriteButton))
        binding(profile).favoriteButton.performClick()
        TestBackend.awaitMain { !profile.user.isFavorite }
        assertFalse(me.favorites.containsKey(other.uid))
        assertEquals(colorOf(R.drawable.button_favorite_off), colorOf(binding(profile).favoriteButton))
    }

    @Test
    fun reportThenAlreadyReported() {
        signIn(0)
        val other = other()
        val profile = openProfile(other)
        binding(profile).reportButton.performClick()
        confirm()
        awaitDialog(R.string.dialog_report_result)
        assertTrue(state(), me.reported.contains(other.uid))
        binding(profile).reportButton.performClick()
        awaitDialog(R.string.dialog_already_reported)
    }

    @Test
    fun blockLeavesForTheSearch() {
        signIn(0)
        val other = other()
        val profile = openProfile(other)
        binding(profile).blockButton.performClick()
        confirm()
        awaitDialog(R.string.dialog_block_result)
        assertTrue(state(), me.blocked.contains(other.uid))
        // Blocking returns to the search container and removes the profile.
        TestBackend.awaitMain { activity.supportFragmentManager.findFragmentById(R.id.container) is SearchContainerFragment && !profile.isAdded }
        // The blocked user no longer appears among the search results.
        assertFalse(profile.searchViewModel.thumbnailResults.value.orEmpty().any { it.userId == other.uid })
    }

    @Test
    fun unlimitedMessagingThenAlreadyUnlimited() {
        signIn(1500)
        val other = other()
        val profile = openProfile(other)
        // The overlay's caption includes cost(14), so the test waits until that cost has been
        // loaded.
        TestBackend.awaitMain { profile.pointViewModel.previousIndex > 0 }
        binding(profile).messageUnlimitedButton.performClick()
        var overlay: MessageUnlimitedFragment? = null
        TestBackend.awaitMain { overlay = all(activity.supportFragmentManager).filterIsInstance<MessageUnlimitedFragment>().firstOrNull(); overlay?.view != null }
        val overlayBinding = DataBindingUtil.getBinding<FragmentMessageUnlimitedBindingImpl>(overlay!!.requireView())!!
        assertEquals(app.getString(R.string.caption_message_unlimited3, backend.cost(14)), overlayBinding.caption.text.toString())
        overlayBinding.doButton.performClick()
        awaitDialog(R.string.dialog_message_unlimited_result)
        assertTrue(state(), me.unlimited.contains(other.uid))
        // The only charge made here is cost(14), because no other paid action took place.
        assertEquals(1500 - backend.cost(14), me.points)
        binding(profile).messageUnlimitedButton.performClick()
        awaitDialog(R.string.dialog_already_message_unlimited)
    }

    @Test
    fun sendMessageWithPictureThenTextOnly() {
        signIn(1500)
        val other = other()
        val profile = openProfile(other)
        val binding = binding(profile)
        // Sending with no text and no picture does nothing: the send state stays null and no
        // dialog appears.
        binding.sendButton.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(null, profile.messageViewModel.sendState.value)
        assertTrue(dialogs().isEmpty())

        // The picked file sits in the app's data directory and is returned to the picker result as
        // a file URI.
        val picked = File(app.cacheDir.parentFile, "picked.png").apply { writeBytes(Backend.samplePng(8, 8, 0)) }
        binding.imageSelectButton.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, android.app.Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        binding.messageText.setText("hello")
        binding.sendButton.performClick()
        awaitDialog(R.string.dialog_send_result)
        assertEquals("", binding.messageText.text.toString())
        // Exactly one message must have come from the current user. Otherwise the assertion
        // reports the state string.
        val sent = backend.messages.threads.values.flatMap { it.messages }.singleOrNull { it.sender == me.uid } ?: throw AssertionError(state())
        assertEquals("hello", sent.text)
        assertTrue(sent.imageUrl.isNotEmpty())
        assertEquals(1500 - backend.cost(9), me.points)

        // The next message goes without the photo.
        binding.messageText.setText("again")
        binding.sendButton.performClick()
        TestBackend.awaitMain { binding.messageText.text.isEmpty() }
        // The second message carries no image, so the picked photo is not kept after the first
        // send.
        val again = backend.messages.threads.values.flatMap { it.messages }.last { it.sender == me.uid }
        assertEquals("again", again.text)
        assertEquals("", again.imageUrl)
    }
}
