/*
 * Binds LiveData values into a DetailedProfileFragment, with the constructor's kind deciding how
 * each untyped value is cast and used. For kind 0 the value is cast to LoginUser, and its picture,
 * self introduction and spinner positions are written into fragment.binding. For any other kind it
 * is cast to ResultState and drives MainActivity's progress indicator and message dialogs. A value
 * whose type does not match the kind throws ClassCastException at the cast, so each instance must
 * observe a source of the matching type. The fragment must be attached to a MainActivity, because
 * requireContext and the activity casts are used.
 */
package app.ui2

import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import cc.dravevex.cheerup2.R
import cc.dravevex.cheerup2.view.ui.MainActivity
import app.dialog.MessageDialogFragment
import app.image.ImageTransformation
import app.model.LoginUser
import app.model.ModifyUserResult
import app.model.ResultState

class DetailedProfileObserver(private val fragment: DetailedProfileFragment,
                       private val kind: Int) : Observer<Any> {

    override fun onChanged(data: Any) {

        // kind 0 binds the user profile, any other kind handles the save result
        when (kind) {
            0 -> {
                val user = data as LoginUser

                // A non-blank imageUrl is loaded remotely through ImageTransformation, built with
                // 15 density-independent units converted to pixels; at density 3.0 that is 45 px.
                // round_blue5 shows while the image loads.
                val requestBuilder = if (!user.imageUrl.isBlank()) {
                    Logger.d("${DetailedProfileFragment.TAG} imageUrl", user.imageUrl)

                    Glide.with(fragment.requireContext())
                        .load(user.imageUrl)
                        .transform(ImageTransformation(
                            (fragment.requireContext().resources.displayMetrics.density * 15f).toInt()))
                        .placeholder(R.drawable.round_blue5)
                } else {
                    // Without an image URL, a bundled drawable is chosen from sexCd. A value of 1
                    // picks profile_men, and any other value, including 0, picks profile_woman.
                    if (user.sexCd == 1) {
                        Glide.with(fragment.requireContext())
                            .load(R.drawable.profile_men)
                    } else {
                        Glide.with(fragment.requireContext())
                            .load(R.drawable.profile_woman)
                    }
                }

                requestBuilder.into(fragment.binding.profileImage)

                fragment.binding.inputText.setText(user.selfIntroduction)
                user.height.let {
                    // The spinner position is the height minus 140, so a height of 172 selects
                    // position 30. A height outside 140 to 190 leaves the current selection
                    // unchanged.
                    if (it in 140..190)
                        fragment.binding.spinnerOne.setSelection(it - 140)
                }
                // The four profile parameters are used directly as spinner positions, with no
                // range check.
                fragment.binding.spinnerTwo.setSelection(user.profileParam1)
                fragment.binding.spinnerThree.setSelection(user.profileParam2)
                fragment.binding.spinnerFour.setSelection(user.profileParam3)
                fragment.binding.spinnerFive.setSelection(user.profileParam4)
            }
            else -> {
                when (val resultState: ResultState = data as ResultState) {
                    is ResultState.Loading -> {
                        (fragment.activity as MainActivity).showProgress()
                    }
                    is ResultState.Success -> {
                        (fragment.activity as MainActivity).hideProgress()

                        // Only a ModifyUserResult payload refreshes navigation and shows the save
                        // dialog. Any other success model just hides the progress indicator.
                        when (resultState.model) {
                            is ModifyUserResult -> {
                                (fragment.activity as MainActivity).refreshNavigation()

                                MessageDialogFragment.create(fragment.getString(R.string.dialog_save_result))
                                    .show(fragment.parentFragmentManager, "")
                            }
                        }
                    }
                    is ResultState.Failed -> {
                        (fragment.activity as MainActivity).hideProgress()

                        MessageDialogFragment.create(resultState.error.message)
                            .show(fragment.parentFragmentManager, "")
                    }
                    is ResultState.Idle -> {

                    }
                }
            }
        }
    }

}
