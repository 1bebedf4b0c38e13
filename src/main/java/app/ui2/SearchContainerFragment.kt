/*
 * Hosts one of three search views in a child container, plus a locked side drawer whose filter
 * list switches between them. newInstance stores the requested search type in the arguments, and
 * onViewCreated reads it on first creation to place the initial child. Users with registCd 1 get
 * ProvisionalSearchFragment instead. Later drawer taps swap the child unless the user has registCd
 * 1 or that view is already shown. Each onCreateView also starts loadNewsWindow on the activity's
 * login view model.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.FilterAdapter
import app.binding.FragmentSearchContainerBinding
import app.viewmodel.LoginUserViewModel
import app.viewmodel.loadNewsWindow
import cc.dravevex.cheerup2.R
import cc.dravevex.cheerup2.view.ui.MainActivity
import kotlinx.coroutines.launch

class SearchContainerFragment  : Fragment()  {
	companion object {
		@JvmStatic
		val  TAG : String = SearchContainerFragment::class.java.simpleName

		@JvmStatic
		fun newInstance(searchType : Int) : SearchContainerFragment {
			// Keeping the type in arguments rather than a field lets it survive recreation,
			// because the system restores arguments.
			return SearchContainerFragment().apply { arguments = bundleOf("ARG_SEARCH_TYPE" to searchType) }
		}
	}
	lateinit var binding : FragmentSearchContainerBinding
	/**
	 * Activity-scoped, so userData is shared with MainActivity and its other fragments.
	 */
	val viewModel : LoginUserViewModel by activityViewModels()
	lateinit var drawerListAdapter: FilterAdapter

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		// Inflate the layout for this fragment
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_container, container, false)
		binding.viewModel = this
		(activity as MainActivity).showFooter()

		val homeViewModel = (activity as MainActivity).loginViewModel
		// Runs in the view model's scope, so the load outlives this view and starts again each
		// time the view is recreated.
		homeViewModel.viewModelScope.launch { homeViewModel.loadNewsWindow() }

		drawerListAdapter = object : FilterAdapter() {
			override fun onItemClick(position: Int) {
				// A null userData is not equal to 1, so switching goes ahead before the data
				// loads.
				if(viewModel.userData.value?.registCd == 1) {
					(activity as MainActivity).showRegisterError()
					return
				}

				binding.drawerLayout.closeDrawer(GravityCompat.START)
				// Positions 1 to 3 map to thumbnail, list and map, and any other position only
				// closes the drawer. For example, tapping 2 while SearchListFragment is shown
				// returns early and keeps that child's state.
				when(position) {
					1 -> {
						if(childFragmentManager.findFragmentById(R.id.searchContainer) is SearchThumbnailFragment) return

						val ft = childFragmentManager.beginTransaction()
						ft.replace(R.id.searchContainer, SearchThumbnailFragment.newInstance())
						ft.commit()
					}
					2 -> {
						if(childFragmentManager.findFragmentById(R.id.searchContainer) is SearchListFragment) return

						val ft = childFragmentManager.beginTransaction()
						ft.replace(R.id.searchContainer, SearchListFragment.newInstance())
						ft.commit()
					}
					3  -> {
						if(childFragmentManager.findFragmentById(R.id.searchContainer) is SearchMapFragment) return

						val ft = childFragmentManager.beginTransaction()
						ft.replace(R.id.searchContainer, SearchMapFragment.newInstance())
						ft.commit()
					}
				}
			}
		}
		drawerListAdapter.setFilter(1)
		binding.mRecycler.adapter = drawerListAdapter
		binding.mRecycler.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
		binding.mRecycler.setHasFixedSize(true)

		// 드로어 고정하기
		binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		// After recreation the child fragment manager has already restored the shown child.
		if (savedInstanceState != null) return
		// Users with registCd 1 always get ProvisionalSearchFragment, whatever search type was requested.
		if(viewModel.userData.value?.registCd == 1) {
			val ft = childFragmentManager.beginTransaction()
			ft.replace(R.id.searchContainer, ProvisionalSearchFragment.newInstance())
			ft.commit()
		} else {
			// getInt returns 0 for a missing key, and 0 matches no branch, so the container stays
			// empty.
			val searchType = requireArguments().getInt("ARG_SEARCH_TYPE")
			when(searchType) {
				1 -> {
					val ft = childFragmentManager.beginTransaction()
					ft.replace(R.id.searchContainer, SearchThumbnailFragment.newInstance())
					ft.commit()
				}
				2 -> {
					val ft = childFragmentManager.beginTransaction()
					ft.replace(R.id.searchContainer, SearchListFragment.newInstance())
					ft.commit()
				}
				3  -> {
					val ft = childFragmentManager.beginTransaction()
					ft.replace(R.id.searchContainer, SearchMapFragment.newInstance())
					ft.commit()
				}
			}
		}
	}
}
