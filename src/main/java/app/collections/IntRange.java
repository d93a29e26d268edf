package app.collections;

/**
 * The ints from first to last, both included.
 */
public class IntRange extends IntProgression {

    public IntRange(int first, int last) {
        // Step 1, so first > last gives an empty range, as 5..2 does.
        super(first, last, 1);
    }
}
