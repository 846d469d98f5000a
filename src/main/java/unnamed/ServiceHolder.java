/*
 * Holds a request service and whether it is connected.
 */
package unnamed;

public final class ServiceHolder {
    public RequestService service;
    public boolean connected;
}
