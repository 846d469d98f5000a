/*
 * Holds the shared state of a request that subclasses handle and complete through handleResult and
 * tryComplete. unregister takes two locks one after the other and never nests them: first this
 * object's lock to null pendingValue, then the lock on owner.pendingRequests for the removal.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.internal.BaseGmsClient;

public abstract class ClientRequest {
    public final BaseGmsClient client;
    public final BaseGmsClient owner;
    /**
     * Starts as TRUE and becomes null only in unregister.
     */
    public Boolean pendingValue = Boolean.TRUE;
    public boolean delivered = false;
    public final int code;
    public final Bundle extras;

    public ClientRequest(BaseGmsClient client, int code, Bundle extras) {
        this.client = client;
        this.owner = client;
        this.code = code;
        this.extras = extras;
    }

    public abstract void handleResult(RequestResult result);

    public abstract boolean tryComplete();

    // Clears the pending value and removes this request from the owner's list.
    public final void unregister() {
        synchronized (this) {
            this.pendingValue = null;
        }
        synchronized (this.owner.pendingRequests) {
            this.owner.pendingRequests.remove(this);
        }
    }
}
