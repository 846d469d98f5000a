/*
 * The result a ClientRequest subclass handles; its content is up to the implementing type.
 */
package unnamed;

public interface RequestResult {
}
