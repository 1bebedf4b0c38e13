/*
 * Shows search results as a four-column grid of user thumbnails and loads further pages as the
 * user scrolls. SearchViewModel is shared with the activity, so its page counter and results
 * outlive this fragment. onViewCreated attaches two SearchThumbnailObserver instances, writes
 * default search filters once and searches only when no results are held. A result posted under
 * KEY_SEARCH_SETTING goes to SearchPointResultListener, and tapping a thumbnail stacks a profile
 * screen on top.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.GridLayoutManager
import app.adapters.SearchThumbnailAdapter
import app.binding.FragmentSearchThumbnailBinding
import app.model.LoginUser
import app.model.User
import app.listener.EndlessScrollListener
import app.viewmodel.LoginUserViewModel
import app.viewmodel.SearchViewModel
import cc.dravevex.cheerup2.R

class SearchThumbnailFragment : Fragment() {
    private lateinit var binding: FragmentSearchThumbnailBinding
    lateinit var searchThumbnailAdapter: SearchThumbnailAdapter
    private val loginViewModel: LoginUserViewModel by activityViewModels()
    val searchViewModel: SearchViewModel by activityViewModels()

    companion object {
        val TAG: String = SearchThumbnailFragment::class.java.simpleName

        fun newInstance() = SearchThumbnailFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_search_thumbnail,
            container, false
        )
        binding.lifecycleOwner = this
        binding.setHandler(this)
        // Registered on the activity's manager with this fragment as lifecycle owner, so it is
        // removed when the fragment is destroyed; each result gets a new
        // SearchPointResultListener.
        requireActivity().supportFragmentManager.setFragmentResultListener("KEY_SEARCH_SETTING", this) { key, bundle -> SearchPointResultListener(this).invoke(key, bundle) }
        searchThumbnailAdapter = object : SearchThumbnailAdapter() {
            override fun onThumbnailUserClick(user: User) {
                val transaction = requireActivity().supportFragmentManager.beginTransaction()
                // Using add rather than replace keeps this fragment under the profile, and the
                // back stack entry lets back return to the grid.
                transaction.add(
                    R.id.container,
                    UserProfileFragment.newInstance(user, 2)
                )
                transaction.addToBackStack(TAG)
                transaction.commit()
            }
        }
        binding.recyclerView.adapter = searchThumbnailAdapter
        val gridLayoutManager = GridLayoutManager(
            context,
            4
        )
        binding.recyclerView.layoutManager = gridLayoutManager

        binding.recyclerView.addOnScrollListener(object : EndlessScrollListener(gridLayoutManager) {
            override fun onLoadMore() {
                // The guards stop a second request while one is running and stop paging after the
                // last page; page is raised before the call that fetches it.
                if (!searchViewModel.endReached && !searchViewModel.searching) {
                    searchViewModel.page++
                    searchViewModel.searchThumbnail(0)
                }
            }
        })
        binding.recyclerView.setHasFixedSize(true)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        searchViewModel.searchState.observe(viewLifecycleOwner, SearchThumbnailObserver(this, 0))
        searchViewModel.thumbnailResults.observe(
            viewLifecycleOwner,
            SearchThumbnailObserver(this, 1)
        )
        if (loginViewModel.userData.value != null) {
            val loginUser = loginViewModel.userData.value as LoginUser
            // Stores the default search filters once, based on the logged-in user
            if (!searchViewModel.preferences.getBoolean(searchViewModel.context, "IS_DEFAULT_SEARCH_PARAM")) {
                searchViewModel.preferences.putBoolean(searchViewModel.context, "IS_DEFAULT_SEARCH_PARAM", true)
                if (loginUser.sexCd == 1) {
                    searchViewModel.preferences.putInt(searchViewModel.context, "SEARCH_PARAM_SEX", 1)
                } else {
                    searchViewModel.preferences.putInt(searchViewModel.context, "SEARCH_PARAM_SEX", 2)
                }
                searchViewModel.preferences.putInt(searchViewModel.context, "SEARCH_PARAM_ATTACHMENT", 1)
            }
        }

        // A shared model that already holds results is not searched again, so returning to this
        // screen keeps the loaded pages.
        if (searchViewModel.thumbnailResults.value.isNullOrEmpty()) {
            searchViewModel.searchThumbnail(0)
        }
    }
}
