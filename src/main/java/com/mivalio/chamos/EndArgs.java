/*
 * Carries the id of the live activity to end; reading it before it is set throws rather than
 * returning null.
 */
package com.mivalio.chamos;

import app.tauri.annotation.InvokeArg;

import kotlin.jvm.internal.Intrinsics;

@InvokeArg
public final class EndArgs {
    public String id;

    public final String getId() {
        String id = this.id;
        if (id == null) {
            Intrinsics.throwUninitializedPropertyAccessException("id");
            throw null;
        }
        return id;
    }
}
