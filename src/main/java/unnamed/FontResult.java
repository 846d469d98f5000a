/*
 * The outcome of a font provider query: the request that loads the font.
 */
package unnamed;

public final class FontResult {
    public final FontRequestHolder value;

    public FontResult(FontRequestHolder value) {
        this.value = value;
    }
}
