/*
 * The chosen distributor, kept in the connector's store prefs, and whether it acknowledged us.
 */
package unnamed;

import android.content.SharedPreferences;

public final class Endpoint {
    public final SharedPreferences preferences;

    public Endpoint(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    // A null distributor forgets the saved one.
    public void setDistributor(String distributor) {
        preferences.edit().putString("distributor", distributor).remove("acknowledged").apply();
    }

    public void acknowledge(String distributor) {
        preferences.edit().putString("acknowledged", distributor).apply();
    }

    public Info getInfo() {
        String name = preferences.getString("distributor", null);
        return name != null ? new Info(name) : null;
    }
}
