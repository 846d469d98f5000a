/*
 * Future helpers: propagate forwards a future's outcome, value or failure, to a callback.
 */
package unnamed;

public final class FutureUtils {
    public static void propagate(Completer source, Callback target) {
        source.whenComplete((value, error) -> {
            if (error != null) {
                target.setException(error);
            } else {
                target.set(value);
            }
        });
    }
}
