/*
 * Inflates the inquiry layout through data binding and shows the main activity's footer. Once the
 * view exists, it starts observing the user profile held by a PermissionViewModel scoped to this
 * fragment.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.binding.FragmentInquiryBinding
import app.viewmodel.PermissionViewModel
import cc.dravevex.cheerup2.R
import cc.dravevex.cheerup2.view.ui.MainActivity

class InquiryFragment : Fragment() {

    companion object {
        val TAG = InquiryFragment::class.java.simpleName
    }

    val viewModel: PermissionViewModel by viewModels()
    lateinit var binding: FragmentInquiryBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_inquiry, container, false,
        )
        binding.lifecycleOwner = this
        // The layout's viewModel variable gets the fragment itself, not the PermissionViewModel
        // field.
        binding.viewModel = this

        (activity as MainActivity).showFooter()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observing with viewLifecycleOwner ties the observer to the view, so updates stop when
        // the view is destroyed. A new ViewStateObserver, given this fragment, is attached each
        // time a view is created.
        viewModel.userProfile.observe(viewLifecycleOwner, ViewStateObserver(this))
    }

}
