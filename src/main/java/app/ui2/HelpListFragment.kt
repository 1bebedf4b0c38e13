/*
 * Lists help rows from the activity-scoped LoginViewModel and opens a detail, inquiry, article or
 * secession screen in R.id.container, chosen by the tapped row's type. onCreateView builds the
 * list, and its adapter's onItemClick builds the transaction. onViewCreated then observes helpRows
 * and calls loadHelpList only while the list is still empty, so a returning fragment reuses the
 * rows the shared view model already holds.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.SettingListAdapter
import app.binding.FragmentHelpListBinding
import app.model.SettingItem
import app.viewmodel.LoginViewModel
import app.viewmodel.loadHelpList
import cc.dravevex.cheerup2.R
import cc.dravevex.cheerup2.view.ui.MainActivity
import kotlinx.coroutines.launch

class HelpListFragment : Fragment() {

    companion object {
        val TAG: String = HelpListFragment::class.java.simpleName

    }

    private lateinit var binding: FragmentHelpListBinding
    private var adapter: SettingListAdapter?= null
    /**
     * Scoped to the activity, so rows loaded once outlive this fragment being replaced and later
     * recreated from the back stack.
     */
    private val viewModel: LoginViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_help_list, container, false)
        binding.setPresenter(this@HelpListFragment)
        (activity as MainActivity).showFooter()
        binding.apply {
            adapter = object : SettingListAdapter() {
                override fun onItemClick(item: SettingItem) {
                    when (item.type) {
                        // Type 1 passes the row's title and help text to HelpDetailFragment as
                        // arguments. Types 1, 2 and 5 replace this screen and add the change to
                        // the back stack under TAG, so pressing back returns to the list.
                        1 -> {
                            parentFragmentManager.beginTransaction().apply {
                                val detailFragment = HelpDetailFragment()
                                detailFragment.arguments = bundleOf("ARG_TITLE" to item.title, "ARG_CONTENT" to item.helpContent)
                                replace(R.id.container, detailFragment)
                                addToBackStack(TAG)
                                commit()
                            }
                        }
                        2 -> {
                            parentFragmentManager.beginTransaction().apply {
                                replace(R.id.container, InquiryFragment())
                                addToBackStack(TAG)
                                commit()
                            }
                        }
                        // Types 3 and 4 add an ArticleFragment on top of this one with no back
                        // stack entry, passing 0 or 2 to newInstance. Any other type falls through
                        // the when and does nothing.
                        3 -> {
                            parentFragmentManager.beginTransaction().apply {
                                add(R.id.container, ArticleFragment.newInstance(0))
                                commit()
                            }
                        }
                        4 -> {
                            parentFragmentManager.beginTransaction().apply {
                                add(R.id.container, ArticleFragment.newInstance(2))
                                commit()
                            }
                        }
                        5 -> {
                            parentFragmentManager.beginTransaction().apply {
                                replace(R.id.container, SecessionFragment())
                                addToBackStack(TAG)
                                commit()
                            }
                        }
                    }
                }
            }
            binding.recyclerView.adapter = adapter
            binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // Tells the RecyclerView that adapter changes never alter its own size, so it can skip
            // measuring itself again when rows change.
            binding.recyclerView.setHasFixedSize(true)
        }


        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed and a
        // fresh one is added each time a new view is created.
        viewModel.helpRows.observe(viewLifecycleOwner, ViewStateObserver(this))

        // A null list and an empty list both count as size 0. On a first visit the value is null,
        // which gives 0 and starts a load. On a later visit with 12 rows already held, the load is
        // skipped.
        if (viewModel.helpRows.value?.size ?: 0 == 0) {
            // Launched in the view model's scope rather than the fragment's, so the load keeps
            // running even if this fragment leaves before it finishes.
            viewModel.viewModelScope.launch {
                viewModel.loadHelpList()
            }
        }
    }



}
