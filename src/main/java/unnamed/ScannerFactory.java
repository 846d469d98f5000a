/*
 * Creates a barcode scanner for the given options.
 */
package unnamed;

public final class ScannerFactory {
    public static BarcodeScanner create(BarcodeOptions options) {
        return new BarcodeScanner(options);
    }
}
