/*
 * One registration to store: the distributor it goes to, its connector token and its instance.
 */
package unnamed;

public final class Registration {
    public final String distributor;
    public final String token;
    public final RegisteredInstance registeredInstance;

    public Registration(String distributor, String token, RegisteredInstance registeredInstance) {
        this.distributor = distributor;
        this.token = token;
        this.registeredInstance = registeredInstance;
    }
}
