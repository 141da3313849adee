package store;

/** The request form's values, kept for the life of the process while the user moves between its steps. */
public final class RequestFormStore {
    // Profile step
    public static String firstValue = "";
    public static String secondValue = "";
    public static String thirdValue = "";
    // Request step
    public static String nationalCode = "";
    public static String amount = "";
    public static String period = "";
    public static String planName = "";

    private RequestFormStore() {
    }

    /** Empties the six form fields, so that the next form starts blank. */
    public static void clearForm() {
        firstValue = "";
        secondValue = "";
        thirdValue = "";
        nationalCode = "";
        amount = "";
        period = "";
    }
}
