/*
 * Fills RegisterEmailFragment from two LiveData streams. Kind 0 copies the login user's mail
 * address and password into the form fields. Any other kind turns save results into the activity's
 * progress indicator, a refreshed navigation with a confirmation dialog, or an error dialog on
 * failure.
 */
package app.ui2

import androidx.lifecycle.Observer
import app.dialog.MessageDialogFragment
import app.model.ModifyUserResult
import app.model.ResultState
import app.model.LoginUser
import cc.dravevex.cheerup2.R
import cc.dravevex.cheerup2.view.ui.MainActivity

/**
 * Observer for the register screen: kind 0 fills in the stored login user,
 * any other kind handles the result of saving the user.
 */
class RegisterFormObserver(private val owner: RegisterEmailFragment, private val kind: Int) : Observer<Any?> {
    /**
     * The value is cast without a check. Kind 0 expects a LoginUser, and any other kind expects a
     * ResultState. A different type, or null, throws.
     */
    override fun onChanged(it: Any?) {
        when (kind) {
            0 -> {
                // apply on the companion object only scopes the block. Every access goes through
                // owner.
                RegisterEmailFragment.apply {
                    val user = it as LoginUser
                    // setText replaces whatever was typed, so each new userData value overwrites
                    // both fields.
                    owner.binding.mailAddressEditText.setText(user.mailAddress)
                    owner.binding.passwordEditText.setText(user.password)
                }
            }
            else -> {
                RegisterEmailFragment.apply {
                    // Loading shows progress, and Success and Failed both hide it before doing
                    // anything else.
                    when (val result = it as ResultState) {
                        is ResultState.Loading -> {
                            (owner.activity as MainActivity).showProgress()
                        }
                        is ResultState.Success -> {
                            (owner.activity as MainActivity).hideProgress()
                            // A Success carrying any model other than ModifyUserResult only hides
                            // the progress indicator.
                            when (result.model) {
                                is ModifyUserResult -> {
                                    (owner.activity as MainActivity).refreshNavigation()
                                    // The navigation is refreshed before the saved-result dialog
                                    // is shown.
                                    val dialog =
                                        MessageDialogFragment.newInstance(owner.getString(R.string.dialog_save_result))
                                    // The dialog is shown with an empty tag.
                                    dialog.show(owner.parentFragmentManager, "")
                                }
                            }
                        }
                        is ResultState.Failed -> {
                            (owner.activity as MainActivity).hideProgress()
                            // The failure dialog shows the error's message as its text.
                            val dialog =
                                MessageDialogFragment.newInstance(result.error.message)
                            // The fragment must still be attached, because both getString and
                            // parentFragmentManager throw otherwise.
                            dialog.show(owner.parentFragmentManager, "")
                        }
                    }
                }
            }
        }
    }
}
