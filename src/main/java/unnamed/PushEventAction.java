/*
 * Handles a push event according to its concrete subtype, using the static push service instance
 * for notifications and stored preferences. A registered message shows a notification from its
 * decrypted JSON content, a subscription stores its endpoint and keys, a failure stores its reason
 * and clears the keys, and an unsubscribe clears everything. Every known subtype fails as
 * uninitialized when no service instance exists, and an unknown subtype throws PushException.
 */
package unnamed;

import android.content.Context;

import com.mivalio.chamos.PushMessagingService;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class PushEventAction {
    public final void dispatch() {
        if (this instanceof RegisteredPush) {
            PushMessagingService pushService = (PushMessagingService) PushService.instance;
            if (pushService != null) {
                PushMessage message = ((RegisteredPush) this).message;
                // Messages that are not decrypted are ignored, and content that is not valid JSON
                // returns quietly without a notification.
                if (message.decrypted) {
                    JSONObject payload;
                    try {
                        payload = new JSONObject(new String(message.content, Encodings.CHARSET));
                    } catch (JSONException e) {
                        return;
                    }
                    PushMessagingService.Companion.showNotification(pushService, payload);
                }
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mService");
            throw null;
        }
        if (this instanceof SubscribedPush) {
            PushMessagingService pushService2 = (PushMessagingService) PushService.instance;
            if (pushService2 != null) {
                PushSubscription pushSubscription = ((SubscribedPush) this).subscription;
                SubscriptionKeys keys = pushSubscription.keys;
                // p256dh and auth are stored as null when the subscription has no keys; the failed
                // marker is removed on success.
                pushService2.getSharedPreferences("agenticos.push", Context.MODE_PRIVATE).edit()
                        .putString("endpoint", pushSubscription.endpoint)
                        .putString("p256dh", keys != null ? keys.p256dh : null)
                        .putString("auth", keys != null ? keys.auth : null)
                        .remove("failed").apply();
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mService");
                throw null;
            }
        }
        if (this instanceof FailedPush) {
            PushMessagingService pushService3 = (PushMessagingService) PushService.instance;
            if (pushService3 != null) {
                // The stored endpoint and keys are cleared and the failure reason is stored by its
                // enum name.
                pushService3.getSharedPreferences("agenticos.push", Context.MODE_PRIVATE).edit()
                        .remove("endpoint").remove("p256dh").remove("auth").putString("failed", ((FailedPush) this).reason.name())
                        .apply();
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mService");
                throw null;
            }
        }
        if (this instanceof UnsubscribedPush) {
            PushMessagingService pushService4 = (PushMessagingService) PushService.instance;
            if (pushService4 != null) {
                pushService4.getSharedPreferences("agenticos.push", Context.MODE_PRIVATE).edit()
                        .remove("endpoint").remove("p256dh").remove("auth").remove("failed").apply();
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mService");
                throw null;
            }
        }
        // The no-op subtype does nothing beyond the service check below; any other subtype throws.
        if (!(this instanceof NoOpPush)) {
            throw new PushException();
        }
        if (PushService.instance == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mService");
            throw null;
        }
    }
}
