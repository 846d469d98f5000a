/*
 * Carries the session id from an invoke; reading it before it is set throws rather than returning
 * null, and the setter rejects null through sessionId.getClass().
 */
package com.mivalio.chamos;

import app.tauri.annotation.InvokeArg;

import kotlin.jvm.internal.Intrinsics;

// Invoke arguments carrying the push session id.
@InvokeArg
public final class PushSessionArgs {
    public String sessionId;

    public final String getSessionId() {
        String sessionId = this.sessionId;
        if (sessionId != null) {
            return sessionId;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sessionId");
        throw null;
    }

    public final void setSessionId(String sessionId) {
        sessionId.getClass();
        this.sessionId = sessionId;
    }
}
