/*
 * Lets the user choose between two styled text views, noSpecified and attachmentOnlyText.
 * onCreateView inflates the data-bound layout, registers the fragment as the binding's presenter,
 * loads selectedIndex from the arguments and paints the views. onAttachmentClick turns a tap into
 * 0 or 1 and repaints through updateAttachmentSelection. That method swaps the pink and white
 * outlines and the pink and gray text colors between the two views.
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

import app.binding.FragmentSearchSettingAttachmentBinding;

import cc.dravevex.cheerup2.R;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * A two-way picker. selectedIndex 0 highlights noSpecified, and any positive value highlights
 * attachmentOnlyText.
 */
public final class SearchSettingAttachmentFragment extends Fragment {

    static public final String TAG = SearchSettingAttachmentFragment.class.getSimpleName();

    /**
     * Null until onCreateView assigns it. Each read in updateAttachmentSelection throws
     * UninitializedPropertyAccessException while it is null.
     */
    public FragmentSearchSettingAttachmentBinding binding;
    /**
     * For display only its sign matters: above 0 highlights attachmentOnlyText, and 0 or below
     * highlights noSpecified.
     */
    public int selectedIndex;

    @NotNull
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(TAG, "tag");
        Intrinsics.checkNotNullParameter("onCreateView", "message");

        final ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_search_setting_attachment, container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(inflater, R.layo\u2026chment, container, false)");
        this.binding = (FragmentSearchSettingAttachmentBinding)inflated;
        final FragmentSearchSettingAttachmentBinding currentBinding = binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        // Gives the layout's data binding this fragment as its presenter, which is how the layout
        // can reach onAttachmentClick.
        currentBinding.setPresenter(this);

        // requireArguments throws when no arguments were set. A missing key reads as 0, which
        // highlights noSpecified.
        selectedIndex = requireArguments().getInt("ARG_SELECTED_KEY", 0);
        // Runs after the binding is assigned, because it styles the bound views.
        updateAttachmentSelection();

        final View view = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "binding.root");
        return view;
    }

    /**
     * Always stores 0 or 1, replacing whatever value came from the arguments, and then repaints at
     * once.
     */
    public final void onAttachmentClick(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        int index;
        // Only noSpecified is matched by id. Any other view passed in counts as attachment-only,
        // so a tap on attachmentOnlyText yields index 1.
        if (view.getId() == R.id.noSpecified) {
            index = 0;
        } else {
            index = 1;
        }
        selectedIndex = index;
        updateAttachmentSelection();
    }

    public final void updateAttachmentSelection() {
        TextView textView;
        int color;

        // Example: selectedIndex 3 takes this branch just as 1 does, and -1 takes the else branch
        // just as 0 does.
        if (selectedIndex > 0) {
            final FragmentSearchSettingAttachmentBinding pickerBaseBinding = binding;
            if (pickerBaseBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            // noSpecified gets the unselected white outline and gray text, and attachmentOnlyText
            // gets the pink outline.
            pickerBaseBinding.noSpecified.setBackgroundResource(R.drawable.background_round_stroke_white2);
            final FragmentSearchSettingAttachmentBinding pickerBaseBinding2 = binding;
            if (pickerBaseBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            pickerBaseBinding2.noSpecified.setTextColor(ContextCompat.getColor(this.requireContext(), R.color.gray3));
            final FragmentSearchSettingAttachmentBinding pickerBaseBinding3 = binding;
            if (pickerBaseBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            pickerBaseBinding3.attachmentOnlyText.setBackgroundResource(R.drawable.background_round_stroke_pink6);
            final FragmentSearchSettingAttachmentBinding pickerBaseBinding4 = binding;
            if (pickerBaseBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            textView = pickerBaseBinding4.attachmentOnlyText;
            color = ContextCompat.getColor(this.requireContext(), R.color.pink5);
        } else {
            // Mirror of the branch above: noSpecified gets the pink outline and pink5 text, and
            // attachmentOnlyText gets the white outline.
            final FragmentSearchSettingAttachmentBinding pickerBaseBinding5 = binding;
            if (pickerBaseBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            pickerBaseBinding5.noSpecified.setBackgroundResource(R.drawable.background_round_stroke_pink6);
            final FragmentSearchSettingAttachmentBinding pickerBaseBinding6 = binding;
            if (pickerBaseBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            pickerBaseBinding6.noSpecified.setTextColor(ContextCompat.getColor(this.requireContext(), R.color.pink5));
            final FragmentSearchSettingAttachmentBinding pickerBaseBinding7 = binding;
            if (pickerBaseBinding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            pickerBaseBinding7.attachmentOnlyText.setBackgroundResource(R.drawable.background_round_stroke_white2);
            final FragmentSearchSettingAttachmentBinding pickerBaseBinding8 = binding;
            if (pickerBaseBinding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            textView = pickerBaseBinding8.attachmentOnlyText;
            color = ContextCompat.getColor(this.requireContext(), R.color.gray3);
        }
        // attachmentOnlyText gets its text color here in both branches. noSpecified's color is set inside
        // each branch.
        textView.setTextColor(color);
    }
}
