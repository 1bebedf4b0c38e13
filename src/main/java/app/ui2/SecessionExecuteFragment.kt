/*
 * Final screen of account withdrawal, showing the reason chosen earlier and the user's profile.
 * onCreateView binds the layout, registers a listener for the "KEY_SECESSION" fragment result and
 * reads the reason id from the arguments. onViewCreated observes the profile from a
 * fragment-scoped SecessionViewModel. showNextScreen swaps the container for a
 * SearchContainerFragment.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import app.binding.FragmentSecessionExecuteBinding
import app.viewmodel.SecessionViewModel
import cc.dravevex.cheerup2.R
import cc.dravevex.cheerup2.view.ui.MainActivity

class SecessionExecuteFragment : Fragment() {
    companion object {
        val TAG = SecessionExecuteFragment::class.java.simpleName

    }

    /**
     * Set from the "ARG_REASON_ID" argument; it stays 0 when that argument is absent.
     */
    var reasonId = 0

    /**
     * Scoped to this fragment, so it is cleared when the fragment is destroyed.
     */
    val viewModel: SecessionViewModel by viewModels()

    private lateinit var binding: FragmentSecessionExecuteBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate<FragmentSecessionExecuteBinding>(
            inflater, R.layout.fragment_secession_execute, container, false)
        binding.lifecycleOwner = this
        binding.setViewModel(this)

        // Results set under "KEY_SECESSION" reach SecessionResultListener only while this fragment
        // is at least STARTED.
        setFragmentResultListener("KEY_SECESSION", SecessionResultListener(this))

        (activity as MainActivity).showFooter()
        // requireArguments throws if the fragment was created without arguments.
        reasonId = requireArguments().getInt("ARG_REASON_ID", 0)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.userProfile.observe(viewLifecycleOwner, SecessionObserver(this))
    }

    fun showNextScreen() {
        val manager: FragmentManager = parentFragmentManager
        // This replace is not added to the back stack, so Back does not undo it.
        manager.commit {
            replace(
                R.id.container,
                SearchContainerFragment.newInstance(1)
            )
        }
    }
}
