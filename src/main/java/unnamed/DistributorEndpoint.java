/*
 * A selection outcome naming the distributor package to use.
 */
package unnamed;

public final class DistributorEndpoint implements PushEndpoint {
    public final String packageName;

    public DistributorEndpoint(String packageName) {
        this.packageName = packageName;
    }
}
