/*
 * Holds the combined live value whose sources DispatchTask case 12 removes.
 */
package unnamed;

public final class LiveDataHolder {
    private final Wrapper liveData;

    public LiveDataHolder(Wrapper liveData) {
        this.liveData = liveData;
    }

    public Wrapper getLiveData() {
        return liveData;
    }
}
