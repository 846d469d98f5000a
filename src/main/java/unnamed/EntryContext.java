/*
 * The context a MapEntryHandler handles an entry in; its content is up to the implementing type.
 */
package unnamed;

public interface EntryContext {
}
