/*
 * One link of the connector's key-store chain: the prefs it reads, and the next link (another
 * PrefsEditor or the DatabaseHelper holding the keys table).
 */
package unnamed;

import android.content.SharedPreferences;

public final class PrefsEditor {
    public SharedPreferences preferences;
    public Object delegate;

    // The number and the flag tag the link for its maker; the link reads neither.
    public PrefsEditor(int kind, boolean shared) {
    }
}
