/*
 * A future completed from outside once its value is known, such as a camera provider.
 */
package unnamed;

import java.util.concurrent.CompletableFuture;

public final class PendingFuture extends CompletableFuture<Object> {
}
