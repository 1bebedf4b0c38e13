/*
 * Shows one notice, chosen by a message id, and goes back to the tab container on Back.
 * onCreateView inflates the data-bound layout, hides the activity footer, routes Back to
 * replaceWithTab and sets the link handling for the message text. onViewCreated observes
 * MessageViewModel's threadsState through ViewStateObserver and starts loadInformation in the view
 * model's scope unless a load is already running. replaceWithTab reads the tab type from the
 * arguments written by newInstance so it can rebuild MessageContainerFragment.
 */
package app.ui2

import android.os.Bundle
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.binding.FragmentInformationBinding
import app.model.ResultState
import app.ui.UrlLinkMovementMethod
import app.viewmodel.loadInformation
import app.viewmodel.MessageViewModel
import cc.dravevex.cheerup2.R
import cc.dravevex.cheerup2.view.ui.MainActivity
import kotlinx.coroutines.launch

class InformationFragment : Fragment() {

    /**
     * Opens URL links of the notice through its fragment.
     */
    class UrlMovementMethod(val fragment: Fragment) : UrlLinkMovementMethod()

    companion object {

        /**
         * Argument keys. newInstance writes them, and onViewCreated and replaceWithTab read them
         * back.
         */
        private const val ARG_MESSAGE_ID = "ARG_MESSAGE_ID"
        private const val ARG_TAB_TYPE = "ARG_TAB_TYPE"

        val TAG = InformationFragment::class.java.simpleName

        /**
         * Both values are read back from arguments, so they survive recreation by the system.
         */
        fun newInstance(messageId: Int, tabType: Int) = InformationFragment().apply {
            arguments = bundleOf(
                ARG_MESSAGE_ID to messageId,
                ARG_TAB_TYPE to tabType
            )
        }
    }

    private lateinit var binding: FragmentInformationBinding
    /**
     * Scoped to this fragment, not to its view, so threadsState and a running fetch outlive view
     * recreation.
     */
    private val viewModel: MessageViewModel by viewModels()

    private val linkFilter = Linkify.TransformFilter { _, s ->
        s.replace("http://twitter.com/search/", "#")
            .replace("http://twitter.com/".toRegex(), "@")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_information, container, false)
        // Lets LiveData used in the layout update the views while this fragment is active.
        binding.lifecycleOwner = this
        // The layout's variable is this fragment itself, not MessageViewModel.
        binding.setViewModel(this)

        (activity as MainActivity).hideFooter()
        // Back is tied to this fragment's lifecycle and swaps in the tab container instead of
        // popping the back stack.
        requireActivity().onBackPressedDispatcher
            .addCallback(this) {
                // While this fragment exists, this callback takes Back, so the default back
                // handling does not run as well.
                replaceWithTab()
            }

        binding.message.movementMethod = UrlMovementMethod(this)

        return binding.root

    }

    /**
     * Runs on each view creation. The Loading check below keeps a recreated view from starting a
     * second fetch.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Bound to the view lifecycle so the observer is dropped when the view is destroyed but
        // the view model remains.
        viewModel.threadsState.observe(viewLifecycleOwner, ViewStateObserver(this))

        // 情報を取得
        val messageId = requireArguments().getInt(ARG_MESSAGE_ID, 0)
        // 読み込み中でなければ取得を開始
        if (viewModel.threadsState.value != ResultState.Loading.INSTANCE) {
            // Loading is set before the launch so that a view recreated while this fetch is still
            // running sees Loading and does not start a second one.
            viewModel.threadsState.value = ResultState.Loading.INSTANCE
            // A missing ARG_MESSAGE_ID gives messageId 0, which is still sent to loadInformation.
            viewModel.viewModelScope.launch { loadInformation(viewModel, messageId) }
        }

    }

    /**
     * Not added to the back stack, so this transaction does not bring the notice back on a later
     * Back.
     */
    fun replaceWithTab() {
        // Needs the arguments set by newInstance; requireArguments throws if this fragment was
        // built without them.
        parentFragmentManager.beginTransaction()
            .replace(
                R.id.container,
                MessageContainerFragment.newInstance(requireArguments().getInt(ARG_TAB_TYPE))
            )
            .commit()
    }
}
