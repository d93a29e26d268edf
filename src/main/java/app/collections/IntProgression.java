package app.collections;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * The ints from first to last, step apart; a negative step counts down. Stepping from first
 * reaches last.
 */
public class IntProgression implements Iterable<Integer> {
    private final int first;
    private final int last;
    private final int step;

    public IntProgression(int first, int last, int step) {
        this.first = first;
        this.last = last;
        this.step = step;
    }

    public int getFirst() {
        return first;
    }

    public int getLast() {
        return last;
    }

    public boolean isEmpty() {
        // Empty when first already lies past last in the step's direction; a step of 0 counts as
        // downward here.
        return step > 0 ? first > last : first < last;
    }

    @Override
    public Iterator<Integer> iterator() {
        return new Iterator<Integer>() {
            private boolean hasNext = !isEmpty();
            private int next = first;

            @Override
            public boolean hasNext() {
                return hasNext;
            }

            @Override
            public Integer next() {
                if (!hasNext) {
                    throw new NoSuchElementException();
                }
                int value = next;
                // Stops at last without stepping past it, so last == Integer.MAX_VALUE ends too.
                if (value == last) {
                    hasNext = false;
                } else {
                    // Only reached while value differs from last; the class rule that stepping
                    // from first lands on last is what ends the loop.
                    next += step;
                }
                return value;
            }
        };
    }
}
