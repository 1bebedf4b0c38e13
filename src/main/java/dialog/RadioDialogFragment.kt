/*
 * Shows a full-screen single-choice dialog built from a SerializableMap whose int keys become
 * radio button ids. newInstance stores the request key, title and map as arguments. onCreateView
 * inflates the data-bound layout, hands it this fragment and sets the title. It adds one
 * RadioButton per map entry to the radio group, then checks the map's selected key and copies that
 * key into selectedId. onStart stretches the window over a transparent background.
 */
package dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.binding.FragmentCustomDialogRadioBinding
import cc.dravevex.cheerup2.R
import app.model.SerializableMap

class RadioDialogFragment : DialogFragment() {
    /**
     * Kept as a field so other members can reach the views after onCreateView assigns it.
     */
    lateinit var binding: FragmentCustomDialogRadioBinding
    /**
     * Holds the preselected key once the view is built, and 0 before then.
     */
    var selectedId = 0
    companion object {
        val TAG: String = RadioDialogFragment::class.java.simpleName
        fun newInstance(requestKey: String, title: String, map: SerializableMap): RadioDialogFragment {
            return RadioDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("ARG_REQUEST_KEY", requestKey)
                    putString("ARG_TITLE", title)
                    putSerializable("ARG_MAP", map)
                }
            }
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.fragment_custom_dialog_radio, null, false) as FragmentCustomDialogRadioBinding
        this.binding = binding
        binding.setViewModel(this)

        binding.dialogTitle.text = requireArguments().getString("ARG_TITLE", "")

        // Throws if the argument is missing or is not a SerializableMap.
        val map = requireArguments().getSerializable("ARG_MAP") as SerializableMap
        // One params object is reused by every button, so they all share the same size and top
        // margin.
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // The 18dp top margin is converted to pixels; at density 2.0 it becomes 36 px.
        params.setMargins(0, (18 * requireContext().resources.displayMetrics.density).toInt(), 0, 0)
        // Buttons are added in the iteration order of the map's keys.
        for (key in map.maps.keys) {
            RadioButton(requireContext()).also { radioButton ->
                radioButton.id = key
                radioButton.text = map.maps[key]
                radioButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.black1))
                radioButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                // The 10dp left padding is converted the same way; at density 2.0 it becomes 20
                // px.
                radioButton.setPadding((10 * requireContext().resources.displayMetrics.density).toInt(), 0, 0, 0)
                radioButton.layoutParams = params
            }.let { button ->
                binding.radioGroup.addView(button)
            }
        }
        binding.radioGroup.check(map.selectedKey)
        selectedId = map.selectedKey
        // Back presses and outside touches do not close the dialog.
        isCancelable = false

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )
    }

}
