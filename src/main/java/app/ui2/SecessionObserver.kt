/*
 * Applies one of two kinds of emitted value to its owner fragment. A LoginUser fills
 * MyProfileFragment's binding: the text fields, the photo or a default image chosen by sex, the
 * sex mark's colour and text, and the optional age, height and option labels, before the fragment
 * is bound. Any other value is cast to ResultState and drives the MainActivity progress indicator.
 * Success forwards a secession through KEY_SECESSION or confirms a saved modification, and Failed
 * shows either the point error or a message dialog.
 */
package app.ui2

import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Observer
import app.dialog.MessageDialogFragment
import app.model.LoginUser
import app.model.ModifyUserResult
import app.model.ResultState
import app.model.SecessionResult
import app.options.ProfileOptions
import app.ui.calculateAge
import cc.dravevex.cheerup2.R
import cc.dravevex.cheerup2.view.ui.MainActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target

/**
 * Serves three owners. MyProfileFragment gets the login user, ProfileFragment and
 * SecessionExecuteFragment get a ResultState.
 */
class SecessionObserver(private val fragment: Fragment) : Observer<Any> {

    override fun onChanged(data: Any) {
        if (data is LoginUser) {
            // The profile binding reads userInfo on its clicks.
            val owner = fragment as MyProfileFragment
            owner.userInfo = data
            owner.binding.nickname.text = data.nickname
            // Every comma is removed, for example "Tokyo,Shibuya" becomes "TokyoShibuya".
            owner.binding.address.text = data.address.replace(",", "")
            owner.binding.selfIntroduction.text = data.selfIntroduction
            // The rest as the other-user profile shows them: the photo or the default image, the
            // sex mark, then age, height and the four profile fields when set.
            if (data.imageUrl.isNotBlank()) {
                // SIZE_ORIGINAL loads the image at its source size. The current drawable serves as
                // placeholder, so the view does not go blank while loading.
                Glide.with(owner.requireContext())
                    .load(Uri.parse(data.imageUrl))
                    .override(Target.SIZE_ORIGINAL)
                    .placeholder(owner.binding.profileImage.drawable)
                    .into(owner.binding.profileImage)
            } else {
                // Only sexCd 1 selects the female image. Every other value, including 0, gets the
                // male one.
                when (data.sexCd) {
                    1 -> owner.binding.profileImage.setImageResource(R.drawable.default_profile_image_female) // female
                    else -> owner.binding.profileImage.setImageResource(R.drawable.default_profile_image_male) // male
                }
            }
            when (data.sexCd) {
                1 -> { // female
                    owner.binding.sexMark.setTextColor(ContextCompat.getColor(owner.requireContext(), R.color.pink5))
                    owner.binding.sexMark.text = owner.getString(R.string.text_female_mark)
                }
                else -> { // male
                    owner.binding.sexMark.setTextColor(ContextCompat.getColor(owner.requireContext(), R.color.blue1))
                    owner.binding.sexMark.text = owner.getString(R.string.text_male_mark)
                }
            }
            val age = calculateAge(data.birthday)
            // A calculateAge result of zero or less leaves the age text as it was instead of
            // showing 0.
            if (age > 0) owner.binding.age.text = owner.getString(R.string.text_age_value, age)
            if (data.height > 0) owner.binding.height.text = owner.getString(R.string.text_height_value, data.height)
            // A negative index means unset. A non-negative one must lie within the options list or
            // the lookup throws; for example, profileParam1 = 2 shows hobbies[2].
            if (data.profileParam1 >= 0) owner.binding.profileParam1.text = ProfileOptions.hobbies[data.profileParam1]
            if (data.profileParam2 >= 0) owner.binding.profileParam2.text = ProfileOptions.occupations[data.profileParam2]
            if (data.profileParam3 >= 0) owner.binding.profileParam3.text = ProfileOptions.availableTimes[data.profileParam3]
            if (data.profileParam4 >= 0) owner.binding.profileParam4.text = ProfileOptions.moodOptions[data.profileParam4]
            // setUser receives the fragment, so the layout's bindings call back into it, for
            // example to read the userInfo set above.
            owner.binding.setUser(owner)
            return
        }
        // A value that is neither a LoginUser nor a ResultState makes this cast throw.
        when (val state = data as ResultState) {
            is ResultState.Loading -> {
                (fragment.activity as MainActivity).showProgress()
            }
            is ResultState.Success -> {
                (fragment.activity as MainActivity).hideProgress()
                // Other model types match neither branch, so for them only the progress is hidden.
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
