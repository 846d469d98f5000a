/*
 * Stand-in for the Play services client base class, not served here: only the list of pending
 * requests (k, synchronized on when changed) that PendingRequest2 removes itself from.
 */
package com.google.android.gms.common.internal;

import java.util.ArrayList;

public class a {
    public final ArrayList<Object> k = new ArrayList<>();
}
