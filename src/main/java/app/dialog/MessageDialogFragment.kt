package app.dialog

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
import androidx.fragment.app.setFragmentResult
import app.binding.FragmentCustomDialogAlertBinding
import cc.dravevex.cheerup2.R

/**
 * Full-screen, non-cancelable message dialog closed by its x mark. With a request key, closing it
 * posts an empty fragment result under that key.
 */
class MessageDialogFragment : DialogFragment() {

    companion object {
        val TAG: String = MessageDialogFragment::class.java.simpleName

        fun newInstance(message: String?): MessageDialogFragment = newInstance("", message)

        fun newInstance(requestKey: String, message: String?): MessageDialogFragment {
            return MessageDialogFragment().apply {
                arguments = bundleOf(
                    "ARG_REQUEST_KEY" to requestKey,
                    "ARG_MESSAGE" to message
                )
            }
        }

        fun newInstanceWithKey(requestKey: String, message: String?): MessageDialogFragment =
            newInstance(requestKey, message)

        fun newErrorInstance(message: String?): MessageDialogFragment = newInstance(message)

        fun newSimpleInstance(message: String?): MessageDialogFragment = newInstance(message)

        fun create(message: String?): MessageDialogFragment = newInstance(message)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent, so the window size is set in onStart.
        val binding = DataBindingUtil.inflate(
            LayoutInflater.from(activity),
            R.layout.fragment_custom_dialog_alert,
            null,
            false
        ) as FragmentCustomDialogAlertBinding
        // The x mark and the background call dismiss on this handler.
        binding.setHandler(this)

        // Back presses do not close the dialog.
        isCancelable = false

        binding.messageView.text = requireArguments().getString("ARG_MESSAGE")

        return binding.root
    }

    override fun dismiss() {
        // The result is posted only when a request key was given.
        val requestKey = requireArguments().getString("ARG_REQUEST_KEY", "")
        if (requestKey.isNotBlank()) {
            setFragmentResult(requestKey, bundleOf())
        }
        super.dismiss()
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog is shown, so sizing and the transparent
        // background are applied here.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        dialog?.window?.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )
    }
}
