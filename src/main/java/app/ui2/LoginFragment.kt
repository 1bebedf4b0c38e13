/*
 * Shows the login screen: onCreateView inflates a data-bound layout, binds this fragment to it and
 * hides the host activity's footer, then onViewCreated observes login results and asks the
 * activity-scoped view model to load login user data.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.binding.FragmentLoginBinding
import app.viewmodel.LoginUserViewModel
import cc.dravevex.cheerup2.R
import cc.dravevex.cheerup2.view.ui.MainActivity

class LoginFragment : Fragment() {

    companion object {
        private val TAG: String = LoginFragment::class.java.simpleName
    }

    /**
     * Owned by the activity rather than the fragment, so the same instance outlives this fragment
     * and is shared with the activity's other users.
     */
    private val sharedViewModel: LoginUserViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory })

    lateinit var binding: FragmentLoginBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false)

        binding.setScreenModel(this)

        (activity as MainActivity).hideFooter()

        return binding.root
    }

    /**
     * Observers use viewLifecycleOwner, so they stop when the view is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //***ViewModel Observers
        sharedViewModel.loginResult.observe(viewLifecycleOwner, ViewStateObserver(this@LoginFragment))

        // Requested after the observer is attached, so the result reaches it.
        sharedViewModel.loadLoginUserData()
    }

}
