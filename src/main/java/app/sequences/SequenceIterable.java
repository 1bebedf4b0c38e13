/*
 * Lets a Sequence be used where an Iterable is needed, such as a for-each loop, by forwarding each
 * iterator() call to the sequence.
 */
package app.sequences;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.Sequence;

public final class SequenceIterable implements Iterable, KMappedMarker {

    public final Sequence sequence;

    public SequenceIterable(Sequence sequence) {
        super();
        this.sequence = sequence;
    }

    @Override
    public Iterator  iterator() {
        return this.sequence.iterator();
    }

}
