package common;

import java.io.Closeable;
import java.io.IOException;

public final class CloseableHelpers {
    private CloseableHelpers() {
    }

    /**
     * Closes the resource after a block ends. When the block failed with cause, a failure to close
     * is added to cause as suppressed instead of replacing it.
     */
    public static void closeFinally(Closeable closeable, Throwable cause) throws IOException {
        if (closeable == null) {
            return;
        }
        if (cause == null) {
            closeable.close();
            return;
        }
        try {
            closeable.close();
        } catch (Throwable closeFailure) {
            cause.addSuppressed(closeFailure);
        }
    }
}
