/*
 * Stand-in for the Play services client base class, not served here: only the list of pending
 * requests (synchronized on when changed) that ClientRequest removes itself from.
 */
package com.google.android.gms.common.internal;

import java.util.ArrayList;

public class BaseGmsClient {
    public final ArrayList<Object> pendingRequests = new ArrayList<>();
}
