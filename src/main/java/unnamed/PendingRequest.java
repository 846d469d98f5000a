/*
 * A request that has been sent and is not yet done.
 */
package unnamed;

public final class PendingRequest {
}
