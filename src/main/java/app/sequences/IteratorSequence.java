/*
 * Adapts one existing Iterator to the Sequence interface by returning that same iterator on every
 * call. A second traversal therefore sees only whatever the first one left unread.
 */
package app.sequences;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class IteratorSequence implements  Sequence {

    public final Iterator iterator;

    public IteratorSequence(Iterator iterator) {
        this.iterator = iterator;
    }

    @Override
    public Iterator iterator() {
        return this.iterator;
    }

}
