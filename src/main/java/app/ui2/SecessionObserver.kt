package app.ui2

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Observer
import app.dialog.MessageDialogFragment
import app.model.LoginUser
import app.model.ModifyUserResult
import app.model.ResultState
import app.model.SecessionResult
import cc.dravevex.cheerup2.R
import cc.dravevex.cheerup2.view.ui.MainActivity

/**
 * Serves three owners. MyProfileFragment gets the login user, RegistrationSucceededFragment and
 * SecessionExecuteFragment get a ResultState.
 */
class SecessionObserver(private val fragment: Fragment) : Observer<Any> {

    override fun onChanged(data: Any) {
        if (data is LoginUser) {
            // The profile binding reads userInfo on its clicks.
            val owner = fragment as MyProfileFragment
            owner.userInfo = data
            owner.binding.nickname.text = data.nickname
            owner.binding.address.text = data.address.replace(",", "")
            owner.binding.selfIntroduction.text = data.selfIntroduction
            owner.binding.setUser(owner)
            return
        }
        when (val state = data as ResultState) {
            is ResultState.Loading -> {
                (fragment.activity as MainActivity).showProgress()
            }
            is ResultState.Success -> {
                (fragment.activity as MainActivity).hideProgress()
                when (state.model) {
                    // The secession screen listens on KEY_SECESSION and moves on to the search.
                    is SecessionResult -> fragment.setFragmentResult("KEY_SECESSION", bundleOf())
                    is ModifyUserResult -> {
                        (fragment.activity as MainActivity).refreshNavigation()
                        MessageDialogFragment.newInstance(fragment.getString(R.string.dialog_save_result))
                            .show(fragment.parentFragmentManager, "")
                    }
                }
            }
            is ResultState.Failed -> {
                (fragment.activity as MainActivity).hideProgress()
                // A point error goes to the purchase prompt instead of the message.
                if (state.error.isPointError) {
                    (fragment.activity as MainActivity).showPointError()
                } else {
                    MessageDialogFragment.newInstance(state.error.message)
                        .show(fragment.parentFragmentManager, "")
                }
            }
            else -> {
                (fragment.activity as MainActivity).hideProgress()
            }
        }
    }
}
