/*
 * Builds the top-level settings menu and navigates from it. onCreateView creates an adapter whose
 * click handler maps each row's type to a destination, then fills the list with six fixed rows
 * typed 1 to 6. Type 1 opens MainActivity's purchase screen directly. Types 2 to 6 each build a
 * transaction replacing R.id.container, which is added to the back stack under TAG and committed,
 * so pressing back returns to this menu. The LoginUserViewModel is scoped to the activity, so the
 * profile row reads the user data that the activity shares.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cc.dravevex.cheerup2.R
import cc.dravevex.cheerup2.view.ui.MainActivity
import app.binding.FragmentSettingBinding
import app.model.SettingItem
import app.adapters.SettingListAdapter
import app.viewmodel.LoginUserViewModel

class SettingFragment : Fragment() {

    companion object {
        val TAG: String = SettingFragment::class.java.simpleName
    }

    private lateinit var binding: FragmentSettingBinding

    private lateinit var settingListAdapter: SettingListAdapter

    private val viewModel: LoginUserViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        Logger.d(TAG, "onCreateView")

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_setting,
            container,
            false)

        binding.lifecycleOwner = this
        binding.setViewModel(this)

        (activity as MainActivity).showFooter()

        settingListAdapter = object : SettingListAdapter() {
            override fun onItemClick(item: SettingItem) {
                // The when yields a transaction only for navigation rows. The purchase row and
                // unknown types return from onItemClick early, so they never reach the back stack
                // and commit steps below.
                val fragmentTransaction: FragmentTransaction = when (item.type) {
                    1 -> {
                        (activity as MainActivity).showPurchaseScreen()
                        return
                    }
                    2 -> {
                        // A registCd of exactly 1 opens ProfileFragment. Any other value, or user
                        // data that is still null, opens ProfileMenuFragment.
                        if (viewModel.userData.value?.registCd == 1) {
                            parentFragmentManager
                                .beginTransaction()
                                .replace(R.id.container, ProfileFragment())
                        } else {
                            parentFragmentManager
                                .beginTransaction()
                                .replace(R.id.container, ProfileMenuFragment())
                        }
                    }
                    3 -> {
                        parentFragmentManager
                            .beginTransaction()
                            .replace(R.id.container, RegisterEmailFragment())
                    }
                    4 -> {
                        parentFragmentManager
                            .beginTransaction()
                            .replace(R.id.container, SucceedFragment())
                    }
                    5 -> {
                        parentFragmentManager
                            .beginTransaction()
                            .replace(R.id.container, OtherSettingFragment())
                    }
                    6 -> {
                        parentFragmentManager
                            .beginTransaction()
                            .replace(R.id.container, HelpListFragment())
                    }
                    else -> return
                }

                // Every navigation row shares this path, so each destination can be popped back to
                // this menu.
                fragmentTransaction.addToBackStack(TAG)
                fragmentTransaction.commit()
            }
        }

        binding.recyclerView.adapter = settingListAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.recyclerView.setHasFixedSize(true)

        val items = ArrayList<SettingItem>()

        // Each item's first argument is the type matched in onItemClick, so a new row needs a
        // matching case there. The point and succeed rows pass R.color.pink5 as the fourth
        // argument where the others pass 0.
        items.add(SettingItem(
            1,
            getString(R.string.menu_point),
            "",
            R.color.pink5, "", 0
        ))

        items.add(SettingItem(
            2,
            getString(R.string.menu_profile), "", 0, "", 0
        ))

        items.add(SettingItem(
            3,
            getString(R.string.menu_register_email), "", 0, "", 0
        ))

        items.add(SettingItem(
            4,
            getString(R.string.menu_succeed),
            "",
            R.color.pink5, "", 0
        ))

        items.add(SettingItem(
            5,
            getString(R.string.menu_other_function), "", 0, "", 0
        ))

        items.add(SettingItem(
            6,
            getString(R.string.menu_help), "", 0, "", 0
        ))

        // The rows never change, so the list is filled once each time the view is created.
        settingListAdapter.setItems(items)
        settingListAdapter.notifyDataSetChanged()

        return binding.root
    }

}
