/*
 * Hosts a drawer of filter items beside a container that shows a MessageThreadFragment for one
 * tab. On view creation it binds itself to the layout, shows the activity footer, sets up the
 * drawer list, and locks the drawer closed. It then places the thread for the tab type passed
 * through newInstance. Tapping drawer positions 4, 5 or 6 closes the drawer and swaps in the
 * thread for tab 0, 1 or 2. Any other position only closes the drawer.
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
import androidx.recyclerview.widget.RecyclerView
import app.adapters.FilterAdapter
import app.binding.FragmentMessageContainerBinding
import cc.dravevex.cheerup2.R
import cc.dravevex.cheerup2.view.ui.MainActivity

class MessageContainerFragment : Fragment() {

    lateinit var binding : FragmentMessageContainerBinding

    private lateinit var drawerAdapter : FilterAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<FragmentMessageContainerBinding>(inflater, R.layout.fragment_message_container, container, false).let { viewBinding ->
            binding = viewBinding
            // The fragment itself is passed to the layout as its view model.
            binding.setViewModel(this@MessageContainerFragment)
            (activity as MainActivity).showFooter()

            drawerAdapter = object : FilterAdapter() {
                override fun onItemClick(position: Int) {
                    binding.mDrawer.closeDrawer(GravityCompat.START)

                    // Position 5 maps to tabId 1. Position 3 returns from onItemClick after the
                    // drawer has closed, without any transaction.
                    val tabId = when(position) {
                        4 -> 0
                        5 -> 1
                        6 -> 2
                        else -> return
                    }
                    // replace swaps out whatever fragment the container holds, so only one thread
                    // fragment is shown there at a time.
                    parentFragmentManager.beginTransaction().let { transaction ->
                        transaction.replace(R.id.messageContainer, MessageThreadFragment.newInstance(tabId))
                        transaction.commit()
                    }
                }
            }.apply { setFilter(2) }

            binding.mRecycler.adapter = drawerAdapter
            binding.mRecycler.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            binding.mRecycler.setHasFixedSize(true)
            // LOCK_MODE_LOCKED_CLOSED stops the user from swiping the drawer open.
            binding.mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

            // requireArguments throws when no bundle is set, so the fragment must be created
            // through newInstance. A missing tab type falls back to 0.
            parentFragmentManager.beginTransaction().let { transaction ->
                val tabType = requireArguments().getInt(ARG_TAB_TYPE, 0)
                transaction.replace(R.id.messageContainer, MessageThreadFragment.newInstance(tabType))
                transaction.commit()
            }
            binding.root
        }

    companion object {
        private val TAG = MessageContainerFragment::class.java.simpleName
        /**
         * This key is shared between newInstance, which writes it, and onCreateView, which reads
         * it.
         */
        private const val ARG_TAB_TYPE = "ARG_TAB_TYPE"
        @JvmStatic
        fun newInstance(tabType: Int) =
                MessageContainerFragment().apply { arguments = bundleOf(ARG_TAB_TYPE to tabType) }
    }
}
