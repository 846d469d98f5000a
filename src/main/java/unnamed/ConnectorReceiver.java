/*
 * The connector's messaging receiver: a distributor broadcast for a known token becomes a push
 * event for the push service, which is started first when it does not run. A message is decrypted
 * with the instance's WebPush keys (RFC 8291, aes128gcm).
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.crypto.tink.apps.webpush.WebPushHybridDecrypt;
import com.google.crypto.tink.subtle.Base64;
import com.mivalio.chamos.PushMessagingService;

import java.security.GeneralSecurityException;

public final class ConnectorReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String token = intent.getStringExtra("token");
        if (token == null) {
            return;
        }
        // p256dh, auth and private key of the instance registered under the token.
        String[] keys = new PushStore(context).find("SELECT p256dh, auth, private_key FROM registrations"
                + " JOIN keys USING (instance) WHERE token = ?", token);
        if (keys == null) {
            return;
        }
        PushEvent event;
        switch (String.valueOf(intent.getAction())) {
            case "org.unifiedpush.android.connector.NEW_ENDPOINT":
                event = new SubscribedPush(new PushSubscription(intent.getStringExtra("endpoint"),
                        new SubscriptionKeys(keys[0], keys[1])));
                break;
            case "org.unifiedpush.android.connector.MESSAGE":
                event = new RegisteredPush(decrypt(intent.getByteArrayExtra("bytes"), keys));
                break;
            case "org.unifiedpush.android.connector.REGISTRATION_FAILED":
                event = new FailedPush(FailedPush.Reason.of(intent.getStringExtra("reason")));
                break;
            case "org.unifiedpush.android.connector.UNREGISTERED":
                event = new UnsubscribedPush();
                break;
            default:
                event = new NoOpPush();
        }
        if (PushService.instance != null) {
            new DispatchTask(28, event, PushService.instance).run();
        } else {
            PushService.queue.add(new QueuedEvent(event));
            context.startService(new Intent(context, PushMessagingService.class));
        }
    }

    // The plaintext when the bytes decrypt with the keys, else the bytes as they came.
    private static PushMessage decrypt(byte[] bytes, String[] keys) {
        try {
            byte[] plain = new WebPushHybridDecrypt.Builder()
                    .withRecipientPublicKey(Base64.urlSafeDecode(keys[0]))
                    .withAuthSecret(Base64.urlSafeDecode(keys[1]))
                    .withRecipientPrivateKey(Base64.urlSafeDecode(keys[2]))
                    .build()
                    .decrypt(bytes, null);
            return new PushMessage(plain, true);
        } catch (GeneralSecurityException | RuntimeException e) {
            return new PushMessage(bytes, false);
        }
    }
}
