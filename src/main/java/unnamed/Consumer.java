/*
 * Takes one value and gives nothing back.
 */
package unnamed;

public interface Consumer {
    void accept(Object value);
}
