package strings;

public final class StringChecks {
    private StringChecks() {
    }

    /** True when the text is empty or holds only whitespace. */
    public static boolean isBlank(CharSequence text) {
        return text.toString().isBlank();
    }
}
