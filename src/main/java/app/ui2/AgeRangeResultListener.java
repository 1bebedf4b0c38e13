package app.ui2;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

/**
 * Fragment-result callback for the age picker. It passes the lower and upper ages to item 2 of
 * SearchSettingsFragment.
 */
public final class AgeRangeResultListener extends Lambda implements Function2 {
    public final SearchSettingsFragment fragment;

    public AgeRangeResultListener(SearchSettingsFragment fragment) {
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
        // Missing values read as 0. An upper age of 0 is never swapped: from 30 and to 0 stays
        // 30/0, while from 30 and to 20 becomes 20/30.
        int fromAge = bundle.getInt("RESULT_SELECTED_FROM_AGE", 0);
        int toAge = bundle.getInt("RESULT_SELECTED_TO_AGE", 0);
        // A set upper bound below the lower bound swaps the two ages
        if (1 <= toAge && toAge < fromAge) {
            toAge = bundle.getInt("RESULT_SELECTED_FROM_AGE", 0);
            fromAge = bundle.getInt("RESULT_SELECTED_TO_AGE", 0);
        }
        fragment.updateItem(2, fromAge, toAge);
    }
}
