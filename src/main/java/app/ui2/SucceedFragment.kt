/*
 * Shows the screen after a success: it inflates its layout, binds this fragment into it and sends
 * results posted under "KEY_SUCCEED" to StartupRedirectHandler. While the soft keyboard is visible
 * it hides the activity footer, and it shows the footer again when the keyboard closes. Once the
 * view exists, it observes userProfile from a PermissionViewModel scoped to this fragment.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import app.binding.FragmentSucceedBinding
import app.ui.KeyboardLayoutWatcher
import app.viewmodel.PermissionViewModel
import cc.dravevex.cheerup2.R
import cc.dravevex.cheerup2.view.ui.MainActivity

class SucceedFragment : Fragment() {

    companion object {
        val TAG: String = SucceedFragment::class.java.simpleName

    }

    lateinit var binding: FragmentSucceedBinding
    /**
     * Scoped to this fragment rather than the activity, so its state is dropped when the fragment
     * is destroyed.
     */
    val viewModel: PermissionViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_succeed, container, false)
        binding.setViewModel(this@SucceedFragment)
        // Registered again each time the view is created, and every result gets a new handler that
        // wraps this fragment.
        this.setFragmentResultListener("KEY_SUCCEED") { requestKey, bundle -> StartupRedirectHandler(this).invoke(requestKey, bundle) }
        (activity as MainActivity).showFooter()


        object : KeyboardLayoutWatcher(requireActivity()) {
            override fun onKeyboardVisibilityChanged(visible: Boolean) {
                // Keeps the callback from casting a null activity when it fires after the fragment
                // has been detached.
                if (activity != null && activity is MainActivity) {
                    if (visible) (activity as MainActivity).hideFooter()
                    else (activity as MainActivity).showFooter()
                }
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.userProfile.observe(viewLifecycleOwner, ViewStateObserver(this))
    }


}
