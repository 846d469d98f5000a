/*
 * Static permission helpers. hasPermission reports whether the app's manifest requests a
 * permission, not whether it is granted. allGranted checks the runtime grant status of every
 * permission in a list.
 */
package com.mivalio.chamos;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.Api33Calls;
import kotlin.collections.ArraysKt;
import unnamed.PermissionCheck;

public final class PermissionHelper {
    public static boolean hasPermission(Context context, String permission) {
        context.getClass();
        String[] requestedPermissions;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo;
            // From API 33 the int-flags overload is deprecated in favour of a flags object, so the
            // newer call is used there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageInfo = packageManager.getPackageInfo(context.getPackageName(), Api33Calls.packageInfoFlags());
            } else {
                packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            }
            requestedPermissions = packageInfo != null ? packageInfo.requestedPermissions : null;
        } catch (Exception e) {
            requestedPermissions = null;
        }
        // requestedPermissions is null when the manifest declares no permissions at all.
        if (requestedPermissions == null || requestedPermissions.length == 0) {
            return false;
        }
        List permissionList = ArraysKt.asList(Arrays.copyOf(requestedPermissions, requestedPermissions.length));
        return new ArrayList(permissionList).contains(permission);
    }

    public static boolean allGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            context.getClass();
            // An empty array skips the loop and returns true.
            if (PermissionCheck.status(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
