/*
 * Collects static text helpers behind one final class, and no method here does its own work. Each
 * passes its arguments, in the same order, to a helper class and returns that helper's result
 * unchanged: appendTo goes to AppendUtils, toIntOrNullString to StringParsing, and the rest to
 * StringOps or StringSearch. The mask and marker arguments are forwarded untouched, so their
 * meaning is set by the helper that receives them.
 */
package app.text;

import app.functions.types.Mapper;

import java.io.IOException;
import java.util.List;

public final class StringUtils extends StringUtilsBase {
    /**
     * The checked IOException is not caught here; it reaches the caller unchanged.
     */
    public static <T> void appendTo(Appendable appendable, T t, Mapper<? super T, ? extends CharSequence> mapper)
            throws IOException {
        AppendUtils.appendTo(appendable, t, mapper);
    }

    public static boolean isBlankText(CharSequence charSequence) {
        return StringOps.isBlankText(charSequence);
    }

    public static boolean containsText(CharSequence charSequence, CharSequence other, boolean ignoreCase, int mask, Object marker) {
        return StringSearch.containsText(charSequence, other, ignoreCase, mask, marker);
    }

    public static boolean containsIgnoringCase(String str, String other, boolean ignoreCase, int mask, Object marker) {
        return StringOps.containsIgnoringCase(str, other, ignoreCase, mask, marker);
    }

    public static String substringAfterChar(String str, char delimiter, String missingDelimiterValue, int mask, Object marker) {
        return StringSearch.substringAfterChar(str, delimiter, missingDelimiterValue, mask, marker);
    }

    public static String replaceCharWithString(String str, char oldChar, String newValue, int mask, Object marker) {
        return StringSearch.replaceCharWithString(str, oldChar, newValue, mask, marker);
    }

    /**
     * Takes no mask or marker, unlike most methods here, and goes to StringSearch.
     */
    public static CharSequence trimEndText(CharSequence charSequence) {
        return StringSearch.trimEndText(charSequence);
    }

    public static boolean endsWithText(String str, String suffix, boolean ignoreCase) {
        return StringOps.endsWithText(str, suffix, ignoreCase);
    }

    public static boolean endsWithIgnoringCase(String str, String suffix, boolean ignoreCase, int mask, Object marker) {
        return StringOps.endsWithIgnoringCase(str, suffix, ignoreCase, mask, marker);
    }

    /**
     * The result is a boxed Integer, and unboxing a null into int throws NullPointerException, so
     * check it before assigning to an int.
     */
    public static Integer toIntOrNullString(String str) {
        return StringParsing.toIntOrNullString(str);
    }

    /**
     * No range check on startIndex is made here; StringSearch receives it exactly as given.
     */
    public static int indexOfString(CharSequence charSequence, String str, int startIndex, boolean ignoreCase, int mask, Object marker) {
        return StringSearch.indexOfString(charSequence, str, startIndex, ignoreCase, mask, marker);
    }

    public static int indexOfChar(CharSequence charSequence, char c, int startIndex, boolean ignoreCase, int mask, Object marker) {
        return StringSearch.indexOfChar(charSequence, c, startIndex, ignoreCase, mask, marker);
    }

    public static String replaceString(String str, String oldValue, String newValue, int mask, Object marker) {
        return StringSearch.replaceString(str, oldValue, newValue, mask, marker);
    }

    public static int lastIndexOfChar(CharSequence charSequence, char c, int startIndex, boolean ignoreCase, int mask, Object marker) {
        return StringSearch.lastIndexOfChar(charSequence, c, startIndex, ignoreCase, mask, marker);
    }

    /**
     * Unlike replaceCharWithString, which StringSearch handles, this char-for-char variant goes to
     * StringOps and also takes ignoreCase.
     */
    public static String replaceChar(String str, char oldChar, char newChar, boolean ignoreCase, int mask, Object marker) {
        return StringOps.replaceChar(str, oldChar, newChar, ignoreCase, mask, marker);
    }

    public static String replaceStringIgnoringCase(String str, String oldValue, String newValue, boolean ignoreCase, int mask, Object marker) {
        return StringOps.replaceStringIgnoringCase(str, oldValue, newValue, ignoreCase, mask, marker);
    }

    /**
     * Returns a raw List, so the compiler does not check the element type and callers cast each
     * element themselves.
     */
    public static List splitByStrings(CharSequence charSequence, String[] delimiters, boolean ignoreCase, int limit, int mask, Object marker) {
        return StringSearch.splitByStrings(charSequence, delimiters, ignoreCase, limit, mask, marker);
    }

    /**
     * Also a raw List, and limit is forwarded without validation, like every other argument.
     */
    public static List splitByChars(CharSequence charSequence, char[] chars, boolean ignoreCase, int limit, int mask, Object marker) {
        return StringSearch.splitByChars(charSequence, chars, ignoreCase, limit, mask, marker);
    }
}
