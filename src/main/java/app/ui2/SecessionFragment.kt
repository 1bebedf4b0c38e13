/*
 * Shows the secession screen and starts loading its options only once. onViewCreated attaches
 * ViewStateObserver to userProfile, then sets Loading and launches loadSecessionOptions unless a
 * load is already marked as running.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.binding.FragmentSecessionBinding
import app.model.ResultState
import app.viewmodel.loadSecessionOptions
import app.viewmodel.SecessionViewModel
import cc.dravevex.cheerup2.R
import cc.dravevex.cheerup2.view.ui.MainActivity
import kotlinx.coroutines.launch

class SecessionFragment : Fragment() {
	companion object {
		@JvmStatic
		val  TAG : String = SecessionFragment::class.java.simpleName
	}

	lateinit var binding : FragmentSecessionBinding
	val viewModel : SecessionViewModel by viewModels()
	var reasonId = 0

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		// Inflate the layout for this fragment
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_secession, container, false)
		binding.viewModel = this
		(activity as MainActivity).showFooter()

		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		viewModel.userProfile.observe(viewLifecycleOwner, ViewStateObserver(this))

		// Loading is set before launching and lives in the fragment-scoped view model, which
		// outlives the view. A recreated view that still sees Loading therefore starts no second
		// load, and the view model's scope keeps the load running when the view is destroyed.
		if(viewModel.userProfile.value != ResultState.Loading.INSTANCE) {
			viewModel.userProfile.value = ResultState.Loading.INSTANCE
			viewModel.viewModelScope.launch { loadSecessionOptions(viewModel) }
		}
	}
}
