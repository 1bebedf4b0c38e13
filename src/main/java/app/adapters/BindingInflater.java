package app.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.internal.Intrinsics;

public final class BindingInflater {
    /**
     * str is the name reported if viewGroup is null. The layout is inflated with viewGroup's
     * context, using viewGroup2 as parent and z as the attach flag.
     */
    public static ViewDataBinding inflate(ViewGroup viewGroup, String str, int i, ViewGroup viewGroup2, boolean z) {
        Intrinsics.checkNotNullParameter(viewGroup, str);
        return DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), i, viewGroup2, z);
    }
}
