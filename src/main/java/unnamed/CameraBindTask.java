/*
 * Binds the barcode scanner's camera with the given lens facing to the plugin's activity; run on
 * the UI thread.
 */
package unnamed;

import app.tauri.barcodescanner.BarcodeScannerPlugin;

public final class CameraBindTask implements Runnable {
    public final int lensFacing;
    public final BarcodeScannerPlugin plugin;
    public final CameraProviderInstance provider;

    public CameraBindTask(int lensFacing, BarcodeScannerPlugin plugin, CameraProviderInstance provider) {
        this.lensFacing = lensFacing;
        this.plugin = plugin;
        this.provider = provider;
    }

    @Override
    public void run() {
        provider.bind(plugin.activity, lensFacing);
    }
}
