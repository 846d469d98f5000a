/*
 * Options for the barcode scanner: the bit mask of barcode formats it looks for.
 */
package unnamed;

public final class BarcodeOptions {
    public final int formats;

    public BarcodeOptions(int formats) {
        this.formats = formats;
    }
}
