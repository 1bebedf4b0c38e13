/*
 * Builds the detailed profile screen by inflating a data-bound layout, filling five spinners with
 * a height range and four option enums, and showing the host activity's footer. Once the view
 * exists, it observes user data from an activity-scoped view model and the profile from a
 * fragment-scoped one. Both feeds go to DetailedProfileObserver, told apart by a 0 or 1 argument.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.binding.FragmentDetailedProfileBinding
import app.options.ProfileOptions
import app.viewmodel.LoginUserViewModel
import app.viewmodel.PermissionViewModel
import cc.dravevex.cheerup2.R
import cc.dravevex.cheerup2.view.ui.MainActivity

class DetailedProfileFragment: Fragment() {

    /**
     * Scoped to the hosting activity, so this fragment shares one instance with other fragments of
     * that activity.
     */
    val profileViewModel by activityViewModels<LoginUserViewModel>()
    /**
     * Scoped to this fragment, so it is dropped when the fragment is destroyed.
     */
    val permissionViewModel by viewModels<PermissionViewModel>()

    companion object {
        val TAG = DetailedProfileFragment::class.java.simpleName
    }

    lateinit var binding: FragmentDetailedProfileBinding

    /**
     * Inclusive range, so the spinner offers 51 heights, from 140 at position 0 up to 190.
     */
    val heights:List<Int> = (140..190).toList()
    var imageUri = ""
    var videoUri = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_detailed_profile, container, false
        )
        // The layout's viewModel variable is this fragment itself, not a ViewModel.
        binding.setViewModel(this)
        (activity as MainActivity).showFooter()

       // The star-projected type lets this same variable later hold adapters over enum lists.
       var spinnerAdapter: ArrayAdapter<*> = ArrayAdapter( requireContext(), R.layout.custom_spinner, heights)
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerOne.adapter = spinnerAdapter



        // Spinner item order follows the enum's declaration order from values().
        val hobbyAdapter = ArrayAdapter( requireContext(),R.layout.custom_spinner, ProfileOptions.Hobby.values().toList())
        hobbyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerTwo.adapter = hobbyAdapter

         spinnerAdapter = ArrayAdapter( requireContext(), R.layout.custom_spinner, ProfileOptions.Occupation.values().toList())
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerThree.adapter = spinnerAdapter
        spinnerAdapter = ArrayAdapter( requireContext(), R.layout.custom_spinner, ProfileOptions.AvailableTime.values().toList())
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerFour.adapter = spinnerAdapter

        spinnerAdapter = ArrayAdapter( requireContext(), R.layout.custom_spinner, ProfileOptions.MoodOption.values().toList())
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerFive.adapter = spinnerAdapter


        return binding.root
    }


    // Picks an image or a video; CallbackDispatcher keeps the uri and shows the image as the
    // profile thumbnail. A cancelled picker gives null, which changes nothing.
    val pickLauncher: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.GetContent()) { CallbackDispatcher(this).onActivityResult(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Tied to viewLifecycleOwner, so observers stop with the view and are not stacked when the
        // view is recreated.
        profileViewModel.userData.observe(viewLifecycleOwner, DetailedProfileObserver(this, 0))

        permissionViewModel.userProfile.observe(viewLifecycleOwner, DetailedProfileObserver(this, 1))
    }

}
