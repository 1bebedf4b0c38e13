/*
 * Kotlin one-argument lambda that returns true when a given User's userId equals, by ==, that of
 * the User captured at construction. A null argument fails the not-null check.
 */
package app.viewmodel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.model.User;

public final class ItemEqualityChecker extends Lambda implements Function1 {
    public final User item;

    public ItemEqualityChecker(User item) {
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
