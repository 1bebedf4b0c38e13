/*
 * Shows eight choice views, noSpecified and area1 to area7, with exactly one highlighted for an
 * index in range. onCreateView inflates the data-bound layout, hands itself to the binding, reads
 * the starting index from the arguments and paints the views. Each click goes through onAreaClick,
 * which sets selectedIndex, and the views are then repainted by updateAreaSelection. That method
 * resets all eight views and then highlights the one matching selectedIndex.
 */
package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import app.binding.FragmentSearchSettingAreaBinding;

import cc.dravevex.cheerup2.R;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Picker for one of seven distance limits or "not specified". selectedIndex 0 means not specified and 1 to 7
 * mean area1 to area7. The same numbers go in through ARG_SELECTED_KEY and come back out.
 */
public final class SearchSettingAreaFragment extends Fragment {

    static public final String TAG = SearchSettingAreaFragment.class.getSimpleName();

    /**
     * Assigned in onCreateView. updateAreaSelection throws UninitializedPropertyAccessException if
     * it runs before then.
     */
    public FragmentSearchSettingAreaBinding binding;
    /**
     * Only 0 to 7 get a highlight. Any other value leaves all eight views in the unselected style.
     */
    public int selectedIndex;

    @NotNull
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(TAG, "tag");
        Intrinsics.checkNotNullParameter("onCreateView", "message");

        final ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_search_setting_area, container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(inflater, R.layo\u2026g_area, container, false)");
        this.binding = (FragmentSearchSettingAreaBinding)inflated;
        final FragmentSearchSettingAreaBinding currentBinding = binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        // The layout's bindings reach this fragment, and so onAreaClick, through setFragment.
        currentBinding.setFragment(this);

        // requireArguments throws IllegalStateException when no arguments were set. A missing key
        // reads as 0, so noSpecified starts highlighted.
        selectedIndex = requireArguments().getInt("ARG_SELECTED_KEY", 0);
        // Has to follow the binding assignment, since it styles the bound views.
        updateAreaSelection();

        final View view = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "binding.root");
        return view;
    }

    public final void onAreaClick(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        int selectedKey = 0;
        // Maps the tapped view's id to its index, for example area3 to 3. The default case returns
        // before selectedIndex changes, so a tap from any other view keeps the current selection.
        switch(view.getId()) {
            case R.id.area1:
                selectedKey = 1;
                break;
            case R.id.area2:
                selectedKey = 2;
                break;
            case R.id.area3:
                selectedKey = 3;
                break;
            case R.id.area4:
                selectedKey = 4;
                break;
            case R.id.area5:
                selectedKey = 5;
                break;
            case R.id.area6:
                selectedKey = 6;
                break;
            case R.id.area7:
                selectedKey = 7;
                break;
            default:
                return;
            // noSpecified leaves selectedKey at its initial 0. Putting this case after default has
            // no effect, because switch labels match regardless of their position.
            case R.id.noSpecified:
                break;
        }
        selectedIndex = selectedKey;
        updateAreaSelection();
    }

    public final void updateAreaSelection() {
        final FragmentSearchSettingAreaBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        // Every view is reset to the white outline and gray text first, so the previously selected
        // view loses its highlight before the new one is painted.
        binding.noSpecified.setBackgroundResource(R.drawable.background_round_stroke_white2);
        binding.noSpecified.setTextColor(ContextCompat.getColor(this.requireContext(), R.color.gray3));
        binding.area1.setBackgroundResource(R.drawable.background_round_stroke_white2);
        binding.area1.setTextColor(ContextCompat.getColor(this.requireContext(), R.color.gray3));
        binding.area2.setBackgroundResource(R.drawable.background_round_stroke_white2);
        binding.area2.setTextColor(ContextCompat.getColor(this.requireContext(), R.color.gray3));
        binding.area3.setBackgroundResource(R.drawable.background_round_stroke_white2);
        binding.area3.setTextColor(ContextCompat.getColor(this.requireContext(), R.color.gray3));
        binding.area4.setBackgroundResource(R.drawable.background_round_stroke_white2);
        binding.area4.setTextColor(ContextCompat.getColor(this.requireContext(), R.color.gray3));
        binding.area5.setBackgroundResource(R.drawable.background_round_stroke_white2);
        binding.area5.setTextColor(ContextCompat.getColor(this.requireContext(), R.color.gray3));
        binding.area6.setBackgroundResource(R.drawable.background_round_stroke_white2);
        binding.area6.setTextColor(ContextCompat.getColor(this.requireContext(), R.color.gray3));
        binding.area7.setBackgroundResource(R.drawable.background_round_stroke_white2);
        binding.area7.setTextColor(ContextCompat.getColor(this.requireContext(), R.color.gray3));
        TextView view;
        // Each case only swaps the background to the pink outline and picks the view whose text
        // color changes after the switch.
        switch (selectedIndex) {
            case 0:
                binding.noSpecified.setBackgroundResource(R.drawable.background_round_stroke_pink6);
                view = binding.noSpecified;
                break;
            case 1:
                binding.area1.setBackgroundResource(R.drawable.background_round_stroke_pink6);
                view = binding.area1;
                break;
            case 2:
                binding.area2.setBackgroundResource(R.drawable.background_round_stroke_pink6);
                view = binding.area2;
                break;
            case 3:
                binding.area3.setBackgroundResource(R.drawable.background_round_stroke_pink6);
                view = binding.area3;
                break;
            case 4:
                binding.area4.setBackgroundResource(R.drawable.background_round_stroke_pink6);
                view = binding.area4;
                break;
            case 5:
                binding.area5.setBackgroundResource(R.drawable.background_round_stroke_pink6);
                view = binding.area5;
                break;
            case 6:
                binding.area6.setBackgroundResource(R.drawable.background_round_stroke_pink6);
                view = binding.area6;
                break;
            case 7:
                binding.area7.setBackgroundResource(R.drawable.background_round_stroke_pink6);
                view = binding.area7;
                break;
            // An index outside 0 to 7 returns here, after the reset, so nothing is highlighted.
            default:
                return;
        }
        // Example: selectedIndex 5 gives area5 the pink background and pink5 text, while the other
        // seven views stay white with gray text.
        view.setTextColor(ContextCompat.getColor(this.requireContext(), R.color.pink5));
    }
}
