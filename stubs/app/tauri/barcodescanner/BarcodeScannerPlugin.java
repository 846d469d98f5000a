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
    public final Activity activity;
    // The camera preview; must be set before the scanner can be configured.
    public Object previewView;
    public CameraProviderInstance cameraProvider;
    public Vibrator vibrator;
    public BarcodeScanner scanner;

    public BarcodeScannerPlugin(Activity activity) {
        super(activity);
        this.activity = activity;
    }
}
