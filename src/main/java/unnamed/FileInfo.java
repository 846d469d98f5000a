/*
 * A shared file's display name and reported size in bytes, held as a pair of values.
 */
package unnamed;

public final class FileInfo {
    public final Object name;
    public final Object size;

    public FileInfo(Object name, Object size) {
        this.name = name;
        this.size = size;
    }
}
