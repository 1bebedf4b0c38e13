package app.sequences;

import java.util.Iterator;

import app.sequences.d_2;
import z6.l_2;

/**
 * A sequence which returns the results of applying the given [transform] function to the values
 * in the underlying [source].
 */
public final class TransformSequence<T, R> implements d_2<R> {

    public final d_2<T> source;
    public final l_2<T, R> transform;

    public TransformSequence(d_2<? extends T> source, l_2<? super T, ? extends R> transform) {
        super();
        this.source = (d_2<T>) source;
        this.transform = (l_2<T, R>) transform;
    }

    @Override
    public Iterator<R>  iterator() {
        final class TransformIterator implements Iterator<R>, b7.a_2 {
            /**
             * Each iterator() call opens a new iterator on the source, so iterations do not share
             * position.
             */
            public final Iterator<T> iterator = source.iterator();

            @Override
            public R next() {
                // The transform runs lazily, once per next call, and again on every later
                // iteration. Results are not cached.
                return transform.a((T) iterator.next());
            }

            @Override
            public boolean hasNext() {
                // Checking for more items never calls the transform.
                return iterator.hasNext();
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        Iterator<R> iterator = new TransformIterator();
        return iterator;
    }

}
