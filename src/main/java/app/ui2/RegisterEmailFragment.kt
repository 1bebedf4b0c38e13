/*
 * Shows the email registration form with the address and password filled in from the login user
 * held by the activity. onCreateView binds the layout to this fragment, shows the footer and sets
 * up keyboard handling. onViewCreated attaches RegisterFormObserver to the activity-scoped
 * userData as kind 0, and to the fragment-scoped userProfile as kind 1, which reports save
 * progress and results.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.binding.FragmentRegisterEmailBinding
import app.ui.KeyboardLayoutWatcher
import app.viewmodel.LoginUserViewModel
import app.viewmodel.PermissionViewModel
import cc.dravevex.cheerup2.R
import cc.dravevex.cheerup2.view.ui.MainActivity

/**
 * Handles the register email form; the layout binds back to this fragment through setEditModel.
 */
class RegisterEmailFragment : Fragment() {

    companion object {
        /**
         * The name of this class, for tagging.
         */
        private val TAG: String = RegisterEmailFragment::class.java.simpleName
    }

    /*******************************************************
     *  ViewModel
     */
    private val loginUserViewModel: LoginUserViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory })

    /**
     * Scoped to this fragment, so it is cleared when the fragment is destroyed.
     */
    val registerViewModel : PermissionViewModel by viewModels()

    /**
     * Public because RegisterFormObserver writes the form fields through it. It is set in
     * onCreateView.
     */
    lateinit var binding: FragmentRegisterEmailBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_register_email, container, false)

        binding.setEditModel(this)

        (activity as MainActivity).showFooter()
        // Built on every onCreateView. The callback checks that the activity is still attached and
        // is a MainActivity before touching the footer.
        val keyboardLayoutWatcher = object : KeyboardLayoutWatcher(requireActivity()) {
            override fun onKeyboardVisibilityChanged(opened: Boolean) {
                //키보드가 열리면 하단 푸터 숨기기, 닫히면 다시 보이기
                if (activity != null && activity is MainActivity) {
                    if (opened) {
                        (activity as MainActivity).hideFooter()
                    } else {
                        (activity as MainActivity).showFooter()
                    }
                }
            }
        }

        return binding.root
    }

    /**
     * Both observers are tied to viewLifecycleOwner, so they are removed with the view and added
     * again on the next view creation.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //***ViewModel Observers
        loginUserViewModel.userData.observe(viewLifecycleOwner, RegisterFormObserver(this@RegisterEmailFragment, 0))
        // Kind 1 expects ResultState values. Each new value drives progress and the dialogs.
        registerViewModel.userProfile.observe(viewLifecycleOwner, RegisterFormObserver(this@RegisterEmailFragment, 1))

    }

}
