/*
 * Carries the VAPID key from an invoke; reading it before it is set throws rather than returning
 * null, and the setter rejects null through str.getClass().
 */
package com.mivalio.chamos;

import app.tauri.annotation.InvokeArg;

import kotlin.jvm.internal.Intrinsics;

// Invoke arguments carrying the VAPID key.
@InvokeArg
public final class RegisterArgs {
    public String vapid;

    public final String getVapid() {
        String str = this.vapid;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("vapid");
        throw null;
    }

    public final void setVapid(String str) {
        str.getClass();
        this.vapid = str;
    }
}
