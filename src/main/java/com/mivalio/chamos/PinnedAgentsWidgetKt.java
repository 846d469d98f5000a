/*
 * Index i of each array names the views of slot i, so the three arrays must keep the same length
 * and order as the four slots updateWidgets fills.
 */
package com.mivalio.chamos;

// View ids of the widget's four slots: face image, name text and tappable container.
public final class PinnedAgentsWidgetKt {
    public static final int[] imageIds = {
        R.id.pinned_agent_0_image,
        R.id.pinned_agent_1_image,
        R.id.pinned_agent_2_image,
        R.id.pinned_agent_3_image
    };
    public static final int[] textIds = {
        R.id.pinned_agent_0_name,
        R.id.pinned_agent_1_name,
        R.id.pinned_agent_2_name,
        R.id.pinned_agent_3_name
    };
    public static final int[] containerIds = {
        R.id.pinned_agent_0,
        R.id.pinned_agent_1,
        R.id.pinned_agent_2,
        R.id.pinned_agent_3
    };
}
