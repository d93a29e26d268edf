package app.functions.types;

/**
 * Maps a value to another, handed in by the caller.
 */
public interface Mapper<A, B> {
    /**
     * AppendUtils.appendTo appends the result as the text for the value.
     */
    B map(A value);
}
