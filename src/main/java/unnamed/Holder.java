/*
 * Holds the live value whose current envelope DispatchTask case 25 hands to a consumer.
 */
package unnamed;

public final class Holder {
    public final LiveValue liveData;

    public Holder(LiveValue liveData) {
        this.liveData = liveData;
    }
}
