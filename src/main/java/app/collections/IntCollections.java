/*
 * Re-exports six static int helpers from IntCollectionsBase: each method passes its arguments
 * unchanged to the same-named base method and returns its result.
 */
package app.collections;

import app.source.ValueSource;

public final class IntCollections extends IntCollectionsBase {
    public static IntRange rangeOf(int first, int second) {
        // Keep the IntCollectionsBase qualifier, because an unqualified call would bind to this
        // method and recurse.
        return IntCollectionsBase.rangeOf(first, second);
    }

    public static IntProgression progressionOf(int first, int second) {
        return IntCollectionsBase.progressionOf(first, second);
    }

    public static int progressionLast(IntRange range, ValueSource source) {
        return IntCollectionsBase.progressionLast(range, source);
    }

    public static int pairMax(int first, int second) {
        return IntCollectionsBase.pairMax(first, second);
    }

    public static int pairMin(int first, int second) {
        return IntCollectionsBase.pairMin(first, second);
    }

    public static int tripleMax(int first, int second, int third) {
        return IntCollectionsBase.tripleMax(first, second, third);
    }

}
