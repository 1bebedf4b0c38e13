package app.sequences;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.DropTakeSequence;
import kotlin.sequences.Sequence;

/**
 * A sequence that skips the first [count] items of the underlying [sequence].
 *
 * @param sequence The underlying sequence.
 * @param count The number of items to drop.
 */
public final class DropSequence<T> implements Sequence<T>,  DropTakeSequence<T> {

    public final Sequence<T> sequence;
    public final int count;

    public DropSequence(Sequence<? extends T> sequence,  int count) {
        this.sequence = (Sequence<T>) sequence;
        this.count = count;
        // Zero is allowed and drops nothing. A negative count is rejected here, so every
        // DropSequence holds a count of 0 or more.
        boolean nonNegative = count >= 0;
        if (!nonNegative) {
            String message = "count must be non-negative, but was " + count + ".";
            throw new IllegalArgumentException(message.toString());
        }
    }

    /**
     * Returns a sequence that drops [n] items in addition to the ones this sequence already drops.
     * If the total count overflows, this sequence is wrapped instead.
     */
    @Override
    public  Sequence<T> drop( int n) {
        // Normally the drops merge into one wrapper over the same source, e.g. count 2 and n 3
        // give one sequence dropping 5. If the int sum wraps negative, e.g. count
        // Integer.MAX_VALUE and n 1, this sequence is wrapped with n instead.
        return (count+n) < 0 ? new DropSequence(this,  n) : new DropSequence(this.sequence, count + n);
    }

    @Override
    public   Iterator<T> iterator() {
        final class DropIterator implements Iterator<T>, KMappedMarker {
            public final Iterator<T> iterator = sequence.iterator();
            /**
             * Each iterator gets its own countdown, so every new iteration drops the first items
             * again.
             */
            public int left = count;

            @Override
            public boolean hasNext() {
                drop();
                return iterator.hasNext();
            }

            @Override
            public T next() {
                drop();
                return iterator.next();
            }

            // Skips the remaining items that still have to be dropped.
            public final void drop() {
                // Dropping happens lazily on the first hasNext or next. If the source has fewer
                // items than count, it stops at the end and the iterator is simply empty.
                while (left > 0 && iterator.hasNext()) {
                    iterator.next();
                    left--;
                }
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        return new DropIterator();

    }
}
