/*
 * Predicate over User that compares the argument's userId with == against the captured item's
 * userId and returns the boxed boolean. A null argument is rejected first.
 */
package app.viewmodel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.model.User;

public final class ItemEqualityFilter extends Lambda implements Function1 {
    public final User item;

    public ItemEqualityFilter(User item) {
        super(1);
        this.item = item;
    }

    @Override
    public Object invoke(Object p1) {
        User it = (User) p1;
        Intrinsics.checkNotNullParameter(it, "it");
        return it.userId == item.userId;
    }
}
