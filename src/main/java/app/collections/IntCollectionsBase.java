/*
 * Static int helpers: inclusive ranges, downward progressions, one range element picked through a
 * caller's ValueSource, and two- and three-way max and min.
 */
package app.collections;

import app.source.ValueSource;

import java.util.NoSuchElementException;

public class IntCollectionsBase {

    public static IntRange rangeOf(int first, int second) {
        return new IntRange(first, second);
    }

    /**
     * Counts down from first to second.
     */
    public static IntProgression progressionOf(int first, int second) {
        // Step -1, so (5, 2) yields 5, 4, 3, 2 and (2, 5) is empty.
        return new IntProgression(first, second, -1);
    }

    /**
     * The element of the range that the source picks.
     */
    public static int progressionLast(IntRange range, ValueSource source) {
        if (range.isEmpty()) {
            // Checked before the source is asked, so an empty range such as 5..2 never reaches
            // nextInt.
            throw new NoSuchElementException("Cannot pick from the empty range " + range.getFirst() + ".." + range.getLast());
        }
        // Adds 1 because nextInt's upper bound is exclusive: range 2..5 asks for [2, 6).
        return source.nextInt(range.getFirst(), range.getLast() + 1);
    }

    public static int pairMax(int first, int second) {
        return Math.max(first, second);
    }

    public static int pairMin(int first, int second) {
        return Math.min(first, second);
    }

    public static int tripleMax(int first, int second, int third) {
        return Math.max(first, Math.max(second, third));
    }
}
