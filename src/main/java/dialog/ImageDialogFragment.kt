/*
 * Shows a single image, given by URL, over the whole screen. newInstance or create stores the URL
 * in the arguments, onCreateView binds the layout to this fragment and starts the image load, and
 * onStart stretches the window once it exists.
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
import app.binding.FragmentCustomDialogImageViewBinding
import cc.dravevex.cheerup2.R
import com.bumptech.glide.Glide

/**
 * Full-screen, non-cancelable dialog showing one image from a URL, closed by its x mark.
 */
class ImageDialogFragment : DialogFragment() {

    companion object {
        val TAG: String = ImageDialogFragment::class.java.simpleName

        fun newInstance(url: String): ImageDialogFragment {
            return ImageDialogFragment().apply {
                arguments = bundleOf("ARG_URL" to url)
            }
        }

        /**
         * Same as newInstance; both build the arguments in the same way.
         */
        fun create(url: String): ImageDialogFragment = newInstance(url)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent, so the window size is set in onStart.
        val binding = DataBindingUtil.inflate(
            LayoutInflater.from(activity),
            R.layout.fragment_custom_dialog_image_view,
            null,
            false
        ) as FragmentCustomDialogImageViewBinding
        // The x mark dismisses the dialog through this fragment.
        binding.setFragment(this)

        // Back presses do not close the dialog.
        isCancelable = false

        // Glide.with(this) ties the load to this fragment's lifecycle, so it is paused and cleared
        // with the fragment instead of outliving it; the image view stays empty until the download
        // finishes.
        Glide.with(this).load(requireArguments().getString("ARG_URL")).into(binding.image)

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
        // Keeps the default dialog frame from showing around the full-screen layout.
        dialog?.window?.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )
    }
}
