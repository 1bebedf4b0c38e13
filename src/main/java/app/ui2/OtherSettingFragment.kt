/*
 * Shows a two-row list of location settings and flips an option's do / not do label when its row
 * is tapped. onCreateView reads the starting flags from viewModel.preferences and creates the
 * adapter, whose click handler toggles a flag and rebuilds the rows through updateSettingItems. It
 * then fills the list once; the adapter must exist before that first fill, since
 * updateSettingItems writes into it. onViewCreated attaches a ViewStateObserver for this fragment
 * to the view model's userProfile.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cc.dravevex.cheerup2.R
import cc.dravevex.cheerup2.view.ui.MainActivity
import app.binding.FragmentOtherSettingBinding
import app.model.SettingItem
import app.adapters.SettingListAdapter
import app.viewmodel.PermissionViewModel

class OtherSettingFragment : Fragment() {

    companion object {
        val TAG: String = OtherSettingFragment::class.java.simpleName
    }

    lateinit var binding: FragmentOtherSettingBinding

    private lateinit var settingListAdapter: SettingListAdapter

    /**
     * This list is reused across rebuilds and handed to the adapter each time.
     */
    private val settingItems: ArrayList<SettingItem> = ArrayList()

    /**
     * These flags are set from preferences in onCreateView and flipped by row clicks.
     * updateSettingItems turns each one into the do or not do label of its row.
     */
    var isOpenLocation: Boolean = false
    var isFixedLocation: Boolean = false

    val viewModel: PermissionViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        Logger.d(TAG, "onCreateView")

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_other_setting,
            container,
            false)

        binding.lifecycleOwner = this
        // The layout's viewModel variable receives this fragment itself, not the
        // PermissionViewModel.
        binding.setViewModel(this)

        (activity as MainActivity).showFooter()

        // A missing USER_OPEN_LOCATION key defaults to true, while a missing USER_FIXED_LOCATION
        // key below defaults to false.
        isOpenLocation = if (viewModel.preferences.contains(viewModel.myApplication, "USER_OPEN_LOCATION")) {
            viewModel.preferences.getBoolean(viewModel.myApplication, "USER_OPEN_LOCATION")
        } else {
            true
        }
        isFixedLocation = if (viewModel.preferences.contains(viewModel.myApplication, "USER_FIXED_LOCATION")) {
            viewModel.preferences.getBoolean(viewModel.myApplication, "USER_FIXED_LOCATION")
        } else {
            false
        }

        settingListAdapter = object : SettingListAdapter() {
            override fun onItemClick(item: SettingItem) {
                // The type is the first SettingItem argument set in updateSettingItems. Type 0
                // toggles the open-location flag, type 1 the fixed-location flag, and any other
                // type only rebuilds the rows.
                when (item.type) {
                    0 -> {
                        isOpenLocation = !isOpenLocation
                    }
                    1 -> {
                        isFixedLocation = !isFixedLocation
                    }
                }
                updateSettingItems()
            }
        }

        binding.recyclerView.adapter = settingListAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.recyclerView.setHasFixedSize(true)

        updateSettingItems()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, even if the
        // fragment itself lives on.
        viewModel.userProfile.observe(viewLifecycleOwner, ViewStateObserver(this@OtherSettingFragment))

    }

    private fun updateSettingItems() {
        // Clearing first keeps rows from duplicating across calls. Each rebuild yields exactly two
        // items, type 0 then type 1, and the adapter is told that the whole data set changed.
        settingItems.clear()

        settingItems.add(
            SettingItem(
                0,
                getString(R.string.menu_open_location),
                if (isOpenLocation) getString(R.string.text_do) else getString(R.string.text_not_do), 0, "", 0
            )
        )

        settingItems.add(
            SettingItem(
                1,
                getString(R.string.menu_fixed_location),
                if (isFixedLocation) getString(R.string.text_do) else getString(R.string.text_not_do), 0, "", 0
            )
        )

        settingListAdapter.setItems(settingItems)
        settingListAdapter.notifyDataSetChanged()
    }
}
