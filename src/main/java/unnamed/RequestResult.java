/*
 * The result a PendingRequest2 subclass handles; its content is up to the implementing type.
 */
package unnamed;

public interface RequestResult {
}
