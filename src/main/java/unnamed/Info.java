/*
 * The saved distributor: its package name.
 */
package unnamed;

public final class Info {
    public final String name;

    public Info(String name) {
        this.name = name;
    }
}
