/*
 * Stand-in for the on-device barcode scanner: there is no detection model here, so it only holds
 * the options it was created with.
 */
package unnamed;

public final class BarcodeScanner {
    public final BarcodeOptions options;

    public BarcodeScanner(BarcodeOptions options) {
        this.options = options;
    }
}
