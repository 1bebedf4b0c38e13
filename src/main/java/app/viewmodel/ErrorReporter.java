/*
 * Joins a prefix with a throwable's message and null-checks the tag and the joined text. The
 * three-argument form supplies the names "tag" and "msg".
 */
package app.viewmodel;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorReporter {
    // Only builds the message and checks the arguments; nothing is written
    public static void logError(Throwable t, String prefix, String tag, String tagName, String messageName) {
        // A null message adds the text null after the prefix.
        String message = Intrinsics.stringPlus(prefix, t.getMessage());
        Intrinsics.checkNotNullParameter(tag, tagName);
        Intrinsics.checkNotNullParameter(message, messageName);
    }

    public static void logError(Throwable t, String prefix, String tag) {
        logError(t, prefix, tag, "tag", "msg");
    }
}
