package app.source;

/**
 * Picks values, handed in by the caller (a random source, say).
 */
public interface ValueSource {
    /**
     * Returns a value from from (inclusive) to until (exclusive).
     */
    int nextInt(int from, int until);
}
