/*
 * Robolectric tests for the message screens of MainActivity (the thread list, chat, sending and
 * notices), run against an in-process backend. Users are created with real HTTP form posts to the
 * backend. A partner's message is sent from the partner's own session, then the app logs in as the
 * recipient. Each test taps views or fragments it finds on screen, waits on the main thread for
 * the resulting state, and asserts on both the UI and the backend's records. The calls must run in
 * order: register, then sendAs, then launchAs, then openMessageTab, because every lookup reads the
 * lateinit activity that launchAs assigns.
 */
package cc.dravevex.cheerup2

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentMessageBindingImpl
import app.dialog.MessageDialogFragment
import app.ui2.ChatFragment
import app.ui2.InformationFragment
import app.ui2.MessageContainerFragment
import app.ui2.MessageThreadFragment
import cc.dravevex.cheerup2.view.ui.MainActivity
import dialog.ImageDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayInputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** Issue 8, J30-J34: thread list, chat, sending, notices and deleting, against the stubs/ backend. */
@RunWith(RobolectricTestRunner::class)
class MessagesTest {
    /**
     * A getter, so each use reads the current application rather than one captured when the test
     * instance was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val backend get() = TestBackend.backend
    /**
     * Assigned only by launchAs; every helper that inspects fragments or views needs launchAs to
     * have run first.
     */
    private lateinit var activity: MainActivity

    /** A user made through the backend's own registration (users/activate, then users/registAll). */
    private fun register(nickname: String): Int {
        // users/activate answers with tab-separated fields, and the second field is parsed as the
        // new uid. The nanoTime suffix keeps the identification id unique when the same nickname
        // is registered twice.
        val uid = post("users/activate", "identification_id" to "dev-$nickname-${System.nanoTime()}").split("\t")[1].toInt()
        assertEquals("SUCCESS", post("users/registAll", "id" to "$uid", "sex" to "1", "age" to "30", "nick_name" to nickname, "address" to "日本, 東京都, 渋谷区"))
        return uid
    }

