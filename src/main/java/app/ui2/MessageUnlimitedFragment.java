/*
 * Inflates fragment_message_unlimited through data binding, ties the binding to this fragment's
 * lifecycle, and sets its caption from the point count passed in the ARG_POINT argument.
 */
package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import cc.dravevex.cheerup2.R;

import app.binding.FragmentMessageUnlimitedBinding;

public final class MessageUnlimitedFragment extends Fragment {
    public static final MessageUnlimitedFragment Companion = null;
    /**
     * The simple class name, available to callers as a tag for this fragment.
     */
    public static final String TAG = MessageUnlimitedFragment.class.getSimpleName();
    public FragmentMessageUnlimitedBinding binding;

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The false flag returns the view unattached, because the fragment manager adds it to the
        // container itself.
        ViewDataBinding inflatedBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_message_unlimited, container, false);
        FragmentMessageUnlimitedBinding labelBinding = (FragmentMessageUnlimitedBinding) inflatedBinding;
        this.binding = labelBinding;
        labelBinding.setLifecycleOwner(this);
        // The fragment itself is bound as the layout's viewModel variable, so layout expressions
        // read this fragment's members.
        labelBinding.setViewModel(this);
        FragmentMessageUnlimitedBinding baseLabelBinding = this.binding;
        if (baseLabelBinding != null) {
            // requireArguments throws IllegalStateException when no arguments were set, and a
            // missing ARG_POINT reads as 0. For example, ARG_POINT 300 becomes the format argument
            // of caption_message_unlimited3.
            baseLabelBinding.caption.setText(this.getString(R.string.caption_message_unlimited3, Integer.valueOf(this.requireArguments().getInt("ARG_POINT", 0))));
            FragmentMessageUnlimitedBinding baseLabelBinding2 = this.binding;
            // Reads the field again and throws UninitializedPropertyAccessException if it is null.
            if (baseLabelBinding2 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View view = baseLabelBinding2.getRoot();
            return view;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
