/*
 * Shows a fixed menu of four profile entries and opens the matching profile screen when one is
 * tapped. The list is built in onCreateView with item types 1 to 4, and the adapter's click
 * handler maps each type to a fragment. That fragment replaces the content of R.id.container
 * through parentFragmentManager. The transaction is added to the back stack under TAG, so Back
 * returns to this menu. The fragment expects its host activity to be MainActivity.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.SettingListAdapter
import app.binding.FragmentProfileMenuBinding
import app.model.SettingItem
import cc.dravevex.cheerup2.R
import cc.dravevex.cheerup2.view.ui.MainActivity

class ProfileMenuFragment : Fragment() {

    companion object {
        val TAG = ProfileMenuFragment::class.java.simpleName
    }

    private lateinit var binding: FragmentProfileMenuBinding
    private lateinit var settingListAdapter: SettingListAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile_menu, container, false)
        binding.lifecycleOwner = this
        binding.setViewModel(this)

        (activity as MainActivity).showFooter()

        settingListAdapter = object : SettingListAdapter() {
            override fun onItemClick(item: SettingItem) {
                // Types 1 to 4 each pick a screen. Any other type returns from onItemClick before
                // a transaction begins, so the tap does nothing.
                val fragment = when (item.type) {
                    1 -> ProfileFragment()
                    2 -> DetailedProfileFragment()
                    3 -> OpenProfileFragment()
                    4 -> MyProfileFragment()
                    else -> return
                }

                parentFragmentManager.beginTransaction().run {
                    replace(R.id.container, fragment)
                    addToBackStack(TAG)
                    commit()
                }
            }
        }

        binding.recyclerView.adapter = settingListAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.recyclerView.setHasFixedSize(true)

        // Each entry's first argument is the type that onItemClick switches on. The other fields
        // stay empty or zero.
        val menus = arrayListOf<SettingItem>().apply {
            add(SettingItem(1, getString(R.string.menu_basic_profile), "", 0, "", 0))
            add(SettingItem(2, getString(R.string.menu_detailed_profile), "", 0, "", 0))
            add(SettingItem(3, getString(R.string.menu_open_profile), "", 0, "", 0))
            add(SettingItem(4, getString(R.string.menu_my_profile), "", 0, "", 0))
        }

        settingListAdapter.setItems(menus)
        settingListAdapter.notifyDataSetChanged()

        return binding.root
    }
}
