package app.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.internal.Intrinsics;

public final class BindingInflater {
    /**
     * paramName is the name reported if contextParent is null. The layout is inflated with
     * contextParent's context into parent, attached to it only when attachToParent is true.
     */
    public static ViewDataBinding inflate(ViewGroup contextParent, String paramName, int layoutId, ViewGroup parent, boolean attachToParent) {
        Intrinsics.checkNotNullParameter(contextParent, paramName);
        return DataBindingUtil.inflate(LayoutInflater.from(contextParent.getContext()), layoutId, parent, attachToParent);
    }
}
