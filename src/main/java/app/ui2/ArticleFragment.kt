/*
 * Shows one of three legal articles chosen by an integer code, loads its content through
 * ArticleLoader and can hide the host activity's progress indicator. newInstance stores the code
 * in the arguments, and onCreateView reads it back to pick the header. onViewCreated attaches the
 * observer to the profile LiveData before posting the loading state and starting the load, so the
 * observer sees the loading state first.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.binding.FragmentArticleBinding
import app.dialog.MessageDialogFragment
import app.model.ResultState
import app.viewmodel.ArticleLoader
import app.viewmodel.UserViewModel
import cc.dravevex.cheerup2.R
import cc.dravevex.cheerup2.view.ui.MainActivity
import cc.dravevex.cheerup2.view.ui.StartupActivity
import kotlinx.coroutines.launch

class ArticleFragment : Fragment() {

    companion object {
        private val TAG = ArticleFragment::class.java.simpleName
        /**
         * Code 0, 1 or 2 selects a header in onCreateView; any other value shows an error dialog
         * instead.
         */
        fun newInstance(code: Int) =
            ArticleFragment().apply {
                arguments = bundleOf(
                    "ARG_ARTICLE_CD" to code
                )
            }
    }

    lateinit var binding: FragmentArticleBinding
    /**
     * Read from the arguments in onCreateView, defaulting to 0, and later passed to ArticleLoader
     * in onViewCreated.
     */
    var articleCode = 0
    private val viewModel: UserViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_article, container, false)
        binding.setPresenter(this)
        articleCode = requireArguments().getInt("ARG_ARTICLE_CD", 0)
        binding.header.text = when (articleCode) {
            0 -> getString(R.string.header_terms_of_service)
            1 -> getString(R.string.header_privacy_policy)
            2 -> getString(R.string.header_trade_law)
            else -> {
                // An unknown code, such as 5, leaves the header unset but still returns the
                // inflated view.
                MessageDialogFragment.newSimpleInstance(getString(R.string.error_common))
                    .show(parentFragmentManager, "")
                return binding.root
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        viewModel.userProfile.observe(viewLifecycleOwner, ViewStateObserver(this))

        // Marks the article as loading, then loads it in the view model's scope
        viewModel.userProfile.value = ResultState.Loading.INSTANCE
        viewModel.viewModelScope.launch { ArticleLoader(viewModel, articleCode)() }
    }

    /**
     * Hides progress only for the two known host activity types; any other host is left untouched.
     */
    fun hideHostProgress() {
        when (activity) {
            is StartupActivity -> {
                (activity as StartupActivity).hideProgress()
            }
            is MainActivity -> {
                (activity as MainActivity).hideProgress()
            }
        }
    }
}
