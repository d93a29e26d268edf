/*
 * Final entry point whose asIterable passes the sequence unchanged to SequenceBuilder.asIterable
 * and returns its result.
 */
package app.sequences;

public final class SequenceUtils extends SequenceBuilder {
    public static <T> Iterable<T> asIterable(Sequence<? extends T> sequence) {
        return SequenceBuilder.asIterable(sequence);
    }

}
