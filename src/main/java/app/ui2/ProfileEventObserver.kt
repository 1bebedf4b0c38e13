/*
 * Applies profile-screen results from ResultState streams to a UserProfileFragment, writing into
 * its user, view binding and search view model and moving between screens. The constructor's type
 * picks one of three branches: 0 handles loading the profile plus the favorite, unlimited-message,
 * report and block results; 1 handles sending a message; any other value handles spending points
 * to view the picture or video. Every branch hides the activity's progress on Success or Failed,
 * and branches 1 and the rest also show it on Loading. The later result handlers read and change
 * fragment.user, which the User success in branch 0 assigns, so that profile result is expected to
 * arrive first.
 */
package app.ui2

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.dialog.MessageDialogFragment
import dialog.ImageDialogFragment
import app.model.BlockResult
import app.model.FavoriteResult
import app.model.MessageUnlimitedResult
import app.model.ReportResult
import app.model.ResultState
import app.model.SendMessageResult
import app.model.UsePointResult
import app.model.User
import app.options.ProfileOptions
import cc.dravevex.cheerup2.R
import cc.dravevex.cheerup2.view.ui.MainActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target

/**
 * Each instance serves one stream, so the type passed in must match the stream it is attached to;
 * a mismatched type would send results to a branch that ignores their models.
 */
class ProfileEventObserver(private val fragment: UserProfileFragment, private val type: Int) : Observer<Any> {

