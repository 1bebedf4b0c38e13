/*
 * Feeds a ProfileFragment from three observed streams selected by kind: 0 fills the form from a
 * LoginUser, 1 handles city lookups, and any other kind handles the save result. Loading states
 * show the activity's progress, and Success or Failed hide it. The address field shares state with
 * the city flow. profileInfo stores the user's address on the fragment, and a later
 * CheckCityResult redraws the text from that stored address with commas removed.
 */
package app.ui2

import androidx.lifecycle.Observer
import app.dialog.MessageDialogFragment
import dialog.RadioDialogFragment
import app.model.Cities
import app.model.CheckCityResult
import app.model.LoginUser
import app.model.ModifyUserResult
import app.model.ResultState
import app.model.SerializableMap
import cc.dravevex.cheerup2.R
import cc.dravevex.cheerup2.view.ui.MainActivity

class ProfileObserver(
    private val owner: ProfileFragment,
    private val kind: Int
) : Observer<Any> {

    override fun onChanged(value: Any) {
        when (kind) {
            0 -> owner.profileInfo(value as LoginUser)
            1 -> owner.checkCityState(value as ResultState)
            else -> owner.modifyResultState(value as ResultState)
        }
    }

    private fun ProfileFragment.profileInfo(user: LoginUser) {
        binding.keywordInput.setText(user.nickname)

        // Commas are stripped only for display, so "A,B" shows as "AB". The unmodified address is
        // kept on the fragment.
        binding.resultCountText.setText(user.address.replace(",", ""))
        this.address = user.address

        // 생일
        val dates = user.birthday.split("-")
        // The birthday must split on "-" into exactly three parts; otherwise the spinners are left
        // untouched. A non-numeric part makes toInt throw NumberFormatException.
        if (dates.size == 3) {
            // The year maps to a spinner index offset from 1920, so 1920 gives 0 and 1995 gives
            // 75. Years outside 1920..2010 leave the selection as it was.
            if(dates[0].toInt() in 1920..2010) binding.areaSpinner.setSelection(dates[0].toInt() - 1920)
            // Month 1..12 maps to index 0..11.
            if(dates[1].toInt() in 1..12) binding.heightSpinner.setSelection(dates[1].toInt() - 1)
            // Day 1..31 maps to index 0..30, with no check against the month's length.
            if(dates[2].toInt() in 1..31) binding.ageSpinner.setSelection(dates[2].toInt() - 1)
        }
    }

    private fun ProfileFragment.checkCityState(state: ResultState) {
        when (state) {
            is ResultState.Loading -> { (activity as MainActivity).showProgress() }
            is ResultState.Success -> {
                (activity as MainActivity).hideProgress()
                when(state.model) {
                    is Cities -> {
                        // The received Cities are kept on the fragment before the selection dialog
                        // opens.
                        choices = state.model
                        val title = getString(R.string.dialog_title_select_city)
                        RadioDialogFragment.newInstance("KEY_CITY", title, SerializableMap(state.model.cities, 0))
                            .show(parentFragmentManager, "")
                    }
                    is CheckCityResult -> binding.resultCountText.setText(address.replace(",", ""))
                }
            }
            is ResultState.Failed -> {
                (activity as MainActivity).hideProgress()
                // A failed city request shows the fragment's address error instead of a message
                // dialog.
                showAddressError()
            }
        }
    }

    private fun ProfileFragment.modifyResultState(state: ResultState) {
        when (state) {
            is ResultState.Loading -> { (activity as MainActivity).showProgress() }
            is ResultState.Success -> {
                (activity as MainActivity).hideProgress()
                // A Success with any other model returns after hiding progress, so there is no
                // navigation refresh and no dialog.
                if(state.model is ModifyUserResult == false) return
                (activity as MainActivity).refreshNavigation()
                // The confirmation dialog follows the navigation refresh.
                MessageDialogFragment.newInstance(getString(R.string.dialog_save_result)).show(parentFragmentManager, "")
            }
            is ResultState.Failed -> {
                (activity as MainActivity).hideProgress()
                MessageDialogFragment.newInstance(state.error.message).show(parentFragmentManager, "")
            }
        }
    }
}
