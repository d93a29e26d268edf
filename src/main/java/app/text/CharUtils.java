/*
 * Final entry point whose charValue passes its char unchanged to CharUtilsBase.charValue and
 * returns the result.
 */
package app.text;

public final class CharUtils extends CharUtilsBase {
    public static int charValue(char c) {
        return CharUtilsBase.charValue(c);
    }

}
