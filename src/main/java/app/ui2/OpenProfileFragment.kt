/*
 * Lets the user choose between a default and a custom profile-visibility mode and, in custom mode,
 * toggle which of nine profile fields are open. onCreateView reads the stored master flag and each
 * field's stored state from PermissionViewModel, fills profileItems and hands them to the adapter.
 * It then calls updateButtonStyles, which draws the two mode buttons and shows the field list only
 * in custom mode. Row and button taps change only in-memory state, and onViewCreated feeds
 * userProfile into ViewStateObserver.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.OpenProfileAdapter
import app.binding.FragmentOpenProfileBinding
import app.model.OpenProfile
import app.viewmodel.PermissionViewModel
import cc.dravevex.cheerup2.R
import cc.dravevex.cheerup2.view.ui.MainActivity

class OpenProfileFragment : Fragment() {
	companion object {
		@JvmStatic
		val  TAG : String = OpenProfileFragment::class.java.simpleName
	}

	lateinit var binding : FragmentOpenProfileBinding
	lateinit var openProfileListAdapter : OpenProfileAdapter
	var isCustomProfile = false

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		// Inflate the layout for this fragment
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_open_profile, container, false)
		// The layout's viewModel variable is the fragment itself, so its binding expressions
		// resolve against this class, not PermissionViewModel.
		binding.viewModel = this
		(activity as MainActivity).showFooter()

		openProfileListAdapter = object : OpenProfileAdapter() {
			override fun onProfileClick(openProfile: OpenProfile) {
				// Uses openProfile.type as the list index, which works because each item's type
				// equals its position (0 to 8) as built below; only the in-memory flag flips.
				profileItems[openProfile.type].isOpen = !profileItems[openProfile.type].isOpen
				openProfileListAdapter.openProfiles = profileItems
				openProfileListAdapter.notifyDataSetChanged()
			}
		}
		binding.mRecycler.adapter = openProfileListAdapter
		binding.mRecycler.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
		binding.mRecycler.setHasFixedSize(true)

		// A stored 1 means custom mode; any other value means default mode.
		isCustomProfile = viewModel.preferences.getInt(viewModel.myApplication, "OPEN_PROFILE_MASTER") == 1

		// The fragment outlives its view, so onCreateView can run again with profileItems still
		// filled; clearing first keeps exactly nine entries.
		profileItems.clear()
		profileItems.add( OpenProfile(0, getString(R.string.text_nickname), viewModel.isProfileItemOpen("OPEN_PROFILE_NICKNAME")) )
		profileItems.add( OpenProfile(1, getString(R.string.text_address), viewModel.isProfileItemOpen("OPEN_PROFILE_ADDRESS")) )
		profileItems.add( OpenProfile(2, getString(R.string.text_age), viewModel.isProfileItemOpen("OPEN_PROFILE_AGE")) )
		profileItems.add( OpenProfile(3, getString(R.string.text_height), viewModel.isProfileItemOpen("OPEN_PROFILE_HEIGHT")) )
		profileItems.add( OpenProfile(4, getString(R.string.text_profile_param1), viewModel.isProfileItemOpen("OPEN_PROFILE_PROF1")) )
		profileItems.add( OpenProfile(5, getString(R.string.text_profile_param2), viewModel.isProfileItemOpen("OPEN_PROFILE_PROF2")) )
		profileItems.add( OpenProfile(6, getString(R.string.text_profile_param3), viewModel.isProfileItemOpen("OPEN_PROFILE_PROF3")) )
		profileItems.add( OpenProfile(7, getString(R.string.text_profile_param4), viewModel.isProfileItemOpen("OPEN_PROFILE_PROF4")) )
		profileItems.add( OpenProfile(8, getString(R.string.text_image), viewModel.isProfileItemOpen("OPEN_PROFILE_IMAGE")) )
		openProfileListAdapter.openProfiles = profileItems
		openProfileListAdapter.notifyDataSetChanged()

		updateButtonStyles()

		return binding.root
	}

	/**
	 * Fragment-scoped and created lazily on its first read in onCreateView.
	 */
	val viewModel : PermissionViewModel by viewModels()
	val profileItems = mutableListOf<OpenProfile>()

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		// The viewLifecycleOwner drops this observer when the view is destroyed, so a recreated
		// view does not stack observers.
		viewModel.userProfile.observe(viewLifecycleOwner, ViewStateObserver(this))
	}

	fun onProfileTypeSelected(v : View) {
		// Any view other than customProfile selects default mode; nothing is saved to preferences
		// here.
		isCustomProfile = v.id == R.id.customProfile
		updateButtonStyles()
	}

	fun updateButtonStyles() {
		// Exactly one button gets the pink style, and GONE hides the field list and frees its
		// space in default mode.
		if(isCustomProfile) {
			binding.mCustomProfileButton.setBackgroundResource(R.drawable.background_round_stroke_pink6)
			binding.mCustomProfileButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.pink5))

			binding.mDefaultProfileButton.setBackgroundResource(R.drawable.background_round_stroke_white2)
			binding.mDefaultProfileButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray3))

			binding.mRecycler.visibility = View.VISIBLE
		} else {
			binding.mCustomProfileButton.setBackgroundResource(R.drawable.background_round_stroke_white2)
			binding.mCustomProfileButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray3))

			binding.mDefaultProfileButton.setBackgroundResource(R.drawable.background_round_stroke_pink6)
			binding.mDefaultProfileButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.pink5))

			binding.mRecycler.visibility = View.GONE
		}
	}
}
