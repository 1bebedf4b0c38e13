/*
 * Hosts one of two history lists, footprints or favorites, in the historyContainer child slot,
 * picking the first one by the tab type passed to newInstance. A side drawer lists filters, and
 * tapping one closes the drawer and may swap the child list. Both paths use childFragmentManager
 * replace transactions with no back stack, so Back does not undo a swap. The fragment expects its
 * host activity to be MainActivity, whose footer it shows.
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
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.FilterAdapter
import app.binding.FragmentHistoryContainerBinding
import cc.dravevex.cheerup2.R
import cc.dravevex.cheerup2.view.ui.MainActivity

class HistoryContainerFragment : Fragment() {

    companion object {
        val TAG = HistoryContainerFragment::class.java.simpleName

        /**
         * Stores the tab type under ARG_TAB_TYPE, which onCreateView reads through
         * requireArguments. A fragment built with the bare constructor has no arguments bundle and
         * fails there.
         */
        fun newInstance(tabType: Int) = HistoryContainerFragment().apply {
            arguments = bundleOf(
                "ARG_TAB_TYPE" to tabType
            )
        }
    }

    lateinit var binding: FragmentHistoryContainerBinding
    private lateinit var drawerListAdapter: FilterAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_history_container, container, false)
        binding.lifecycleOwner = this
        binding.setViewModel(this)

        (activity as MainActivity).showFooter()

        drawerListAdapter = object : FilterAdapter() {
            override fun onItemClick(position: Int) {
                binding.drawerLayout.closeDrawer(GravityCompat.START)
                // Position 7 swaps in the footprints list and 8 the favorites list. Every other
                // position only closes the drawer.
                when (position) {
                    7 -> childFragmentManager.beginTransaction().run {
                        replace(R.id.historyContainer, FootprintsFragment())
                        commit()
                    }
                    8 -> childFragmentManager.beginTransaction().run {
                        replace(R.id.historyContainer, FavoriteListFragment())
                        commit()
                    }
                }
            }
        }.apply {
            setFilter(3)
        }

        binding.drawerList.adapter = drawerListAdapter
        binding.drawerList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.drawerList.setHasFixedSize(true)
        // While the drawer is locked closed, the user cannot open it by gesture.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        // Tab type 1 shows the footprints and 2 the favorites. A missing argument reads as 0, and 0
        // or any other value leaves the container empty.
        when (requireArguments().getInt("ARG_TAB_TYPE")) {
            1 -> childFragmentManager.beginTransaction().run {
                replace(R.id.historyContainer, FootprintsFragment())
                commit()
            }
            2 -> childFragmentManager.beginTransaction().run {
                replace(R.id.historyContainer, FavoriteListFragment())
                commit()
            }
        }

        return binding.root
    }
}
