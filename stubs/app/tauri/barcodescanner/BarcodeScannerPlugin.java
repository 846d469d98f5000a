/*
 * Stand-in for the Tauri barcode-scanner plugin, not served here: only the fields the app's
 * helpers read and write.
 */
package app.tauri.barcodescanner;

import android.app.Activity;
import android.os.Vibrator;

import app.tauri.plugin.Plugin;

import unnamed.BarcodeScanner;
import unnamed.CameraProviderInstance;

public class BarcodeScannerPlugin extends Plugin {
    public final Activity S;
    // Must be set before the scanner can be configured.
    public Object U;
    public CameraProviderInstance V;
    public Vibrator X;
    public BarcodeScanner Y;

    public BarcodeScannerPlugin(Activity activity) {
        super(activity);
        this.S = activity;
    }
}
