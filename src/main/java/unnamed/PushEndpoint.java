/*
 * What distributor selection settles on: a kind without a package (EndpointKind) or one
 * distributor package (DistributorEndpoint).
 */
package unnamed;

public interface PushEndpoint {
}
