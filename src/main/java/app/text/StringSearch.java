/*
 * Search, split, trim and replace helpers over CharSequence; indexOfString is the scanner behind
 * containsText, indexOfChar and StringOps, and splitByChars feeds splitByStrings. Masked methods
 * apply their defaults before any work, so a set bit overrides the value passed.
 */
package app.text;

import java.util.ArrayList;
import java.util.List;

/**
 * A mask bit 1 << i set gives the i-th parameter after the first its default: ignoreCase false,
 * startIndex 0 (for lastIndexOfChar the last index), limit 0 (no limit), and a fallback string
 * the input itself.
 */
public class StringSearch {

    public static boolean containsText(CharSequence charSequence, CharSequence other, boolean ignoreCase, int mask, Object marker) {
        if ((mask & 2) != 0) {
            ignoreCase = false;
        }
        // Passes mask 0 so that only the reset above applies.
        return indexOfString(charSequence, other.toString(), 0, ignoreCase, 0, null) >= 0;
    }

    /**
     * The part after the first c, or str2 when there is no c.
     */
    public static String substringAfterChar(String str, char delimiter, String missingDelimiterValue, int mask, Object marker) {
        if ((mask & 2) != 0) {
            missingDelimiterValue = str;
        }
        int index = str.indexOf(delimiter);
        // Splits at the first delimiter and drops it: "a=b=c" gives "b=c".
        return index < 0 ? missingDelimiterValue : str.substring(index + 1);
    }

    public static String replaceCharWithString(String str, char oldChar, String newValue, int mask, Object marker) {
        return str.replace(String.valueOf(oldChar), newValue);
    }

    public static CharSequence trimEndText(CharSequence charSequence) {
        int end = charSequence.length();
        // Walks back over trailing whitespace; an all-blank or empty input yields an empty
        // sequence.
        while (end > 0 && Character.isWhitespace(charSequence.charAt(end - 1))) {
            end--;
        }
        return charSequence.subSequence(0, end);
    }

    public static int indexOfString(CharSequence charSequence, String str, int startIndex, boolean ignoreCase, int mask, Object marker) {
        if ((mask & 2) != 0) {
            startIndex = 0;
        }
        if ((mask & 4) != 0) {
            ignoreCase = false;
        }
        String text = charSequence.toString();
        // A negative start counts as 0, and the last start tried is where str still fits, so a
        // longer str gives -1. For "abcABC", "BC", from 2, ignoring case: 2 "cA", 3 "AB", then 4
        // "BC" matches.
        for (int i = Math.max(startIndex, 0); i <= text.length() - str.length(); i++) {
            if (text.regionMatches(ignoreCase, i, str, 0, str.length())) {
                return i;
            }
        }
        return -1;
    }

    public static int indexOfChar(CharSequence charSequence, char c, int startIndex, boolean ignoreCase, int mask, Object marker) {
        // Same scan with a one-char string, so the case and mask rules match indexOfString.
        return indexOfString(charSequence, String.valueOf(c), startIndex, ignoreCase, mask, marker);
    }

    public static String replaceString(String str, String oldValue, String newValue, int mask, Object marker) {
        return str.replace(oldValue, newValue);
    }

    public static int lastIndexOfChar(CharSequence charSequence, char c, int startIndex, boolean ignoreCase, int mask, Object marker) {
        String text = charSequence.toString();
        if ((mask & 2) != 0) {
            startIndex = text.length() - 1;
        }
        if ((mask & 4) != 0) {
            ignoreCase = false;
        }
        String target = String.valueOf(c);
        // A start past the end is clamped to the last index. For "abcABC", 'B', from 3, ignoring
        // case: 3 'A', 2 'c', then 1 'b' matches.
        for (int i = Math.min(startIndex, text.length() - 1); i >= 0; i--) {
            if (text.regionMatches(ignoreCase, i, target, 0, 1)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Splits at each delimiter, the first in strArr winning where several start at one place.
     * A limit above 0 caps the number of parts; the last part holds the rest.
     */
    public static List splitByStrings(CharSequence charSequence, String[] delimiters, boolean ignoreCase, int limit, int mask, Object marker) {
        if ((mask & 2) != 0) {
            ignoreCase = false;
        }
        if ((mask & 4) != 0) {
            limit = 0;
        }
        String text = charSequence.toString();
        List<String> parts = new ArrayList<>();
        int start = 0;
        int from = 0;
        // limit - 1 matches fill every part but the last, which is added after the loop; a limit
        // of 1 or below 0 leaves the text whole.
        while (limit == 0 || parts.size() < limit - 1) {
            int at = -1;
            String found = null;
            // Positions run up to text.length() so an empty delimiter also matches at the end; at
            // each position the delimiters are tried in array order.
            for (int i = from; i <= text.length() && found == null; i++) {
                for (String delimiter : delimiters) {
                    if (text.regionMatches(ignoreCase, i, delimiter, 0, delimiter.length())) {
                        at = i;
                        found = delimiter;
                        break;
                    }
                }
            }
            if (found == null) {
                break;
            }
            parts.add(text.substring(start, at));
            start = at + found.length();
            // An empty delimiter matches everywhere: move on by one char.
            from = found.isEmpty() ? at + 1 : start;
        }
        // The remainder is always added, so a trailing delimiter leaves an empty last part and
        // text without any delimiter comes back as one part.
        parts.add(text.substring(start));
        return parts;
    }

    public static List splitByChars(CharSequence charSequence, char[] chars, boolean ignoreCase, int limit, int mask, Object marker) {
        String[] delimiters = new String[chars.length];
        for (int i = 0; i < chars.length; i++) {
            // Each char becomes a one-char delimiter, kept in the same order.
            delimiters[i] = String.valueOf(chars[i]);
        }
        return splitByStrings(charSequence, delimiters, ignoreCase, limit, mask, marker);
    }
}
