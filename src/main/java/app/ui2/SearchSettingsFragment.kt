package app.ui2

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.SearchSettingAdapter
import app.binding.SearchListBinding
import app.model.SearchSetting
import app.viewmodel.PointViewModel
import app.viewmodel.SearchViewModel
import app.viewmodel.setSearchPoint
import cc.dravevex.cheerup2.R
import cc.dravevex.cheerup2.view.ui.MainActivity
import kotlinx.coroutines.launch

/**
 * Lists the ten search settings as rows, each tagged with a type code from 1 to 10. Clicking a row
 * opens that setting's editor. The editor's choice comes back as a fragment result under the
 * request key given to it.
 */
class SearchSettingsFragment : Fragment() {
    companion object {
        val TAG = SearchSettingsFragment::class.java.simpleName

        /**
         * The request key is stored under "ARG_REQUEST_KEY", the same argument name this fragment
         * passes to each editor.
         */
        fun newInstance(requestKey: String): SearchSettingsFragment {
            return SearchSettingsFragment().apply {
                arguments = bundleOf("ARG_REQUEST_KEY" to requestKey)
            }
        }
    }

    lateinit var binding: SearchListBinding

    /**
     * Both view models are scoped to the activity, so their state is shared with other fragments
     * and survives this fragment being replaced.
     */
    val searchViewModel: SearchViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory },
    )

    val parameterViewModel: PointViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory },
    )

    lateinit var searchSettingListAdapter: SearchSettingAdapter
    /**
     * Starts empty and is filled in onCreateView before the adapter gets any rows, so click
     * positions always index a built list.
     */
    var items: List<SearchSetting> = listOf()

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_search_setting, container, false
        )
        binding.lifecycleOwner = this
        binding.setViewModel(this)

        // Each result key here must equal the "ARG_REQUEST_KEY" handed to the matching editor
        // below, or its result is never delivered. Registering again on a later onCreateView
        // replaces the earlier listener for the same key.
        setFragmentResultListener("KEY_SEX", ::handleSex)
        setFragmentResultListener("KEY_AGE", AgeRangeResultListener(this)::invoke)
        setFragmentResultListener("KEY_AREA", ::handleArea)
        setFragmentResultListener("KEY_HEIGHT", ::handleHeight)
        setFragmentResultListener("KEY_PROFILE_PARAMETER", ::handleParameter)
        setFragmentResultListener("KEY_ATTACHMENT", ::handleAttachment)
        setFragmentResultListener("KEY_ORDER", ::handleOrder)
        (activity as MainActivity).showFooter()

        // Type codes: 1 sex, 2 age range, 3 area, 4 height range, 5 to 8 profile parameters 1 to
        // 4, 9 attachment, 10 order. Each editor gets the row's current value1, and value2 for
        // ranges, as its starting selection.
        searchSettingListAdapter = object : SearchSettingAdapter() {
            override fun onSettingClick(position: Int) {
                items[position].apply {
                    when (type) {
                        // The editor replaces this screen in R.id.container of the same fragment
                        // manager the result listeners were registered on.
                        1 -> parentFragmentManager.beginTransaction().apply {
                            this.add(
                                R.id.container,
                                SearchSettingSexFragment().apply {
                                    arguments = bundleOf(
                                        "ARG_REQUEST_KEY" to "KEY_SEX",
                                        "ARG_SELECTED_KEY" to leftValue
                                    )
                                }
                            )
                            commit()
                        }
                        // Ranges use value1 as the lower bound and value2 as the upper bound.
                        2 -> parentFragmentManager.beginTransaction().apply {
                            add(
                                R.id.container,
                                AgeSettingFragment().apply {
                                    arguments = bundleOf(
                                        "ARG_REQUEST_KEY" to "KEY_AGE",
                                        "ARG_FROM_AGE" to leftValue,
                                        "ARG_TO_AGE" to rightValue
                                    )
                                },
                            )
                            commit()
                        }
                        3 -> {
                            parentFragmentManager.beginTransaction().apply {
                                add(
                                    R.id.container,
                                    SearchSettingAreaFragment().apply {
                                        arguments = bundleOf(
                                            "ARG_REQUEST_KEY" to "KEY_AREA",
                                            "ARG_SELECTED_KEY" to leftValue
                                        )
                                    },
                                )
                                commit()
                            }
                        }
                        4 -> parentFragmentManager.beginTransaction().apply {
                            add(
                                R.id.container,
                                HeightSettingsFragment().apply {
                                    arguments = bundleOf(
                                        "ARG_REQUEST_KEY" to "KEY_HEIGHT",
                                        "ARG_FROM_HEIGHT" to leftValue,
                                        "ARG_TO_HEIGHT" to rightValue
                                    )
                                }
                            )
                            commit()
                        }
                        // Rows 5 to 8 share one result key. The second argument (1 to 4) is what
                        // handleParameter reads back as "ARG_TYPE" to pick the row.
                        5 -> parentFragmentManager.beginTransaction().apply {
                            add(
                                R.id.container,
                                ProfileParamFragment.newInstance(
                                    "KEY_PROFILE_PARAMETER",
                                    1,
                                    leftValue
                                ),
                            )
                            commit()
                        }
                        6 -> parentFragmentManager.beginTransaction().apply {
                            add(
                                R.id.container,
                                ProfileParamFragment.newInstance(
                                    "KEY_PROFILE_PARAMETER",
                                    2,
                                    leftValue
                                ),
                            )
                            commit()
                        }
                        7 -> parentFragmentManager.beginTransaction().apply {
                            add(
                                R.id.container,
                                ProfileParamFragment.newInstance(
                                    "KEY_PROFILE_PARAMETER",
                                    3,
                                    leftValue
                                ),
                            )
                            commit()
                        }
                        8 -> parentFragmentManager.beginTransaction().apply {
                            add(
                                R.id.container,
                                ProfileParamFragment.newInstance(
                                    "KEY_PROFILE_PARAMETER",
                                    4,
                                    leftValue
                                ),
                            )
                            commit()
                        }
                        9 -> parentFragmentManager.beginTransaction().apply {
                            add(
                                R.id.container,
                                SearchSettingAttachmentFragment().apply {
                                    arguments = bundleOf(
                                        "ARG_REQUEST_KEY" to "KEY_ATTACHMENT",
                                        "ARG_SELECTED_KEY" to leftValue
                                    )
                                },
                            )
                            commit()
                        }
                        10 -> parentFragmentManager.beginTransaction().apply {
                            add(
                                R.id.container,
                                OrderSettingsFragment().apply {
                                    arguments = bundleOf(
                                        "ARG_REQUEST_KEY" to "KEY_ORDER",
                                        "ARG_SELECTED_KEY" to leftValue
                                    )
                                }
                            )
                            commit()
                        }
                    }
                }
            }
        }
        binding.recyclerView.adapter = searchSettingListAdapter
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.VERTICAL,
            false
        )
        // Row changes never change the list's own size, so RecyclerView can skip re-measuring
        // itself.
        binding.recyclerView.setHasFixedSize(true)

        // Build the setting rows from the stored search parameters
        val viewModel = searchViewModel
        // Row order only sets display order. Clicks switch on the row's type, and updates find
        // rows by type, not by position.
        val list = ArrayList<SearchSetting>()
        // Each row is seeded from the stored search preference for its setting.
        list.add(SearchSetting(1, viewModel.preferences.getInt(viewModel.context, "SEARCH_PARAM_SEX"), 0))
        list.add(
            SearchSetting(
                2,
                viewModel.preferences.getInt(viewModel.context, "SEARCH_PARAM_MIN_AGE"),
                viewModel.preferences.getInt(viewModel.context, "SEARCH_PARAM_MAX_AGE")
            )
        )
        list.add(SearchSetting(3, viewModel.preferences.getInt(viewModel.context, "SEARCH_PARAM_AREA"), 0))
        list.add(
            SearchSetting(
                4,
                viewModel.preferences.getInt(viewModel.context, "SEARCH_PARAM_MIN_HEIGHT"),
                viewModel.preferences.getInt(viewModel.context, "SEARCH_PARAM_MAX_HEIGHT")
            )
        )
        list.add(SearchSetting(5, viewModel.preferences.getInt(viewModel.context, "SEARCH_PARAM_PROF1"), 0))
        list.add(SearchSetting(6, viewModel.preferences.getInt(viewModel.context, "SEARCH_PARAM_PROF2"), 0))
        list.add(SearchSetting(7, viewModel.preferences.getInt(viewModel.context, "SEARCH_PARAM_PROF3"), 0))
        list.add(SearchSetting(8, viewModel.preferences.getInt(viewModel.context, "SEARCH_PARAM_PROF4"), 0))
        list.add(SearchSetting(9, viewModel.preferences.getInt(viewModel.context, "SEARCH_PARAM_ATTACHMENT"), 0))
        list.add(SearchSetting(10, viewModel.preferences.getInt(viewModel.context, "SEARCH_PARAM_ORDER"), 0))
        // items and the adapter hold the same list object, which updateItem later mutates in
        // place.
        items = list
        searchSettingListAdapter.settings = items
        searchSettingListAdapter.notifyDataSetChanged()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A negative selectedIndex means parameters have not been loaded yet. Because the view
        // model is activity-scoped, returning to this screen does not fetch again.
        if (parameterViewModel.selectedIndex < 0) {
            // Launched in the view model's scope, so the fetch keeps running if this fragment's
            // view is destroyed.
            parameterViewModel.viewModelScope.launch { parameterViewModel.setSearchPoint() }
        }
    }

    /**
     * Bundle.getInt returns 0 for a missing key, so a result without the key sets the row to 0.
     */
    private fun handleSex(resultKey: String, bundle: Bundle) {
        val value = bundle.getInt("RESULT_SELECTED_KEY")
        updateItem(1, value)
    }

    /**
     * A negative "to" value leaves the row's existing upper bound unchanged, because updateItem
     * skips value2 below 0.
     */
    private fun handleAge(resultKey: String, bundle: Bundle) {
        updateItem(2, bundle.getInt("RESULT_SELECTED_FROM_AGE"), bundle.getInt("RESULT_SELECTED_TO_AGE"))
    }

    private fun handleArea(resultKey: String, bundle: Bundle) {
        val value = bundle.getInt("RESULT_SELECTED_KEY")
        updateItem(3, value)
    }

    private fun handleHeight(resultKey: String, bundle: Bundle) {
        updateItem(4, bundle.getInt("RESULT_SELECTED_FROM_HEIGHT"), bundle.getInt("RESULT_SELECTED_TO_HEIGHT"))
    }

    private fun handleAttachment(resultKey: String, bundle: Bundle) {
        val value = bundle.getInt("RESULT_SELECTED_KEY")
        updateItem(9, value)
    }

    /**
     * An "ARG_TYPE" outside 1 to 4, including 0 when the key is missing, updates no row.
     */
    private fun handleParameter(resultKey: String, bundle: Bundle) {
        val type = bundle.getInt("RESULT_PARAM_NUMBER")
        when (type) {
            1 -> updateItem(
                5,
                bundle.getInt("RESULT_SELECTED_KEY")
            )
            2 -> updateItem(
                6,
                bundle.getInt("RESULT_SELECTED_KEY")
            )
            3 -> updateItem(
                7,
                bundle.getInt("RESULT_SELECTED_KEY")
            )
            4 -> updateItem(
                8,
                bundle.getInt("RESULT_SELECTED_KEY")
            )
        }
    }

    private fun handleOrder(resultKey: String, bundle: Bundle) {
        val value = bundle.getInt("RESULT_SELECTED_KEY")
        updateItem(10, value)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateItem(type: Int, value1: Int, value2: Int = -1) {
        items.forEach {
            if (it.type == type) {
                it.leftValue = value1
                if (value2 >= 0) {
                    it.rightValue = value2
                }
            }
        }
        searchSettingListAdapter.settings = items
        searchSettingListAdapter.notifyDataSetChanged()
    }
}
