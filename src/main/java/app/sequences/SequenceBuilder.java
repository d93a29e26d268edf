package app.sequences;

import java.util.Iterator;

public class SequenceBuilder {

    /**
     * Each iteration of the result takes a new iterator from the sequence.
     */
    @SuppressWarnings("unchecked")
    public static <T> Iterable<T> asIterable(Sequence<? extends T> sequence) {
        // The cast is unchecked but only widens what is read: an iterator of ? extends T yields T.
        return () -> (Iterator<T>) sequence.iterator();
    }
}
