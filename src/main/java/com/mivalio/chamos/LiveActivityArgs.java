/*
 * Carries a live activity from an invoke. id, kind, title, body and path are required: reading one
 * before it is set throws rather than returning null. approvalId, approveLabel and startedAt (epoch
 * milliseconds) are optional and null when absent.
 */
package com.mivalio.chamos;

import app.tauri.annotation.InvokeArg;

import kotlin.jvm.internal.Intrinsics;

@InvokeArg
public final class LiveActivityArgs {
    public String id;
    public String kind;
    public String title;
    public String body;
    public String path;
    public String approvalId;
    public String approveLabel;
    public Long startedAt;

    public final String getId() {
        String id = this.id;
        if (id == null) {
            Intrinsics.throwUninitializedPropertyAccessException("id");
            throw null;
        }
        return id;
    }

    public final String getKind() {
        String kind = this.kind;
        if (kind == null) {
            Intrinsics.throwUninitializedPropertyAccessException("kind");
            throw null;
        }
        return kind;
    }

    public final String getTitle() {
        String title = this.title;
        if (title == null) {
            Intrinsics.throwUninitializedPropertyAccessException("title");
            throw null;
        }
        return title;
    }

    public final String getBody() {
        String body = this.body;
        if (body == null) {
            Intrinsics.throwUninitializedPropertyAccessException("body");
            throw null;
        }
        return body;
    }

    public final String getPath() {
        String path = this.path;
        if (path == null) {
            Intrinsics.throwUninitializedPropertyAccessException("path");
            throw null;
        }
        return path;
    }

    public final String getApprovalId() {
        return approvalId;
    }

    public final String getApproveLabel() {
        return approveLabel;
    }

    public final Long getStartedAt() {
        return startedAt;
    }
}
