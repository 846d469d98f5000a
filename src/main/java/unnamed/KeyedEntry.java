/*
 * A live value stored under a key, found by key in DispatchRunnable case 5.
 */
package unnamed;

public final class KeyedEntry {
    private final String key;
    private final LiveData data;

    public KeyedEntry(String key, LiveData data) {
        this.key = key;
        this.data = data;
    }

    public String getKey() {
        return key;
    }

    public LiveData getData() {
        return data;
    }
}
