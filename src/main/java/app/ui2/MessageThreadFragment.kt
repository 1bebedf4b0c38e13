/*
 * Shows the message threads for one of three tabs and lets the user open or delete a thread. The
 * tab number given to newInstance picks the menu labels and neighbour tabs in onCreateView.
 * onViewCreated then attaches two MessageThreadObserver instances to the fragment-scoped
 * MessageViewModel and starts the load, and those observers filter the list by tabType into the
 * adapter. A long click stores pendingDelete and opens a confirm dialog whose answer comes back
 * under KEY_DELETE.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.MessageThreadAdapter
import app.binding.FragmentMessageThreadBinding
import dialog.ConfirmDialogFragment
import app.model.MessageThread
import app.viewmodel.LoginViewModel
import app.viewmodel.MessageViewModel
import cc.dravevex.cheerup2.R
import cc.dravevex.cheerup2.view.ui.MainActivity

class MessageThreadFragment : Fragment() {
    private lateinit var binding: FragmentMessageThreadBinding
    lateinit var messageThreadAdapter: MessageThreadAdapter

    /**
     * Tab number read from ARG_TAB_TYPE: 0 lists every thread, 1 the threads of messageType 2 and
     * 2 those of messageType 3, as filtered by MessageThreadObserver.
     */
    var tabType: Int = 0
    /**
     * Neighbour tabs wrap round the three tabs: leftTab is (tabType + 2) % 3 and rightTab is
     * (tabType + 1) % 3, so tab 0 gets left 2 and right 1. Both stay 0 if tabType is outside 0 to
     * 2.
     */
    var leftTab: Int = 0
    var rightTab: Int = 0

    /**
     * Set by the long click just before the confirm dialog opens; until then it is an empty
     * MessageThread().
     */
    var pendingDelete: MessageThread = MessageThread()

    /**
     * Scoped to this fragment, so each instance loads its own thread list.
     */
    val messageViewModel: MessageViewModel by viewModels()
    private val loginViewModel by activityViewModels<LoginViewModel>()

    companion object {
        val TAG: String = MessageThreadFragment::class.java.simpleName

        fun newInstance(tabType: Int) =
            MessageThreadFragment().apply {
                arguments = bundleOf("ARG_TAB_TYPE" to tabType)
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_message_thread, container, false
        )
        binding.lifecycleOwner = this
        binding.setFragment(this)

        // The key must match the one given to ConfirmDialogFragment below, or the delete answer never
        // reaches this fragment.
        setFragmentResultListener("KEY_DELETE", MessageThreadHandler(this))
        (activity as MainActivity).showFooter()
        // Runs on every view creation, so opening any tab clears notifications through the
        // activity-shared LoginViewModel.
        loginViewModel.clearAllNotification()
        // requireArguments() throws if the fragment was built without arguments, so create it
        // through newInstance.
        tabType = requireArguments().getInt("ARG_TAB_TYPE")
        // The center label names the current tab and the side labels name its neighbours, e.g. tab
        // 1 shows individual in the center, all (tab 0) on the left and information (tab 2) on the
        // right.
        when (tabType) {
            0 -> {
                binding.menuCenter.text = getString(R.string.text_message_all)
                binding.menuLeft.text = getString(R.string.text_message_information)
                binding.menuRight.text = getString(R.string.text_message_individual)
                leftTab = 2
                rightTab = 1
            }
            1 -> {
                binding.menuCenter.text = getString(R.string.text_message_individual)
                binding.menuLeft.text = getString(R.string.text_message_all)
                binding.menuRight.text = getString(R.string.text_message_information)
                leftTab = 0
                rightTab = 2
            }
            2 -> {
                binding.menuCenter.text = getString(R.string.text_message_information)
                binding.menuLeft.text = getString(R.string.text_message_individual)
                binding.menuRight.text = getString(R.string.text_message_all)
                leftTab = 1
                rightTab = 0
            }
        }

        messageThreadAdapter = object : MessageThreadAdapter() {
            override fun onThreadClick(messageThread: MessageThread) {
                // Type 2 opens a chat and type 3 opens InformationFragment. Other types ignore the click.
                // Both replace the container without a back stack entry and pass tabType on.
                when (messageThread.messageType) {
                    2 -> {
                        val transaction = parentFragmentManager.beginTransaction()
                        transaction.replace(
                            R.id.container, ChatFragment.create(
                                messageThread.messageId,
                                messageThread.userId,
                                tabType
                            )
                        )
                        transaction.commit()
                    }
                    3 -> {
                        val transaction = parentFragmentManager.beginTransaction()
                        transaction.replace(
                            R.id.container,
                            InformationFragment.newInstance(messageThread.messageId, tabType)
                        )
                        transaction.commit()
                    }
                }
            }

            override fun onThreadLongClick(messageThread: MessageThread): Boolean {
                // Kept on the fragment because the dialog's answer arrives later through the
                // KEY_DELETE listener, not through this call.
                pendingDelete = messageThread
                val message = getString(R.string.dialog_confirm_delete_message)
                ConfirmDialogFragment.newInstance("KEY_DELETE", message)
                    .show(parentFragmentManager, "")
                return false
            }
        }

        binding.mRecycler.adapter = messageThreadAdapter
        binding.mRecycler.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.mRecycler.setHasFixedSize(true)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Kind 0 gets the thread list and kind 1 the request state. Both are tied to
        // viewLifecycleOwner, so they stop when the view is destroyed, and they are attached
        // before the load below starts.
        messageViewModel.threads.observe(viewLifecycleOwner, MessageThreadObserver(this, 0))
        messageViewModel.threadsState.observe(viewLifecycleOwner, MessageThreadObserver(this, 1))
        messageViewModel.getMessageThreads()
    }
}
