/*
 * A service that opens requests; a failure surfaces as a RuntimeException.
 */
package unnamed;

public interface RequestService {
    void open(RequestData request);
}
