/*
 * A static log helper on a nested Companion class joins its parts with slashes and returns at once
 * when given no parts.
 */
package com.mivalio.chamos;

import android.text.TextUtils;

public final class Logger {
    public static final class Companion {
        public static void log(String... parts) {
            if (parts.length == 0) {
                return;
            }
            TextUtils.join("/", parts);
        }
    }
}
