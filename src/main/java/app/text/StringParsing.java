package app.text;

public class StringParsing {

    /**
     * The decimal int that str spells, or null when it spells none or one out of range.
     */
    public static Integer toIntOrNullString(String str) {
        try {
            // Rejects "", "4x" and values past int range such as "99999999999" alike.
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
