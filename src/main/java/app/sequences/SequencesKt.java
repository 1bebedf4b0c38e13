package app.sequences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.sequences.d_2;
import m4.a7_2;

public final class SequencesKt
        extends SequenceFactoryKt {
    /**
     * Walks the whole sequence in order before returning, so it never returns for an endless
     * sequence.
     */
    public static final <T>  List<T> toList(d_2<? extends T> sequence) {
        ArrayList destination = new ArrayList();
        ArrayList arrayList = destination;
        for (Iterator<? extends T> iterator = sequence.iterator(); iterator.hasNext();) {
            T item = iterator.next();
            arrayList.add(item);
        }
        return a7_2.w(destination);
    }

}
