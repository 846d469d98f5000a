/*
 * Static helpers that find the root cause of a throwable and rethrow it unchanged when it is an
 * Error or a RuntimeException.
 */
package unnamed;

public final class Exceptions {
    private Exceptions() {
    }

    // Follows the cause chain to its last throwable; a throwable without a cause is its own root.
    public static Throwable getRootCause(Throwable throwable) {
        while (throwable.getCause() != null) {
            throwable = throwable.getCause();
        }
        return throwable;
    }

    public static void throwIfError(Throwable throwable) {
        if (throwable instanceof Error) {
            throw (Error) throwable;
        }
    }

    public static void throwIfRuntime(Throwable throwable) {
        if (throwable instanceof RuntimeException) {
            throw (RuntimeException) throwable;
        }
    }
}