    /**
     * Posts a form-encoded body and returns the whole response as text. Only the values are
     * URL-encoded (UTF-8), so `"nick_name" to "a b"` becomes `nick_name=a+b`, and pairs are joined
     * with `&`.
     */
    private fun post(path: String, vararg params: Pair<String, String>): String {
        val connection = URL(backend.baseUrl() + path).openConnection() as HttpURLConnection
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        connection.outputStream.use { out -> out.write(params.joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, "UTF-8") }.toByteArray()) }
        // Trimmed so that a trailing newline does not break the exact "SUCCESS" comparisons made
        // by the callers.
        return connection.inputStream.use { String(it.readBytes()) }.trim()
    }

    /** The other user sends from their own session (with the points the message costs). */
    private fun sendAs(from: Int, to: Int, text: String) {
        // Credits exactly one message's cost before sending, and passes the same amount as `gold`.
        // The partner can therefore always pay, whatever balance it had before.
        backend.users[from]!!.points += backend.actionCosts[9]!!
        assertEquals("SUCCESS", post("messages/sendMessage", "id" to backend.newSession(from), "user_id" to "$to", "gold" to "${backend.actionCosts[9]}", "message" to text))
    }

    /** Logs the app in as this user, as StartupFlow stores it, and opens MainActivity. */
    private fun launchAs(uid: Int) {
        TestBackend.newDevice()
        TestBackend.logIn(backend.users[uid]!!)
        // setup() takes the activity through create, start and resume, so the session load begins
        // right here.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // the session load opens the search tab first; a tab tapped before that would be replaced
        TestBackend.awaitMain { activity.supportFragmentManager.findFragmentById(R.id.container) is app.ui2.SearchContainerFragment }
    }

    /**
     * Looks only at the activity's top-level fragments, never at child fragments. It returns the
     * most recently added one of type T, or null when there is none.
     */
    private inline fun <reified T : Fragment> shown(): T? =
        activity.supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull()

    /**
     * Collects every text shown in every dialog fragment at once, so a test can wait for a message
     * without knowing which dialog class shows it.
     */
    private fun dialogTexts(): List<String> =
        activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().flatMap { texts(it.view) }

    /**
     * The assertion needs performClick to return true, which means a click listener actually
     * handled the tap. A missing text fails at `!!` before any click happens.
     */
    private fun click(root: View, text: String) =
        assertTrue(text, findText(root, text)!!.performClick())

    /**
     * Returns only the rows the RecyclerView has laid out as children. These are the visible rows,
     * not every adapter item.
     */
    private fun threadRows(): List<View> {
        val recycler = recyclerIn(shown<MessageThreadFragment>()!!.requireView())!!
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }
    }

    /**
     * A depth-first search that returns the first RecyclerView found in child order, or null when
     * a subtree has none.
     */
    private fun recyclerIn(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { recyclerIn(view.getChildAt(it)) }
        else -> null
    }

    private fun openMessageTab() {
        activity.findViewById<View>(R.id.naviMessage)!!.performClick()
        // Tapping the tab is not enough to proceed: the wait also requires that the thread
        // fragment has a view and at least one laid-out row.
        TestBackend.awaitMain { shown<MessageThreadFragment>()?.view != null && threadRows().isNotEmpty() }
    }

    /**
     * Matches a row on a substring of any of its texts, and takes the first such row. If no row
     * matches, first() throws NoSuchElementException.
     */
    private fun rowWith(text: String) = threadRows().first { texts(it).any { t -> t.contains(text) } }

    /** Taps the middle of the view as a finger would: the touch goes to whichever view on screen takes it. */
    private fun tap(view: View) {
        // The view's centre in window coordinates. For example, a view at (100, 200) that is 40
        // wide and 20 high is tapped at (120, 210).
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Both events share one timestamp and go to the root view, so normal hit-testing
            // decides which view gets them. Unlike performClick, a view lying on top would take
            // the touch.
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        }
        // Click handling is posted to the main looper, so the looper must be drained before the
        // caller checks any result.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** Taps the x mark of the dialog on screen: the dialog closes. */
    private fun closeWithX(dialog: DialogFragment) {
        tap(dialog.requireView().findViewById<View>(R.id.xMark)!!)
        // The dialog counts as closed only when its fragment is no longer added, not merely when
        // its view is hidden.
        TestBackend.awaitMain { !dialog.isAdded }
    }

    /** The picker's files, with their types as a document provider gives them. */
    private class Files : ContentProvider() {
        /**
         * Types are looked up by the URI's last path segment, so the same name gives the same type
         * under any path. Any other name gets a null type.
         */
        override fun getType(uri: Uri) = mapOf("photo.png" to "image/png", "paper.pdf" to "application/pdf")[uri.lastPathSegment]
        override fun onCreate() = true
        /**
         * The picker checks only call getType, so the remaining operations return nothing.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @Test
    fun threadListSwitchesTabsAndDeletesAThread() {
        val alice = register("alice")
        val bob = register("bob")
        sendAs(bob, alice, "hello alice")
        backend.messages.addInformation(alice, "notice title", "notice body")
        launchAs(alice)
        val notifications = app.getSystemService(android.app.NotificationManager::class.java)!!
        // Posts a notification before the message tab opens. The check after opening the tab
        // expects every notification to have been cleared.
        notifications.notify(1, androidx.core.app.NotificationCompat.Builder(app, "Channel1").setSmallIcon(android.R.drawable.ic_dialog_email).build())
        openMessageTab()
        assertTrue(shadowOf(notifications).allNotifications.isEmpty())
        val all = threadRows().map { texts(it) }
        // Each row's texts are compared as a whole. The incoming chat row has to show the sender,
        // the text and the unread label together.
        assertTrue(all.toString(), all.any { "bob" in it && "hello alice" in it && app.getString(R.string.text_unread) in it })
        assertTrue(all.toString(), all.any { app.getString(R.string.text_information_sender_name) in it && "notice title" in it })

        // The right text switches to the individual tab (type 2 only).
        click(shown<MessageThreadFragment>()!!.requireView(), app.getString(R.string.text_message_individual))
        // Switching tabs reloads the list. The notice row drops out, leaving only the chat with
        // the sender.
        TestBackend.awaitMain { shown<MessageThreadFragment>()?.tabType == 1 && threadRows().size == 1 }
        assertTrue(texts(threadRows()[0]).contains("bob"))

        // Long-press, confirm: the thread is gone for alice only.
        rowWith("bob").performLongClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        click(shown<DialogFragment>()!!.requireView(), app.getString(R.string.label_yes))
        // The wait reads the adapter's own thread list, because rows may still be laid out for a
        // moment after the data is gone.
        TestBackend.awaitMain { shown<MessageThreadFragment>()?.messageThreadAdapter?.threads?.isEmpty() == true }
        // The partner started the thread, so the sender is userA and the recipient is userB.
        // single() also confirms there is exactly one such thread.
        val thread = backend.messages.threads.values.single { it.userA == bob && it.userB == alice }
        // Deleting records the newest message id for the recipient only. The partner's entry stays
        // absent, so the thread still shows for them.
        assertEquals(thread.messages.last().id, thread.deletedUpTo[alice])
        assertEquals(null, thread.deletedUpTo[bob])
    }

    @Test
    fun openChatAndNoticeAreReadAndNoIdIsAnError() {
        val alice = register("alice2")
        val bob = register("bob2")
        sendAs(bob, alice, "hello from bob")
        backend.messages.addInformation(alice, "notice title", "see https://example.com/x")
        launchAs(alice)
        openMessageTab()

        rowWith("bob2").performClick()
        TestBackend.awaitMain { shown<ChatFragment>()?.view?.let { "hello from bob" in texts(it) } == true }
        assertTrue(texts(shown<ChatFragment>()!!.view).contains(app.getString(R.string.text_nickname_value, "bob2")))
        assertEquals(1, backend.messages.unreadCount(backend.users[alice]!!)) // the chat is read, the notice not yet

        activity.onBackPressedDispatcher.onBackPressed()
        // After going back, both rows must reappear, the chat and the unread notice, before the
        // notice can be tapped.
        TestBackend.awaitMain { shown<MessageContainerFragment>() != null && shown<MessageThreadFragment>()?.view != null && threadRows().size == 2 }
        rowWith("notice title").performClick()
        TestBackend.awaitMain { shown<InformationFragment>()?.view?.let { "see https://example.com/x" in texts(it) } == true }
        val body = findText(shown<InformationFragment>()!!.requireView(), "see https://example.com/x") as TextView
        // The link in the notice body becomes exactly one URLSpan, and its url is the linked text
        // itself.
        assertEquals("https://example.com/x", (body.text as android.text.Spanned).getSpans(0, body.text.length, android.text.style.URLSpan::class.java).single().url)
        assertEquals(0, backend.messages.unreadCount(backend.users[alice]!!))

        // Neither a thread nor a user: the common error.
        activity.supportFragmentManager.beginTransaction().replace(R.id.container, ChatFragment.create(0)).commit()
        TestBackend.awaitMain { app.getString(R.string.error_common) in dialogTexts() }
    }

    @Test
    fun favoriteThenSendWithImageAtItsCostAndFileChecks() {
        val alice = register("alice3")
        val bob = register("bob3")
        // The balance is exactly one message's cost. The first send uses all of it, and the later
        // send is refused for lack of points.
        backend.users[alice]!!.points = backend.actionCosts[9]!!
        launchAs(alice)
        // The profile's chat button: only the user is known.
        activity.supportFragmentManager.beginTransaction().replace(R.id.container, ChatFragment.create(0, bob)).commit()
        TestBackend.awaitMain { shown<ChatFragment>()?.partner?.userId == bob }
        val chat = shown<ChatFragment>()!!.binding as FragmentMessageBindingImpl
        // The pair is matched in either order. Opening the chat has already produced exactly one
        // thread for it, with no messages yet.
        val thread = backend.messages.threads.values.single { setOf(it.userA, it.userB) == setOf(alice, bob) }

        // The header's favorite adds, then removes, and its icon follows.
        fun color(id: Int) = (app.getDrawable(id) as GradientDrawable).color?.defaultColor
        // Re-reads the icon each time it is called, so the waits below see the latest drawable.
        val icon = { (chat.iconFavorite.drawable as GradientDrawable).color?.defaultColor }
        chat.favoriteRow.performClick()
        TestBackend.awaitMain { backend.users[alice]!!.favorites.containsKey(bob) && icon() == color(R.drawable.icon_favorite_on) }
        chat.favoriteRow.performClick()
        TestBackend.awaitMain { !backend.users[alice]!!.favorites.containsKey(bob) && icon() == color(R.drawable.icon_favorite_off) }
        // The message cost for bob, which the send offers.
        TestBackend.awaitMain { shown<ChatFragment>()!!.pointViewModel.index == backend.cost(9) }

        // Blank text: nothing is sent.
        chat.messageEdit.setText("  ")
        chat.sendButton.performClick()
        // The sleep gives any send that the click might have started time to reach the backend, so
        // the empty check is meaningful.
        TestBackend.awaitMain { true }
        Thread.sleep(300)
        assertTrue(thread.messages.isEmpty())

        // Attach: the choice dialog (image), then the picker; a cancelled picker gives the toast.
        fun pick(result: Int, data: Intent?) {
            chat.attachmentPickButton.performClick()
            shadowOf(android.os.Looper.getMainLooper()).idle()
            click(shown<DialogFragment>()!!.requireView(), app.getString(R.string.label_decide))
            shadowOf(android.os.Looper.getMainLooper()).idle()
            val started = shadowOf(activity).nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT, started.intent.action)
            shadowOf(activity).receiveResult(started.intent, result, data)
            shadowOf(android.os.Looper.getMainLooper()).idle()
        }
        pick(Activity.RESULT_CANCELED, null)
        assertEquals(app.getString(R.string.attach_photo_error), ShadowToast.getTextOfLatestToast())

        // A file that is neither an image nor a video: the error dialog, closed with its x.
        ShadowContentResolver.registerProviderInternal("media.test", Files())
        pick(Activity.RESULT_OK, Intent().setData(Uri.parse("content://media.test/files/paper.pdf")))
        TestBackend.awaitMain { app.getString(R.string.dialog_file_not_found_error) in dialogTexts() }
        closeWithX(shown<MessageDialogFragment>()!!)

        val photo = Uri.parse("content://media.test/images/photo.png")
        val bytes = byteArrayOf(1, 2, 3, 4)
        // The photo's bytes come from this stream, and its image/png type comes from the Files
        // provider.
        shadowOf(app.contentResolver).registerInputStream(photo, ByteArrayInputStream(bytes))
        pick(Activity.RESULT_OK, Intent().setData(photo))
        chat.messageEdit.setText("hi bob")
        chat.sendButton.performClick()
        // Sending is done only when the input is cleared and the text appears in the chat list.
        // The assertions that follow read the backend.
        TestBackend.awaitMain { chat.messageEdit.text.isEmpty() && "hi bob" in texts(chat.recyclerView) }
        val sent = thread.messages.single()
        assertEquals(alice, sent.sender)
        assertEquals("hi bob", sent.text)
        assertTrue(sent.imageUrl.isNotEmpty())
        // The single message cost used up the balance that was set at the start of the test.
        assertEquals(0, backend.users[alice]!!.points)

        // The sent picture opens in the image dialog, closed with its x.
        chat.recyclerView.getChildAt(0).findViewById<View>(R.id.sendImage)!!.performClick()
        TestBackend.awaitMain { shown<ImageDialogFragment>()?.view != null }
        closeWithX(shown<ImageDialogFragment>()!!)

        // No points left: the point-shortage dialog.
        chat.messageEdit.setText("again")
        chat.sendButton.performClick()
        TestBackend.awaitMain { app.getString(R.string.dialog_point_error) in dialogTexts() }
        // The refused send leaves the thread unchanged, still holding only the earlier message.
        assertEquals(1, thread.messages.size)
    }
}
