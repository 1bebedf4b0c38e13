/*
 * Shows search thumbnails in a four-column grid and loads more pages as the list nears its end.
 * onCreateView binds the layout to this fragment and installs an adapter whose taps, like
 * openSearch, only show the register error. It also adds an endless scroll listener that advances
 * SearchViewModel's page and calls provisionalSearch. onViewCreated observes the search state and
 * the results through SearchResultObserver and requests the current page.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.adapters.SearchThumbnailAdapter
import app.binding.FragmentProvisionalSearchBinding
import app.listener.EndlessScrollListener
import app.model.User
import app.viewmodel.SearchViewModel
import cc.dravevex.cheerup2.R
import cc.dravevex.cheerup2.view.ui.MainActivity

class ProvisionalSearchFragment : Fragment() {

    companion object {
        val TAG = ProvisionalSearchFragment::class.java.simpleName

        fun newInstance() = ProvisionalSearchFragment()
    }

    private lateinit var binding: FragmentProvisionalSearchBinding
    /**
     * Set in onCreateView, so reading it before then throws.
     */
    lateinit var adapter: SearchThumbnailAdapter
    /**
     * Scoped to this fragment, so page, endReached and searching persist across view recreation.
     */
    val viewModel: SearchViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    {
        // binding is replaced on every onCreateView, so it always refers to the current view.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_provisional_search, container, false)
        binding.lifecycleOwner = this
        binding.setViewModel(this)

        adapter = object: SearchThumbnailAdapter() {
            // Tapping a thumbnail shows the register error; it opens nothing.
            override fun onThumbnailUserClick(user: User) {
                (activity as MainActivity).showRegisterError()
            }
        }
        binding.recyclerView.adapter = adapter

        // Four columns. The scroll listener below is given this same instance.
        val layoutManager = GridLayoutManager(context, 4)

        binding.recyclerView.layoutManager = layoutManager

        // スクロールをリスナー
        binding.recyclerView.addOnScrollListener(object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore() {
                // Skips the request when the last page was reached or a search is still running.
                // Without this check, fast scrolling would ask for the same page more than once.
                if (!viewModel.endReached && !viewModel.searching) {
                    // The page is advanced before the search, so provisionalSearch reads the next
                    // page number.
                    viewModel.page++

                    // 検索開始
                    viewModel.provisionalSearch()
                }
            }
        })

        // サイズ固定
        binding.recyclerView.setHasFixedSize(true)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Two sources share one observer class and are told apart by the second argument.
        viewModel.searchState.observe(viewLifecycleOwner, SearchResultObserver(this, 0))
        // Kind 1 handles the provisional results and kind 0 the search state.
        viewModel.provisionalResults.observe(viewLifecycleOwner, SearchResultObserver(this, 1))

        // Runs on every view creation, with whatever page the view model already holds.
        viewModel.provisionalSearch()

    }

    /**
     * Like a thumbnail tap, this opens no search and only shows the register error.
     */
    fun openSearch() {
        (activity as MainActivity).showRegisterError()
    }

}
