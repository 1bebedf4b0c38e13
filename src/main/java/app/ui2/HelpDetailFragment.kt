/*
 * Shows one help entry. It inflates the detail layout, binds this fragment into it and asks the
 * hosting MainActivity to show its footer. It then fills the title and content views from the
 * "ARG_TITLE" and "ARG_CONTENT" arguments, which HelpListFragment sets when a type-1 row is
 * tapped.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.binding.FragmentHelpDetailBinding
import cc.dravevex.cheerup2.R
import cc.dravevex.cheerup2.view.ui.MainActivity

class HelpDetailFragment : Fragment() {

    companion object {
        val TAG: String = HelpDetailFragment::class.java.simpleName

    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: ViewDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_help_detail, container, false)
        // This throws if the layout's generated binding is not an FragmentHelpDetailBinding.
        val c0 = binding as FragmentHelpDetailBinding
        c0.setFragment(this@HelpDetailFragment)
        (activity as MainActivity).showFooter()

        // A missing key falls back to an empty string, but requireArguments throws if the fragment
        // was created with no arguments bundle at all.
        c0.title.setText(requireArguments().getString("ARG_TITLE", ""))
        c0.content.setText(requireArguments().getString("ARG_CONTENT", ""))


        return c0.root
    }


}
