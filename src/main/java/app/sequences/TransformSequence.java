/*
 * Lazily maps each item of a source sequence through a function. Every call to iterator() opens a
 * fresh source iterator, and each next() pulls one source item and applies the transform to it.
 */
package app.sequences;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.Sequence;

/**
 * A sequence which returns the results of applying the given [transform] function to the values
 * in the underlying [source].
 */
public final class TransformSequence<T, R> implements Sequence<R> {

    public final Sequence<T> source;
    public final Function1<T, R> transform;

    public TransformSequence(Sequence<? extends T> source, Function1<? super T, ? extends R> transform) {
        super();
        // The casts narrow the wildcard types so that source items can be passed straight to
        // transform.
        this.source = (Sequence<T>) source;
        this.transform = (Function1<T, R>) transform;
    }

    @Override
    public Iterator<R>  iterator() {
        final class TransformIterator implements Iterator<R>, KMappedMarker {
            /**
             * This iterator is created together with the TransformIterator, so each iterator()
             * call starts again from the beginning of the source.
             */
            public final Iterator<T> iterator = source.iterator();

            @Override
            public R next() {
                // The transform runs only inside next(), once per item; hasNext() never invokes
                // it.
                return transform.invoke((T) iterator.next());
            }

            @Override
            public boolean hasNext() {
                return iterator.hasNext();
            }

            @Override
            public void remove() {
                // Removal is always refused, and the source is left untouched.
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        Iterator<R> iterator = new TransformIterator();
        return iterator;
    }

}
