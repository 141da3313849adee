/*
 * Joins two strings by plain concatenation, with no instances.
 */
package strings;

public final class StringHelpers {
    private StringHelpers() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
