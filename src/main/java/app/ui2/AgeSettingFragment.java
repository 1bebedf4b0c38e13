/*
 * Builds an age-range picker with two spinners listing ages 18 through 99 and a pair of
 * not-specified and specified toggles. onCreateView fills both spinners from one list, reads
 * ARG_FROM_AGE and ARG_TO_AGE from the arguments, and picks the starting mode. onOptionSelected
 * changes the mode from the id of the clicked view. Both paths end in updateSpinners, which
 * restyles the toggles and enables or dims the spinners according to the shared noSpecified flag.
 */
package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.binding.FragmentSearchSettingAgeBinding;
import cc.dravevex.cheerup2.R;

import java.util.List;

/**
 * ユーザー検索時の年齢範囲を指定するFragment。
 */
public final class AgeSettingFragment extends Fragment {

    public static final AgeSettingFragment Companion = null;
    public static final String TAG = AgeSettingFragment.class.getSimpleName();

    public FragmentSearchSettingAgeBinding binding;
    /**
     * True when no age range applies. onCreateView sets it when both arguments are 0, each
     * onOptionSelected call replaces it, and updateSpinners reads it.
     */
    public boolean noSpecified;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        this.binding = (FragmentSearchSettingAgeBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_search_setting_age, container, false);
        this.binding.setFragment(this);
        // IntRange(18, 99) includes both ends, so the list holds 82 ages and position i stands for
        // age 18 + i. Both spinners use this same list.
        List ages = kotlin.collections.CollectionsKt.toList(new kotlin.ranges.IntRange(18, 99));
        Spinner fromSpinner = this.binding.fromAgeSpinner;
        ArrayAdapter fromAdapter = new ArrayAdapter(requireContext(), R.layout.custom_spinner, ages);
        fromAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        fromSpinner.setAdapter(fromAdapter);
        Spinner toSpinner = this.binding.toAgeSpinner;
        ArrayAdapter toAdapter = new ArrayAdapter(requireContext(), R.layout.custom_spinner, ages);
        toAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        toSpinner.setAdapter(toAdapter);
        // requireArguments throws IllegalStateException when the fragment has no arguments. A
        // missing key reads as 0, which means no bound.
        int fromAge = requireArguments().getInt("ARG_FROM_AGE", 0);
        int toAge = requireArguments().getInt("ARG_TO_AGE", 0);
        // Only both bounds being 0 starts the not-specified mode. With one bound set, the fragment
        // stays in specified mode and the other spinner keeps its default position.
        this.noSpecified = fromAge == 0 && toAge == 0;
        if (this.noSpecified) {
            // Parks the upper spinner on the last entry, 99 at position 81, so switching to
            // specified mode shows the full 18 to 99 range.
            this.binding.toAgeSpinner.setSelection(ages.size() - 1);
        } else {
            // spinner entries start at age 18
            if (fromAge > 0) {
                // Converts an age to a list position, for example fromAge 25 selects position 7.
                this.binding.fromAgeSpinner.setSelection(fromAge - 18);
            }
            if (toAge > 0) {
                this.binding.toAgeSpinner.setSelection(toAge - 18);
            }
        }
        // Runs after the mode is decided, so the toggle styles and spinner states match it from
        // the first frame.
        updateSpinners();
        return this.binding.getRoot();
    }

    /**
     * Any view whose id is not R.id.noSpecified switches to specified mode, then the views are
     * restyled.
     */
    public final void onOptionSelected(View view) {
        this.noSpecified = view.getId() == R.id.noSpecified;
        updateSpinners();
    }

    /**
     * The chosen toggle gets the pink stroke and pink5 text and the other turns grey.
     * Not-specified mode disables both spinners and fades them to 25% alpha, and specified mode
     * restores them. binding must already exist, so this only works after onCreateView.
     */
    public final void updateSpinners() {
        if (this.noSpecified) {
            this.binding.noSpecified.setBackgroundResource(R.drawable.background_round_stroke_pink6);
            this.binding.noSpecified.setTextColor(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.pink5));
            this.binding.specified.setBackgroundResource(R.drawable.background_round_stroke_white2);
            this.binding.specified.setTextColor(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.gray3));
            this.binding.fromAgeSpinner.setEnabled(false);
            this.binding.fromAgeSpinner.setAlpha(0.25f);
            this.binding.toAgeSpinner.setEnabled(false);
            this.binding.toAgeSpinner.setAlpha(0.25f);
            return;
        }
        this.binding.noSpecified.setBackgroundResource(R.drawable.background_round_stroke_white2);
        this.binding.noSpecified.setTextColor(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.gray3));
        this.binding.specified.setBackgroundResource(R.drawable.background_round_stroke_pink6);
        this.binding.specified.setTextColor(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.pink5));
        this.binding.fromAgeSpinner.setEnabled(true);
        this.binding.fromAgeSpinner.setAlpha(1.0f);
        this.binding.toAgeSpinner.setEnabled(true);
        this.binding.toAgeSpinner.setAlpha(1.0f);
    }
}