    override fun onChanged(result: Any) {
        // The cast throws ClassCastException for any value that is not a ResultState, so nothing
        // in the branches below runs for such input; after it the smart cast lets the branches
        // test Success, Failed and Loading directly.
        result as ResultState
        when (type) {
            // This stream never shows progress on Loading, which falls into the empty else; the
            // message-unlimited and report result listeners call showProgress themselves.
            0 -> {
                // getProfileFlow, postMessageUnlimitedFlow, postBlockFlow, postFavoriteFlow, postReportFlow
                when (result) {
                    is ResultState.Success -> {
                        (fragment.activity as MainActivity).hideProgress()
                        // Models not named here are ignored, apart from the progress already being
                        // hidden.
                        when (result.model) {
                            is User -> {
                                // get profile
                                fragment.user = (result.model as User)

                                // set profile image
                                if (fragment.user.imageUrl.isNotBlank()) {
                                    // Original size skips Glide's resizing, and using the current
                                    // drawable as placeholder keeps the old picture on screen
                                    // until the new one is decoded instead of flashing blank.
                                    Glide.with(fragment.requireContext())
                                        .load(Uri.parse(fragment.user.imageUrl))
                                        .override(Target.SIZE_ORIGINAL)
                                        .placeholder(fragment.binding.profileImage.drawable)
                                        .into(fragment.binding.profileImage)
                                } else {
                                    // set default image
                                    when (fragment.user.sexCd) {
                                        // Only sexCd 1 picks the female default; 0, 2 or any
                                        // unknown code falls through to the male image, and the
                                        // gender mark below uses the same rule.
                                        1 -> fragment.binding.profileImage.setImageResource(R.drawable.default_profile_image_female) // female
                                        else -> fragment.binding.profileImage.setImageResource(R.drawable.default_profile_image_male) // male
                                    }
                                }

                                // check video
                                if (fragment.user.videoUrl.isNotBlank()) {
                                    // This observer only ever makes the label visible; with a
                                    // blank URL it leaves the visibility the view already had.
                                    fragment.binding.videoText.visibility = View.VISIBLE
                                }

                                // nickname
                                fragment.binding.nicknameText.text =
                                    fragment.user.nickname.replace(fragment.getString(R.string.text_male_mark), "")
                                        .replace(fragment.getString(R.string.text_female_mark), "")

                                // gender mark
                                when (fragment.user.sexCd) {
                                    // The nickname above has both mark strings stripped, so the
                                    // gender appears only once, in this separately coloured text
                                    // view.
                                    1 -> { // female
                                        fragment.binding.genderMarkText.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.pink5))
                                        fragment.binding.genderMarkText.text = fragment.getString(R.string.text_female_mark)
                                    }
                                    else -> { // male
                                        fragment.binding.genderMarkText.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.blue1))
                                        fragment.binding.genderMarkText.text = fragment.getString(R.string.text_male_mark)
                                    }
                                }

                                // age
                                if (fragment.user.age > 0) fragment.binding.ageText.text = fragment.getString(R.string.text_age_value, fragment.user.age)

                                // address
                                fragment.binding.addressText.text = fragment.user.address.replace("日本 ", "")

                                // height
                                if (fragment.user.height > 0) fragment.binding.heightText.text = fragment.getString(R.string.text_height_value, fragment.user.height)

                                // hobby
                                if (fragment.user.profileParam1 >= 0) fragment.binding.hobbyText.text = ProfileOptions.hobbies[fragment.user.profileParam1]

                                // occupation
                                if (fragment.user.profileParam2 >= 0) fragment.binding.occupationText.text = ProfileOptions.occupations[fragment.user.profileParam2]

                                // available time
                                if (fragment.user.profileParam3 >= 0) fragment.binding.availableTimeText.text = ProfileOptions.availableTimes[fragment.user.profileParam3]

                                // mood
                                if (fragment.user.profileParam4 >= 0) fragment.binding.moodText.text = ProfileOptions.moodOptions[fragment.user.profileParam4]

                                // introduction
                                fragment.binding.selfIntroductionText.text = fragment.user.selfIntroduction

                                // favorite
                                fragment.binding.favoriteButton.setImageResource(
                                    if (fragment.user.isFavorite) R.drawable.button_favorite_on else R.drawable.button_favorite_off
                                )
                            }
                            is FavoriteResult -> {
                                // The flag is flipped locally rather than taken from the server
                                // reply, so each FavoriteResult success toggles it once and two
                                // successes in a row restore the original value.
                                fragment.user.isFavorite = !fragment.user.isFavorite // favorite
                            }
                            is MessageUnlimitedResult -> {
                                // The flag stays set on the fragment's user object for the rest of
                                // the fragment's life, and the dialog confirms the purchase.
                                fragment.user.isUnlimited = true // unlimited
                                MessageDialogFragment.create(fragment.getString(R.string.dialog_message_unlimited_result))
                                    .show(fragment.parentFragmentManager, "")
                            }
                            is ReportResult -> {
                                // As with the unlimited flag, only the local user object is
                                // marked, then a confirmation dialog is shown.
                                fragment.user.isReport = true // report
                                MessageDialogFragment.create(fragment.getString(R.string.dialog_report_result))
                                    .show(fragment.parentFragmentManager, "")
                            }
                            is BlockResult -> {
                                // The user is captured before any change, and removal matches on
                                // userId, so every copy of that user in either list is dropped;
                                // the as? casts make each removal a silent no-op when the LiveData
                                // value is null or not a MutableList.
                                val blockedUser = fragment.user

                                // remove thumbnail
                                (fragment.searchViewModel.thumbnailResults.value as? MutableList<User>)?.removeAll { it.userId == blockedUser.userId }

                                // remove search
                                (fragment.searchViewModel.searchResults.value as? MutableList<User>)?.removeAll { it.userId == blockedUser.userId }

                                // show dialog
                                MessageDialogFragment.create(fragment.getString(R.string.dialog_block_result))
                                    .show(fragment.parentFragmentManager, "")

                                // to previous fragment
                                val toFragment: Fragment = when (fragment.requireArguments().getInt("ARG_FROM")) {
                                    // ARG_FROM decides which screen replaces the profile: 2 to 4
                                    // map to SearchContainerFragment tabs 1 to 3 and 5 to 6 map to
                                    // HistoryContainerFragment tabs 1 to 2, so from 3 the user
                                    // lands on SearchContainerFragment.newInstance(2). Any other
                                    // value, including 0, which getInt returns when the argument
                                    // is absent, returns early, leaving the profile on screen with
                                    // the dialog already shown.
                                    1 -> { // message container fragment
                                        MessageContainerFragment.newInstance(0)
                                    }
                                    2 -> { // search container fragment
                                        SearchContainerFragment.newInstance(1)
                                    }
                                    3 -> { // search container fragment
                                        SearchContainerFragment.newInstance(2)
                                    }
                                    4 -> { // search container fragment
                                        SearchContainerFragment.newInstance(3)
                                    }
                                    5 -> { // history container fragment
                                        HistoryContainerFragment.newInstance(1)
                                    }
                                    6 -> { // history container fragment
                                        HistoryContainerFragment.newInstance(2)
                                    }
                                    else -> return
                                }

                                // Replace without addToBackStack means Back will not return to the
                                // blocked user's profile; the transaction is only committed after
                                // the dialog was queued, so the dialog is shown over the new
                                // screen.
                                fragment.parentFragmentManager.beginTransaction()
                                    .replace(R.id.container, toFragment)
                                    .commit()
                            }
                        }
                    }
                    is ResultState.Failed -> {
                        (fragment.activity as MainActivity).hideProgress()
                        // Point errors go to the activity's own point-error handling instead of
                        // the generic dialog, which shows the server's message text for everything
                        // else.
                        if (result.error.isPointError) {
                            (fragment.activity as MainActivity).showPointError()
                        } else {
                            MessageDialogFragment.create(result.error.message)
                                .show(fragment.parentFragmentManager, "")
                        }
                    }
                    else -> {}
                }
            }
            // Unlike branch 0, this stream shows the progress indicator itself on Loading.
            1 -> {
                // postMessageFlow
                when (result) {
                    is ResultState.Loading -> {
                        (fragment.activity as MainActivity).showProgress()
                    }
                    is ResultState.Success -> {
                        (fragment.activity as MainActivity).hideProgress()
                        when (result.model) {
                            is SendMessageResult -> {
                                // Input is cleared and lastMessage reset only on success, so after
                                // a failure the typed text stays in the field for another try.
                                fragment.binding.messageText.text.clear()
                                fragment.lastMessage = ""
                                MessageDialogFragment.create(fragment.getString(R.string.dialog_send_result))
                                    .show(fragment.parentFragmentManager, "")
                            }
                        }
                    }
                    is ResultState.Failed -> {
                        (fragment.activity as MainActivity).hideProgress()
                        // Failure handling matches branch 0: point errors route to the activity,
                        // anything else becomes a message dialog.
                        if (result.error.isPointError) {
                            (fragment.activity as MainActivity).showPointError()
                        } else {
                            MessageDialogFragment.create(result.error.message)
                                .show(fragment.parentFragmentManager, "")
                        }
                    }
                }
            }
            else -> {
                // postUsePointFlow
                when (result) {
                    is ResultState.Loading -> {
                        (fragment.activity as MainActivity).showProgress()
                    }
                    is ResultState.Success -> {
                        (fragment.activity as MainActivity).hideProgress()
                        when (result.model) {
                            is UsePointResult -> {
                                // The UsePointResult type code selects what was paid for: 6 opens
                                // the profile picture and 7 the video; any other code does nothing
                                // beyond hiding the progress.
                                when ((result.model as UsePointResult).type) {
                                    6 -> { // profile picture
                                        // The early return leaves onChanged entirely, which here
                                        // only skips the dialog since nothing follows this branch.
                                        if (fragment.user.imageUrl.isBlank()) return
                                        // The dialog gets the same URL string that was loaded into
                                        // the profile image.
                                        ImageDialogFragment.create(fragment.user.imageUrl).show(fragment.parentFragmentManager, "")
                                    }
                                    7 -> { // video
                                        if (fragment.user.videoUrl.isNotBlank()) {
                                            val intent = Intent(Intent.ACTION_VIEW)
                                            fragment.startActivity(intent.setDataAndType(Uri.parse(fragment.user.videoUrl), "video/*"))
                                        }
                                    }
                                }
                            }
                        }
                    }
                    is ResultState.Failed -> {
                        (fragment.activity as MainActivity).hideProgress()
                        // Same failure rule as the other branches, so a point shortfall while
                        // paying for a picture or video reaches the activity's point-error
                        // handling.
                        if (result.error.isPointError) {
                            (fragment.activity as MainActivity).showPointError()
                        } else {
                            MessageDialogFragment.create(result.error.message)
                                .show(fragment.parentFragmentManager, "")
                        }
                    }
                }
            }
        }
    }
}
