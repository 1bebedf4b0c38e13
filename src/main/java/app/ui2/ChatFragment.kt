/*
 * Shows one message thread with a partner user and pages its history into a reversed RecyclerView.
 * The arguments set by create give the thread id, the partner id and the tab to return to. With no
 * thread id but a user id, onViewCreated first asks for a thread id, which comes back through
 * sendState, and then loads the partner profile. A loaded partner triggers the first message page
 * and the point job, and the scroll listener fetches further pages by raising
 * messageViewModel.messageOffset. A sent message resets the offset and reloads page one, while the
 * back button and showTabFragment swap in the tab container.
 */
package app.ui2

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.MessageAdapter
import app.binding.FragmentMessageBinding
import app.listener.EndlessScrollListener
import app.model.FavoriteResult
import app.model.Message
import app.model.MessageId
import app.model.Messages
import app.model.ResultState
import app.model.User
import app.viewmodel.MessageViewModel
import app.viewmodel.PointViewModel
import app.viewmodel.SetMessagePointJob
import app.viewmodel.ProfileViewModel
import cc.dravevex.cheerup2.R
import cc.dravevex.cheerup2.view.ui.MainActivity
import app.dialog.MessageDialogFragment
import dialog.ImageDialogFragment
import kotlinx.coroutines.launch

class ChatFragment : Fragment() {

    companion object {
        val TAG = ChatFragment::class.java.simpleName

        /**
         * A missing userId or type defaults to 0. onCreateView reads both ids back with a default
         * of 0, so an id of 0 means none was given, and onViewCreated branches on that.
         */
        fun create(messageId: Int, userId: Int = 0, type: Int = 0) =
            ChatFragment().apply {
                arguments = bundleOf(
                    "ARG_MESSAGE_ID" to messageId,
                    "ARG_USER_ID" to userId,
                    "ARG_TAB_TYPE" to type
                )
            }
    }

