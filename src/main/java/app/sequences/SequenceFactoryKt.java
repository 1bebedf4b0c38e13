package app.sequences;

import java.util.Iterator;

import app.sequences.a_2;
import app.sequences.d_2;
import m4.u2_2;

public class SequenceFactoryKt
        extends u2_2 {
    public static final <T> d_2<T> asSequence(Iterator<? extends T> iterator) {
        d_2
                sequence = new IteratorSequence(iterator);
        // The fresh IteratorSequence is wrapped in a_2 unless it already is one.
        return sequence instanceof a_2 ? (sequence) :  new a_2(sequence);
    }
}
