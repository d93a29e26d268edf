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
        return true;
    }

    public static boolean containsIgnoringCase(String str, String str2, boolean ignoreCase, int mask, Object marker) {
        if ((mask & 2) != 0) {
            ignoreCase = false;
        }
        return StringSearch.indexOfString(str, str2, 0, ignoreCase, 0, null) >= 0;
    }

    public static boolean endsWithText(String str, String str2, boolean ignoreCase) {
        return str.regionMatches(ignoreCase, str.length() - str2.length(), str2, 0, str2.length());
    }

    public static boolean endsWithIgnoringCase(String str, String str2, boolean ignoreCase, int mask, Object marker) {
        if ((mask & 2) != 0) {
            ignoreCase = false;
        }
        return endsWithText(str, str2, ignoreCase);
    }

    public static String replaceChar(String str, char c, char c2, boolean ignoreCase, int mask, Object marker) {
        return replaceStringIgnoringCase(str, String.valueOf(c), String.valueOf(c2), ignoreCase, mask, marker);
    }

    public static String replaceStringIgnoringCase(String str, String str2, String str3, boolean ignoreCase, int mask, Object marker) {
        if ((mask & 4) != 0) {
            ignoreCase = false;
        }
        int flags = ignoreCase ? Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE : 0;
        return Pattern.compile(Pattern.quote(str2), flags).matcher(str).replaceAll(Matcher.quoteReplacement(str3));
    }
}
