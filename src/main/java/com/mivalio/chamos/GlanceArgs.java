/*
 * Carries the glance counts from an invoke: approvals and running, and budget_left, which is null
 * when the page sends no budget.
 */
package com.mivalio.chamos;

import app.tauri.annotation.InvokeArg;

@InvokeArg
public final class GlanceArgs {
    public int approvals;
    public int running;
    public Integer budget_left;

    public final int getApprovals() {
        return approvals;
    }

    public final int getRunning() {
        return running;
    }

    public final Integer getBudget_left() {
        return budget_left;
    }
}
