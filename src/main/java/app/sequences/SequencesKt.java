/*
 * Collects every item of a sequence into a list, in iteration order.
 */
package app.sequences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;

public final class SequencesKt
        extends SequenceFactoryKt {
    /**
     * Traverses the sequence to its end, so an infinite sequence never returns.
     */
    public static final <T>  List<T> toList(Sequence<? extends T> sequence) {
        ArrayList destination = new ArrayList();
        ArrayList arrayList = destination;
        for (Iterator<? extends T> iterator = sequence.iterator(); iterator.hasNext();) {
            T item = iterator.next();
            arrayList.add(item);
        }
        // optimizeReadOnlyList may replace the filled list with a compact read-only list when it
        // holds zero or one element.
        return CollectionsKt.optimizeReadOnlyList(destination);
    }

}
