package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import cc.dravevex.cheerup2.R;

import app.binding.BaseLabelBinding;

/**
 * Shows a caption formatted with the ARG_POINT argument.
 */
public final class MessageUnlimitedFragment extends Fragment {
    public static final MessageUnlimitedFragment Companion = null;
    public static final String TAG = MessageUnlimitedFragment.class.getSimpleName();
    public BaseLabelBinding binding;

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        h2.d_2.i(inflater, "inflater");
        h2.d_2.i(TAG, "tag");
        h2.d_2.i("onCreateView", "message");
        // attachToRoot is false because the container adds the returned root view itself.
        ViewDataBinding inflatedBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_message_unlimited, container, false);
        h2.d_2.h(inflatedBinding, "inflate(inflater, R.layo…imited, container, false)");
        BaseLabelBinding labelBinding = (BaseLabelBinding) inflatedBinding;
        this.binding = labelBinding;
        labelBinding.k(this);
        BaseLabelBinding baseLabelBinding = this.binding;
        if (baseLabelBinding != null) {
            // When ARG_POINT is absent the caption is formatted with 0.
            baseLabelBinding.label.setText(this.getString(R.string.caption_message_unlimited3, Integer.valueOf(this.k0().getInt("ARG_POINT", 0))));
            BaseLabelBinding baseLabelBinding2 = this.binding;
            if (baseLabelBinding2 == null) {
                h2.d_2.q("binding");
                throw null;
            }
            View view = baseLabelBinding2.c;
            h2.d_2.h(view, "binding.root");
            return view;
        }
        h2.d_2.q("binding");
        throw null;
    }
}
