/*
 * A push message's bytes: the plaintext when decrypted is true, else the bytes as received.
 */
package unnamed;

public final class PushMessage {
    public final byte[] content;
    public final boolean decrypted;

    public PushMessage(byte[] content, boolean decrypted) {
        this.content = content;
        this.decrypted = decrypted;
    }
}
