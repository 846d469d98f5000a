/*
 * The data of a request handed to a service to open.
 */
package unnamed;

public final class RequestData {
}