    /**
     * Holds 0 until it is read from the arguments, and is replaced when sendState delivers a
     * MessageId for a newly obtained thread.
     */
    private var messageId = 0
    private var userId = 0
    lateinit var binding: FragmentMessageBinding
    private lateinit var messageAdapter: MessageAdapter
    val userViewModel by viewModels<ProfileViewModel >()
    val messageViewModel by viewModels<MessageViewModel>()
    val pointViewModel by viewModels<PointViewModel>()
    /**
     * Stays an empty User until userViewModel delivers one. A favorite result flips its isFavorite
     * in place.
     */
    var partner = User()
    /**
     * Registering in a property initializer happens before the fragment starts, as the Activity
     * Result API requires. A null uri means nothing was picked, and the user gets a toast instead.
     */
    val pickImageLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            CallbackDispatcher(this).onActivityResult(uri)
        } else {
            Toast.makeText(requireContext(), requireContext().getString(R.string.attach_photo_error), Toast.LENGTH_SHORT).show()
        }
    }
    var attachmentImageUri = String()
    var attachmentVideoUri = String()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        Log.d(TAG, "onCreateView")
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_message, container, false)
        binding.setHandler(this)
        // The choice 0 opens the image picker and 1 the video picker.
        setFragmentResultListener("KEY_CHOOSE_ATTACHMENT", MediaPickResultHandler(this))
        (activity as MainActivity).hideFooter()
        // Tied to this fragment's lifecycle, so while it is started the back button returns to the
        // tab container instead of the default back handling.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            showTabFragment()
        }
        messageId = requireArguments().getInt("ARG_MESSAGE_ID", 0)
        userId = requireArguments().getInt("ARG_USER_ID", 0)

        messageAdapter = object: MessageAdapter() {

            override fun onMessageClick(data: Message) {
                if (data.imageUrl.isNotBlank()) {
                    ImageDialogFragment.newInstance(data.imageUrl).show(parentFragmentManager, String())
                }
            }

            override fun onMessageDelete(data: Message) {
                if (data.isPointError) {
                    (activity as MainActivity).showPointError()
                }
            }

            override fun onMessageReport(message: Message) {
                if (message.videoUrl.isNotBlank()) {
                    val intent = Intent(Intent.ACTION_VIEW)
                        .setDataAndType(Uri.parse(message.videoUrl), "video/*")
                    startActivity(intent)
                }
            }
        }
        binding.recyclerView.adapter = messageAdapter
        // Reverse layout puts adapter position 0 at the bottom, and stackFromEnd keeps a short
        // list against the bottom edge. Pages appended to the end of the adapter list therefore
        // appear above the earlier rows, so scrolling toward the top reaches them.
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true)
        layoutManager.stackFromEnd = true
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.addOnScrollListener(object: EndlessScrollListener(layoutManager) {

            override fun onLoadMore() {
                with (messageViewModel) {
                    // The two flags allow only one request at a time and stop paging once the view
                    // model reports no more messages. The offset is raised before the call, so
                    // getMessages asks for the next page: after the first page it goes from 0 to
                    // 1.
                    if (!noMessages && !loadingMessages) {
                        ++messageOffset
                        getMessages(messageId)
                    }
                }
            }
        })
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        userViewModel.uiState.observe(viewLifecycleOwner) { state ->
            Log.d("$TAG observe userViewModel", state.toString())
            with(state) {
                // A User result completes the partner load. It fills the header and gives the
                // adapter the partner, and only then requests the first message page and starts
                // the point job for partner.userId.
                if (this is ResultState.Success && model is User) {
                    partner = model as User
                    binding.nickname.text = getString(R.string.text_nickname_value, partner.nickname)
                    messageAdapter.partner = partner
                    messageViewModel.getMessages(messageId)
                    pointViewModel.viewModelScope.launch { SetMessagePointJob(pointViewModel, partner.userId).execute() }
                    // Only the "on" icon is set here, so a non-favorite partner keeps whatever
                    // icon the layout declares.
                    if (partner.isFavorite) binding.iconFavorite.setImageResource(R.drawable.icon_favorite_on)
                } else if (this is ResultState.Success && model is FavoriteResult) {
                    // The FavoriteResult content is not read. Instead the local flag is inverted,
                    // so two successes in a row bring it back to its starting value.
                    partner.isFavorite = !partner.isFavorite
                    binding.iconFavorite.setImageResource(if (partner.isFavorite) R.drawable.icon_favorite_on else R.drawable.icon_favorite_off)
                } else if (this is ResultState.Failed) {
                    MessageDialogFragment.newInstance(getString(R.string.error_common)).show(parentFragmentManager, String())
                }
            }
        }

        messageViewModel.threadsState.observe(viewLifecycleOwner) { state ->
            Log.d("$TAG observe threadsState", state.toString())
            if (state is ResultState.Success && state.model is Messages) {
                (state.model as Messages).messages?.filterNotNull()?.let { list ->
                    if (list.isNotEmpty()) {
                        // An offset of 0 replaces the list and any other offset appends to it. For
                        // example, with 20 rows shown and offset 1, a page of 20 gives 40 rows. A
                        // null or empty page leaves the list unchanged.
                        messageAdapter.messages = if (messageViewModel.messageOffset == 0) list else messageAdapter.messages + list
                        messageAdapter.notifyDataSetChanged()
                        // Position 0 is the bottom row in this reversed layout.
                        binding.recyclerView.smoothScrollToPosition(0)
                    }
                }
            } else if (state is ResultState.Failed) {
                MessageDialogFragment.newInstance(getString(R.string.error_common)).show(parentFragmentManager, String())
            }
        }

        messageViewModel.sendState.observe(viewLifecycleOwner) { state ->
            Log.d("$TAG observe sendState", state.toString())
            // The point-error check must come first because it is also a Failed state. The next
            // branch handles every other failure using the activity's error text.
            if (state is ResultState.Failed && state.error.isPointError) {
                (requireActivity() as MainActivity).showPointError()
            } else if (state is ResultState.Failed) {
                MessageDialogFragment.newInstance((requireActivity() as MainActivity).getErrorMessage(state)).show(parentFragmentManager, String())
            } else if (state is ResultState.Success && state.model is MessageId) {
                // A MessageId answers the getMessageId call from the start path. The new thread id
                // is kept and the partner load follows, and that load in turn fetches the
                // messages.
                messageId = (state.model as MessageId).messageId
                userViewModel.loadData(userId, messageId)
            } else if (state is ResultState.Success) {
                // Any other success counts as a sent message. The input is cleared and the offset
                // goes back to 0, so the threads observer replaces the list with the first page.
                binding.messageEdit.text.clear()
                messageViewModel.messageOffset = 0
                messageViewModel.getMessages(messageId)
            }
        }

        // These are the three start paths: obtain a thread for a user, load an existing thread, or
        // show an error when neither id is usable, for example when both are 0.
        if (messageId == 0 && userId > 0) {
            messageViewModel.getMessageId(userId)
        } else if (messageId > 0) {
            userViewModel.loadData(userId, messageId)
        } else {
            MessageDialogFragment.newInstance(getString(R.string.error_common)).show(parentFragmentManager, String())
        }
    }

    fun showTabFragment() {
        parentFragmentManager.commit {
            // requireArguments throws if the fragment has no arguments. create always sets them,
            // and a missing tab type reads as 0.
            replace(R.id.container, MessageContainerFragment.newInstance(requireArguments().getInt("ARG_TAB_TYPE")))
        }
    }
}
