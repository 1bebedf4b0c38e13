/*
 * Shows a full-screen alert whose message and follow-up action come from its arguments, and which
 * the back key or an outside touch cannot close. newInstance packs the message, callback type and
 * force flag into a bundle. onCreateView inflates the data-bound layout, hands it this fragment
 * and sets the message text. onStart stretches the window. handleCallback closes the dialog and
 * then acts on the hosting MainActivity according to the callback type.
 */
package dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.binding.FragmentCustomDialogActivityAlertBinding
import app.ui2.ProfileFragment
import cc.dravevex.cheerup2.R
import cc.dravevex.cheerup2.view.ui.MainActivity

class AlertDialogFragment : DialogFragment() {

    companion object {
        /**
         * Simple class name, usable as a tag when showing the dialog.
         */
        val TAG: String = AlertDialogFragment::class.java.simpleName

        fun newInstance(
            message: String,
            callbackType: Int,
            isForceCallback: Boolean
        ): AlertDialogFragment {
            return AlertDialogFragment().apply {
                arguments = bundleOf(
                    "ARG_MESSAGE" to message,
                    "ARG_CALLBACK_TYPE" to callbackType,
                    "ARG_IS_FORCE_CALLBACK" to isForceCallback
                )
            }
        }
    }

    fun handleCallback() {

        // Dismissing first means the dialog is already closing before the purchase screen or the
        // fragment swap starts.
        dialog?.dismiss()
        // Requires the host to be MainActivity; the cast throws for any other host.
        val mainActivity = (activity as MainActivity)
        // 1 shows the purchase screen and 2 swaps in ProfileFragment; any other value, including the
        // default 0, only dismisses.
        when (requireArguments().getInt("ARG_CALLBACK_TYPE", 0)) {
            1 -> {
                mainActivity.showPurchaseScreen()
            }
            2 -> {
                val fragmentManager = mainActivity.supportFragmentManager
                val transaction = fragmentManager.beginTransaction()
                // Replaces whatever occupies R.id.container; no back-stack entry is added, so the
                // back key cannot return to the previous fragment.
                transaction.replace(R.id.container, ProfileFragment())
                transaction.commit()
            }
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent because the dialog window, not a container view, holds the
        // root.
        val binding = DataBindingUtil.inflate(
            LayoutInflater.from(activity),
            R.layout.fragment_custom_dialog_activity_alert,
            null,
            false
        ) as FragmentCustomDialogActivityAlertBinding
        // Gives the layout's bindings access to this fragment.
        binding.setDialogModel(this)

        // Back presses and outside touches leave the dialog open, so it closes only through code
        // such as handleCallback.
        isCancelable = false

        binding.messageText.text = requireArguments().getString("ARG_MESSAGE")

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        // A transparent window background lets only the inflated layout's own drawing show over
        // the full-screen window.
        dialog?.window?.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )
    }
}
