/*
 * Holds the id, name and icon strings of a Tauri command argument, each in a public field with
 * checked accessors.
 */
package com.mivalio.chamos;

import app.tauri.annotation.InvokeArg;

import kotlin.jvm.internal.Intrinsics;

@InvokeArg
public final class PinArgs {
    public String id;
    public String name;
    public String icon;

    /**
     * Reading a field that was never set throws through Intrinsics instead of returning null, so
     * every getter result can be treated as non-null.
     */
    public final String getId() {
        String id = this.id;
        if (id == null) {
            Intrinsics.throwUninitializedPropertyAccessException("id");
            throw null;
        }
        return id;
    }

    public final void setId(String id) {
        // Setters reject null through the getClass call; the public fields can still be assigned
        // directly, which skips that check.
        id.getClass();
        this.id = id;
    }

    public final String getName() {
        String name = this.name;
        if (name == null) {
            Intrinsics.throwUninitializedPropertyAccessException("name");
            throw null;
        }
        return name;
    }

    public final void setName(String name) {
        name.getClass();
        this.name = name;
    }

    public final String getIcon() {
        String icon = this.icon;
        if (icon == null) {
            Intrinsics.throwUninitializedPropertyAccessException("icon");
            throw null;
        }
        return icon;
    }

    public final void setIcon(String icon) {
        icon.getClass();
        this.icon = icon;
    }
}
