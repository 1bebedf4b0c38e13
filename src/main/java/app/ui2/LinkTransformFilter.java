/*
 * Linkify transform filter, shared through INSTANCE, that makes each link's URL the exact matched
 * text and ignores the url argument.
 */
package app.ui2;

import android.text.util.Linkify;

import java.util.regex.Matcher;

import org.jetbrains.annotations.NotNull;

public final class LinkTransformFilter implements Linkify.TransformFilter {
    static public final LinkTransformFilter INSTANCE = new LinkTransformFilter();

    @NotNull
    @Override
    public final String transformUrl(@NotNull Matcher match, @NotNull String url) {
        return match.group();
    }
}
