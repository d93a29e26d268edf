/*
 * Whitespace tests, case-optional contains and suffix checks, and literal replacements; each
 * masked method first forces ignoreCase false when its mask bit is set (2, or 4 for the replace
 * methods), then delegates to StringSearch.indexOfString, endsWithText or a quoted regex.
 */
package app.text;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A mask bit 1 << i set gives the i-th parameter after the first its default: ignoreCase false.
 */
public class StringOps {

    public static boolean isBlankText(CharSequence charSequence) {
        for (int i = 0; i < charSequence.length(); i++) {
            if (!Character.isWhitespace(charSequence.charAt(i))) {
                return false;
            }
        }
        // Also reached for an empty sequence, which counts as blank.
        return true;
    }

    public static boolean containsIgnoringCase(String str, String other, boolean ignoreCase, int mask, Object marker) {
        if ((mask & 2) != 0) {
            ignoreCase = false;
        }
        return StringSearch.indexOfString(str, other, 0, ignoreCase, 0, null) >= 0;
    }

    public static boolean endsWithText(String str, String suffix, boolean ignoreCase) {
        // A suffix longer than str gives a negative offset, which regionMatches answers with
        // false.
        return str.regionMatches(ignoreCase, str.length() - suffix.length(), suffix, 0, suffix.length());
    }

    public static boolean endsWithIgnoringCase(String str, String suffix, boolean ignoreCase, int mask, Object marker) {
        if ((mask & 2) != 0) {
            ignoreCase = false;
        }
        return endsWithText(str, suffix, ignoreCase);
    }

    public static String replaceChar(String str, char oldChar, char newChar, boolean ignoreCase, int mask, Object marker) {
        // Both chars become one-char strings, so mask bit 4 makes this case-sensitive too: "aAa"
        // gives "oAo".
        return replaceStringIgnoringCase(str, String.valueOf(oldChar), String.valueOf(newChar), ignoreCase, mask, marker);
    }

    public static String replaceStringIgnoringCase(String str, String oldValue, String newValue, boolean ignoreCase, int mask, Object marker) {
        if ((mask & 4) != 0) {
            ignoreCase = false;
        }
        int flags = ignoreCase ? Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE : 0;
        // Quoting makes oldValue literal and keeps $ or \ in newValue from being read as group
        // references.
        return Pattern.compile(Pattern.quote(oldValue), flags).matcher(str).replaceAll(Matcher.quoteReplacement(newValue));
    }
}
