/*
 * A screen for picking one of three sort orders, each shown as a tappable text view. onCreateView
 * inflates the data-bound layout, passes the fragment as the binding's data, reads the starting
 * order from ARG_SELECTED_KEY and draws it. onOrderClicked maps the tapped view to an order and
 * redraws. selectedOrder is the shared state, and updateOrderStyles needs the binding that
 * onCreateView assigns.
 */
package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.binding.FragmentSearchSettingOrderBinding;
import cc.dravevex.cheerup2.R;

public final class OrderSettingsFragment extends androidx.fragment.app.Fragment {
    /**
     * Always null; no instance is ever stored here.
     */
    public static final OrderSettingsFragment NULL_INSTANCE = null;
    public static final String TAG = OrderSettingsFragment.class.getSimpleName();
    /**
     * Null until onCreateView assigns it. Each read checks it and throws
     * UninitializedPropertyAccessException while it is still unset.
     */
    public FragmentSearchSettingOrderBinding binding;
    /**
     * The order codes are 0 for subtitleText, 1 for titleText and 2 for actionText. Any other
     * value leaves all three unhighlighted.
     */
    public int selectedOrder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding viewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_setting_order, container, false);
        FragmentSearchSettingOrderBinding pickerBinding = (FragmentSearchSettingOrderBinding) viewBinding;
        this.binding = pickerBinding;
        // The binding gets the fragment before the first redraw, so the layout's bound expressions
        // can reach it from the start.
        pickerBinding.setData(this);
        // A missing argument reads as 0, so the subtitleText option starts highlighted.
        this.selectedOrder = this.requireArguments().getInt("ARG_SELECTED_KEY", 0);
        this.updateOrderStyles();
        ViewDataBinding rootBinding = this.binding;
        if (rootBinding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View root = rootBinding.getRoot();
        return root;
    }

    /**
     * The login view maps to 1, nearby to 0 and register to 2. Any other view id returns early,
     * leaving both selectedOrder and the styles unchanged.
     */
    public final void onOrderClicked(View view) {
        int order;
        switch(view.getId()) {
            case R.id.login: {
                order = 1;
                break;
            }
            case R.id.nearby: {
                order = 0;
                break;
            }
            case R.id.register: {
                order = 2;
                break;
            }
            default: {
                return;
            }
        }
        this.selectedOrder = order;
        this.updateOrderStyles();
    }

    /**
     * All three options are first reset to the white2 stroke and gray3 text, then the one matching
     * selectedOrder is highlighted. Without the reset, an earlier highlight would stay on after
     * the selection changes.
     */
    public final void updateOrderStyles() {
        FragmentSearchSettingOrderBinding current = this.binding;
        if (current == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        current.subtitleText.setBackgroundResource(R.drawable.background_round_stroke_white2);
        current = this.binding;
        if (current == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        current.subtitleText.setTextColor(androidx.core.content.ContextCompat.getColor(this.requireContext(), R.color.gray3));
        current = this.binding;
        if (current == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        current.titleText.setBackgroundResource(R.drawable.background_round_stroke_white2);
        current = this.binding;
        if (current == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        current.titleText.setTextColor(androidx.core.content.ContextCompat.getColor(this.requireContext(), R.color.gray3));
        current = this.binding;
        if (current == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        current.actionText.setBackgroundResource(R.drawable.background_round_stroke_white2);
        current = this.binding;
        if (current == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        current.actionText.setTextColor(androidx.core.content.ContextCompat.getColor(this.requireContext(), R.color.gray3));
        // For example, selectedOrder 1 gives titleText the pink6 stroke and pink5 text, while the
        // other two stay grey.
        switch(this.selectedOrder) {
            case 0: {
                current = this.binding;
                if (current == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                current.subtitleText.setBackgroundResource(R.drawable.background_round_stroke_pink6);
                current = this.binding;
                if (current == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                current.subtitleText.setTextColor(androidx.core.content.ContextCompat.getColor(this.requireContext(), R.color.pink5));
                // Each case returns or ends the switch, so only one option is ever highlighted.
                return;
            }
            case 1: {
                current = this.binding;
                if (current == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                current.titleText.setBackgroundResource(R.drawable.background_round_stroke_pink6);
                current = this.binding;
                if (current == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                current.titleText.setTextColor(androidx.core.content.ContextCompat.getColor(this.requireContext(), R.color.pink5));
                return;
            }
            case 2: {
                current = this.binding;
                if (current == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                current.actionText.setBackgroundResource(R.drawable.background_round_stroke_pink6);
                current = this.binding;
                if (current == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                current.actionText.setTextColor(androidx.core.content.ContextCompat.getColor(this.requireContext(), R.color.pink5));
            }
        }
    }
}
