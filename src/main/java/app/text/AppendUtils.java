package app.text;

import app.functions.types.Mapper;

import java.io.IOException;

public class AppendUtils {

    /**
     * Appends what the mapper makes of t, or t itself when there is no mapper.
     */
    public static <T> void appendTo(Appendable appendable, T t, Mapper<? super T, ? extends CharSequence> mapper)
            throws IOException {
        // String.valueOf turns a null t into "null" rather than throwing.
        appendable.append(mapper != null ? mapper.map(t) : String.valueOf(t));
    }
}
