/*
 * Finds the device's emoji font provider and fetches the emoji font from it through FontsContract.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.provider.FontRequest;
import android.provider.FontsContract;

import java.util.ArrayList;
import java.util.List;

public final class FontProvider {
    private FontProvider() {
    }

    // Returns the font request of the device's provider, or null when there is none or it finds no
    // font. Only a system app's provider is trusted to serve the font.
    public static FontResult query(Context context) throws PackageManager.NameNotFoundException {
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent("androidx.content.action.LOAD_EMOJI_FONT");
        for (ResolveInfo info : pm.queryIntentContentProviders(intent, 0)) {
            ProviderInfo provider = info.providerInfo;
            if ((provider.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                continue;
            }
            // The framework checks these against the provider package's own certificates.
            List<byte[]> certs = new ArrayList<>();
            for (Signature signature : pm.getPackageInfo(provider.packageName, PackageManager.GET_SIGNATURES).signatures) {
                certs.add(signature.toByteArray());
            }
            FontRequest request = new FontRequest(provider.authority, provider.packageName, "emojicompat-emoji-font", List.of(certs));
            FontsContract.FontFamilyResult result = FontsContract.fetchFonts(context, null, request);
            FontsContract.FontInfo[] fonts = result.getFonts();
            if (result.getStatusCode() != FontsContract.FontFamilyResult.STATUS_OK || fonts.length == 0) {
                return null;
            }
            return new FontResult(new FontRequestHolder(FontsContract.buildTypeface(context, null, fonts)));
        }
        return null;
    }
}
