/*
 * A screen for choosing a height range or no preference. onCreateView inflates the data-bound
 * layout and registers the fragment as its view model. It then fills both spinners with the
 * heights 140 to 190 and restores the selection from the ARG_FROM_HEIGHT and ARG_TO_HEIGHT
 * arguments. The noSpecified flag is the state shared by the methods: onFilterClicked sets it, and
 * updateButtonStyles redraws the two toggle buttons and enables or dims the spinners from it.
 * updateButtonStyles reads binding, so it must run only after onCreateView has assigned it.
 */
package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.binding.FragmentSearchSettingHeightBinding;
import cc.dravevex.cheerup2.R;

import java.util.List;

/**
 * Picks a from and to height, or no preference. maxHeightSpinner holds the from height and minHeightSpinner
 * the to height.
 */
public final class HeightSettingsFragment extends androidx.fragment.app.Fragment {
    /**
     * Always null; no instance is ever stored here.
     */
    public static final HeightSettingsFragment NULL_INSTANCE = null;
    public static final String TAG = HeightSettingsFragment.class.getSimpleName();
    /**
     * Null until onCreateView assigns it. Every read checks it and throws
     * UninitializedPropertyAccessException while it is still unset.
     */
    public FragmentSearchSettingHeightBinding binding;
    /**
     * True means no height preference. It drives every branch of updateButtonStyles.
     */
    public boolean noSpecified;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding viewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_setting_height, container, false);
        (this.binding = (FragmentSearchSettingHeightBinding) viewBinding).setViewModel(this);
        // IntRange is inclusive at both ends, so the list holds 51 heights. A height h sits at
        // index h - 140, which puts 190 at index 50.
        List heights = kotlin.collections.CollectionsKt.toList(new kotlin.ranges.IntRange(140, 190));
        FragmentSearchSettingHeightBinding fromBinding = this.binding;
        if (fromBinding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Spinner fromSpinner = fromBinding.maxHeightSpinner;
        // Each spinner gets its own adapter, but both adapters show the same height list, so their
        // indexes mean the same heights.
        ArrayAdapter fromAdapter = new ArrayAdapter<>(this.requireContext(), R.layout.custom_spinner, heights);
        fromAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        fromSpinner.setAdapter(fromAdapter);
        FragmentSearchSettingHeightBinding toBinding = this.binding;
        if (toBinding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Spinner toSpinner = toBinding.minHeightSpinner;
        ArrayAdapter toAdapter = new ArrayAdapter<>(this.requireContext(), R.layout.custom_spinner, heights);
        toAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        toSpinner.setAdapter(toAdapter);
        // A missing argument reads as 0, meaning unset. requireArguments throws
        // IllegalStateException if the fragment was given no arguments Bundle at all.
        int fromHeight = this.requireArguments().getInt("ARG_FROM_HEIGHT", 0);
        int toHeight = this.requireArguments().getInt("ARG_TO_HEIGHT", 0);
        // No preference is assumed only when both heights are 0. A single 0 still counts as a
        // specified range, with that end left at its default.
        boolean unspecified = fromHeight == 0 && toHeight == 0;
        this.noSpecified = unspecified;
        if(unspecified) {
            FragmentSearchSettingHeightBinding current = this.binding;
            if (current == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The to spinner moves to its last entry, 190, while the from spinner keeps its
            // default first entry, 140. This way, if the user switches to specified, the range
            // starts out as wide as possible.
            current.minHeightSpinner.setSelection(heights.size() - 1);
        }
        else {
            // Only positive values move a spinner. The index math assumes the height lies between
            // 140 and 190; for example, a from height of 165 selects index 25.
            if(fromHeight > 0) {
                FragmentSearchSettingHeightBinding current = this.binding;
                if (current == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                current.maxHeightSpinner.setSelection(fromHeight - 140);
            }
            if(toHeight > 0) {
                FragmentSearchSettingHeightBinding current = this.binding;
                if (current == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                current.minHeightSpinner.setSelection(toHeight - 140);
            }
        }
        // Styling runs after the selections are made, so with no preference the spinners end up
        // disabled and dimmed over their restored positions.
        this.updateButtonStyles();
        ViewDataBinding rootBinding = this.binding;
        if (rootBinding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View root = rootBinding.getRoot();
        return root;
    }

    /**
     * Any view other than the noSpecified button, such as the specified button, clears the flag.
     */
    public final void onFilterClicked(View view) {
        this.noSpecified = view.getId() == R.id.noSpecified;
        this.updateButtonStyles();
    }

    /**
     * The active toggle gets the pink6 stroke and pink5 text, and the other one gets the white2
     * stroke and gray3 text. Both spinners are disabled at alpha 0.25 for no preference, or
     * enabled at alpha 1.0 otherwise.
     */
    public final void updateButtonStyles() {
        float alpha;
        FragmentSearchSettingHeightBinding lastBinding;
        if(this.noSpecified) {
            FragmentSearchSettingHeightBinding current = this.binding;
            if (current == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            current.noSpecified.setBackgroundResource(R.drawable.background_round_stroke_pink6);
            current = this.binding;
            if (current == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            current.noSpecified.setTextColor(androidx.core.content.ContextCompat.getColor(this.requireContext(), R.color.pink5));
            current = this.binding;
            if (current == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            current.specified.setBackgroundResource(R.drawable.background_round_stroke_white2);
            current = this.binding;
            if (current == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            current.specified.setTextColor(androidx.core.content.ContextCompat.getColor(this.requireContext(), R.color.gray3));
            current = this.binding;
            if (current == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            current.maxHeightSpinner.setEnabled(false);
            current = this.binding;
            if (current == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            current.maxHeightSpinner.setAlpha(0.25f);
            current = this.binding;
            if (current == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            current.minHeightSpinner.setEnabled(false);
            // The second spinner's alpha is set after the branch through lastBinding and alpha, so
            // both spinners always end with the same alpha.
            lastBinding = this.binding;
            if (lastBinding == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            alpha = 0.25f;
        }
        else {
            FragmentSearchSettingHeightBinding current = this.binding;
            if (current == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            current.noSpecified.setBackgroundResource(R.drawable.background_round_stroke_white2);
            current = this.binding;
            if (current == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            current.noSpecified.setTextColor(androidx.core.content.ContextCompat.getColor(this.requireContext(), R.color.gray3));
            current = this.binding;
            if (current == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            current.specified.setBackgroundResource(R.drawable.background_round_stroke_pink6);
            current = this.binding;
            if (current == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            current.specified.setTextColor(androidx.core.content.ContextCompat.getColor(this.requireContext(), R.color.pink5));
            current = this.binding;
            if (current == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            current.maxHeightSpinner.setEnabled(true);
            current = this.binding;
            if (current == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            current.maxHeightSpinner.setAlpha(1.0f);
            current = this.binding;
            if (current == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            current.minHeightSpinner.setEnabled(true);
            lastBinding = this.binding;
            if (lastBinding == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            alpha = 1.0f;
        }
        // This runs for both branches; leaving it out would keep minHeightSpinner at its old
        // alpha.
        lastBinding.minHeightSpinner.setAlpha(alpha);
    }
}
