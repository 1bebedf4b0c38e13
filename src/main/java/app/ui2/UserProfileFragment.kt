/*
 * Builds the user profile screen from a User held in its arguments and connects it to four view
 * models. onCreateView inflates the binding with this fragment as its view model and registers the
 * message-unlimited, report and block result listeners. It then hides the footer and reads the
 * user. onViewCreated attaches ProfileEventObserver to the profile, message and point streams,
 * loads the user's data and starts the point jobs. Two view models are scoped to this fragment and
 * two are shared through the activity, so point and search state outlive this screen.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.binding.FragmentProfileBinding
import app.model.User
import app.viewmodel.MessageViewModel
import app.viewmodel.PointViewModel
import app.viewmodel.SearchViewModel
import app.viewmodel.SetMessagePointJob
import app.viewmodel.SetMessageUnlimitedPointJob
import app.viewmodel.ProfileViewModel
import app.viewmodel.block
import cc.dravevex.cheerup2.R
import cc.dravevex.cheerup2.view.ui.MainActivity
import kotlinx.coroutines.launch

/**
 * Shows one user's profile from the ARG_USER argument. The activity footer is hidden while this
 * view exists and shown again in onDestroyView.
 */
class UserProfileFragment : Fragment() {

    companion object {
        val TAG = UserProfileFragment::class.java.simpleName

        /**
         * onCreateView reads ARG_USER back with getSerializable, so these keys and the User type
         * must stay in step with that read.
         */
        @JvmStatic
        fun newInstance(user: User, from: Int) = UserProfileFragment().apply {
            arguments = bundleOf(
                "ARG_USER" to user,
                "ARG_FROM" to from
            )
        }
    }

    lateinit var binding: FragmentProfileBinding
    lateinit var user: User

    /**
     * These two are created per fragment instance and cleared with it. The next two come from the
     * activity's store and are shared with other fragments.
     */
    val profileViewModel by viewModels<ProfileViewModel>()
    val messageViewModel by viewModels<MessageViewModel>()
    val pointViewModel by activityViewModels<PointViewModel>()
    val searchViewModel by activityViewModels<SearchViewModel>()

    var lastMessage = ""

    /**
     * Registered as a field initializer because registration must happen before the fragment
     * reaches STARTED.
     */
    val resultLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetContent()) { CallbackDispatcher(this).onActivityResult(it) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false)
        // With a lifecycle owner set, LiveData expressions in the layout update while this
        // fragment is active.
        binding.lifecycleOwner = this
        // The fragment itself is passed as the binding's view model, so layout expressions call
        // its members directly.
        binding.setViewModel(this)

        // Result listeners only fire once the fragment is at least started, so reading user here
        // is fine even though it is assigned further down.
        setFragmentResultListener("KEY_MESSAGE_UNLIMITED", MessageUnlimitedResultListener(this))

        setFragmentResultListener("KEY_REPORT", ReportResultListener(this))

        // The block result (ProfileEventObserver) leaves the profile for the screen it came from.
        setFragmentResultListener("KEY_BLOCK") { _, _ ->
            profileViewModel.block(user.userId)
        }

        (activity as MainActivity).hideFooter()
        // Assigned after the listeners are registered. The listener lambdas read it only when a
        // result arrives, not during registration.
        user = requireArguments().getSerializable("ARG_USER") as User

        return binding.root
    }

    override fun onDestroyView() {
        // showFooter undoes the hideFooter from onCreateView, so each created view is paired with
        // one restore.
        super.onDestroyView()
        (activity as MainActivity).showFooter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each source gets its own ProfileEventObserver with a distinct index (0, 1, 2). Observing with
        // viewLifecycleOwner drops them when the view goes, even if the fragment stays.
        profileViewModel.uiState.observe(viewLifecycleOwner, ProfileEventObserver(this, 0))

        messageViewModel.sendState.observe(viewLifecycleOwner, ProfileEventObserver(this, 1))

        pointViewModel.pointStatus.observe(viewLifecycleOwner, ProfileEventObserver(this, 2))

        // getUserData needs user, and onCreateView has assigned it by now because onViewCreated
        // runs after it.
        profileViewModel.getUserData(user.userId)
        // Copied to a local so the coroutine below does not hold this fragment.
        val userId = user.userId
        // The job runs in the activity-scoped view model's scope, so it keeps running after this
        // fragment's view is destroyed.
        pointViewModel.viewModelScope.launch {
            // This runs on every view creation, so coming back to this screen from the back stack
            // starts another job.
            SetMessagePointJob(pointViewModel, userId).execute()
        }

        // The unlimited-point job only starts while previousIndex is negative.
        if (pointViewModel.previousIndex < 0) {
            pointViewModel.viewModelScope.launch {
                // Once previousIndex becomes non-negative, later views skip this job. While it
                // stays negative, every view creation launches another one.
                SetMessageUnlimitedPointJob(pointViewModel).execute()
            }
        }
    }
}
