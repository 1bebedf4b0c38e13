package app.ui2;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

/**
 * Fragment-result callback for the area picker. It ignores the request key and passes the selected
 * index, 0 when absent, to item 1 of the given SearchSettingsFragment.
 */
public final class AreaResultListener extends Lambda implements Function2 {
    public final SearchSettingsFragment fragment;

    public AreaResultListener(SearchSettingsFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object requestKey, Object result) {
        invoke((String) requestKey, (Bundle) result);
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull String requestKey, @NotNull Bundle bundle) {
        Intrinsics.checkNotNullParameter(requestKey, "$noName_0");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        fragment.updateItem(1, bundle.getInt("RESULT_SELECTED_KEY", 0), -1);
    }
}
