/*
 * Holds one widget entry, the agent's id, display name and face file, compared by value on all
 * three fields.
 */
package com.mivalio.chamos;

import java.io.File;

// A single pinned agent as the widget tracks it. `face` is the PNG file written
// to app-private storage at pin time.
public final class PinnedAgent {
    public final String id;
    public final String name;
    public final File face;

    public PinnedAgent(String id, String name, File face) {
        this.id = id;
        this.name = name;
        this.face = face;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PinnedAgent)) {
            return false;
        }
        PinnedAgent that = (PinnedAgent) obj;
        // All three fields count, so two entries with the same id but a different name are
        // unequal; PinShortcutPlugin matches on id alone when it removes duplicates.
        return this.id.equals(that.id) && this.name.equals(that.name) && this.face.equals(that.face);
    }

    @Override
    public final int hashCode() {
        // Combines the fields as ((id * 31) + name) * 31 + face, matching the three fields equals
        // compares.
        return (this.id.hashCode() * 31 + this.name.hashCode()) * 31 + this.face.hashCode();
    }

    @Override
    public final String toString() {
        return "PinnedAgent(id=" + this.id + ", name=" + this.name + ", face=" + this.face + ")";
    }
}
