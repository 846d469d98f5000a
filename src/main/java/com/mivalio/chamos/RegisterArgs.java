/*
 * Carries the VAPID key from an invoke; reading it before it is set throws rather than returning
 * null, and the setter rejects null through vapid.getClass().
 */
package com.mivalio.chamos;

import app.tauri.annotation.InvokeArg;

import kotlin.jvm.internal.Intrinsics;

// Invoke arguments carrying the VAPID key.
@InvokeArg
public final class RegisterArgs {
    public String vapid;

    public final String getVapid() {
        String vapid = this.vapid;
        if (vapid != null) {
            return vapid;
        }
        Intrinsics.throwUninitializedPropertyAccessException("vapid");
        throw null;
    }

    public final void setVapid(String vapid) {
        vapid.getClass();
        this.vapid = vapid;
    }
}
