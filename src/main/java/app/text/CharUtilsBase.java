package app.text;

public class CharUtilsBase {

    /**
     * The value of a decimal digit; any other char is rejected.
     */
    public static int charValue(char c) {
        // Character.digit returns -1 for a char that is no decimal digit, and also accepts decimal
        // digits outside ASCII.
        int value = Character.digit(c, 10);
        if (value < 0) {
            throw new IllegalArgumentException("Char " + c + " is not a decimal digit");
        }
        return value;
    }
}
