package app.sequences;

import java.util.Iterator;

import kotlin.sequences.ConstrainedOnceSequence;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt__SequencesJVMKt;

public class SequenceFactoryKt
        extends SequencesKt__SequencesJVMKt {
    public static final <T> Sequence<T> asSequence(Iterator<? extends T> iterator) {
        Sequence
                sequence = new IteratorSequence(iterator);
        // The fresh IteratorSequence is wrapped in ConstrainedOnceSequence unless it already is one.
        return sequence instanceof ConstrainedOnceSequence ? (sequence) :  new ConstrainedOnceSequence(sequence);
    }
}
