/*
 * Asks the user to confirm a message in a dialog that covers the whole screen. newInstance puts
 * the request key and the message into the arguments, onCreateView binds the layout to this
 * fragment and shows the message, and onStart sizes the window once it exists. Whoever shows the
 * dialog learns of OK by listening for its request key.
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
import app.binding.FragmentCustomDialogConfirmBinding
import cc.dravevex.cheerup2.R

/**
 * Full-screen, non-cancelable confirm dialog. Its binding posts an empty fragment result under the
 * request key on OK; cancel and the x mark only dismiss.
 */
class ConfirmDialogFragment : DialogFragment() {

    companion object {
        val TAG: String = ConfirmDialogFragment::class.java.simpleName

        fun newInstance(requestKey: String, message: String): ConfirmDialogFragment {
            return ConfirmDialogFragment().apply {
                // Arguments survive recreation of the fragment; onCreateView reads only
                // ARG_MESSAGE, and the request key is left for the OK path.
                arguments = bundleOf(
                    "ARG_REQUEST_KEY" to requestKey,
                    "ARG_MESSAGE" to message
                )
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent, so the window size is set in onStart.
        val binding = DataBindingUtil.inflate(
            LayoutInflater.from(activity),
            R.layout.fragment_custom_dialog_confirm,
            null,
            false
        ) as FragmentCustomDialogConfirmBinding
        // The OK, cancel and x-mark clicks act on this fragment.
        binding.setHandler(this)

        // Back presses and outside touches do not close the dialog.
        isCancelable = false

        // requireArguments throws for an instance built without newInstance; a message missing
        // from the bundle shows as empty text.
        binding.messageText.text = requireArguments().getString("ARG_MESSAGE")

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog is shown, so sizing and the transparent
        // background are applied here.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        // Without the transparent drawable, the default dialog background would frame the layout.
        dialog?.window?.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )
    }
}
