package app.sequences;

import java.util.Iterator;

/**
 * A source of iterators over its values, handed in by the caller.
 */
public interface Sequence<T> {
    /**
     * Each call should give a fresh iterator; SequenceBuilder.asIterable calls it once per
     * iteration.
     */
    Iterator<T> iterator();
}
