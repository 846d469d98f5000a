/*
 * One registration to store: the distributor it goes to, its connector token and its instance.
 */
package unnamed;

public final class FailedRegistration {
    public final String distributor;
    public final String token;
    public final DIDocument document;

    public FailedRegistration(String distributor, String token, DIDocument document) {
        this.distributor = distributor;
        this.token = token;
        this.document = document;
    }
}
