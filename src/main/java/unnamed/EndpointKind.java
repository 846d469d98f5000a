/*
 * The selection outcomes that name no package: leave the choice to the link activity, or no
 * distributor can be chosen.
 */
package unnamed;

public enum EndpointKind implements PushEndpoint {
    LINK_ACTIVITY,
    NONE
}
