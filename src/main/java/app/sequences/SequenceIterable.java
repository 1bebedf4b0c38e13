package app.sequences;

import java.util.Iterator;

import app.sequences.d_2;

public final class SequenceIterable implements Iterable, b7.a_2 {

    public final d_2 sequence;

    public SequenceIterable(d_2 sequence) {
        super();
        this.sequence = sequence;
    }

    /**
     * Every call asks the sequence again, so repeated loops see items only if the sequence can be
     * iterated more than once.
     */
    @Override
    public Iterator  iterator() {
        return this.sequence.iterator();
    }

}
