/*
 * Push bridge built on UnifiedPush. register first gets the notification permission where the OS
 * needs it; once it is granted, notificationPermissionCallback calls registerDistributor.
 * registerDistributor picks and saves a distributor and reports the outcome through a
 * RegisterResultCallback. bindSession, status and unregister all work on the agenticos.push
 * preferences file. That file holds the session id, a failure string and the subscription keys
 * (endpoint, p256dh, auth). unregister wipes the whole file.
 */
package com.mivalio.chamos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import app.tauri.PermissionState;
import app.tauri.annotation.Command;
import app.tauri.annotation.Permission;
import app.tauri.annotation.PermissionCallback;
import app.tauri.annotation.TauriPlugin;
import app.tauri.plugin.Invoke;
import app.tauri.plugin.JSArray;
import app.tauri.plugin.JSObject;
import app.tauri.plugin.Plugin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.unifiedpush.android.connector.internal.LinkActivity;

import unnamed.CollectionUtils;
import unnamed.DistributorEndpoint;
import unnamed.EndpointKind;
import kotlin.jvm.internal.Intrinsics;
import unnamed.NotificationHelper;
import unnamed.PushChecks;
import unnamed.PushEndpoint;
import unnamed.PushException;
import unnamed.PushStore;
import unnamed.RegisterResultCallback;
import unnamed.SettingsRunnable;
import unnamed.UnifiedPushHelper;

// Android side of push: registers with a UnifiedPush distributor, reports the
// registration status and clears the stored registration.
@TauriPlugin(
    permissions = {
        @Permission(
            alias = "notifications",
            strings = {"android.permission.POST_NOTIFICATIONS"}
        )
    }
)
public final class UnifiedPushPlugin extends Plugin {
    public final Activity activity;

    public UnifiedPushPlugin(final Activity activity) {
        super(activity);
        this.activity = activity;
    }

    // Stores the session id; when it differs from the stored one, all shown
    // notifications are cancelled.
    @Command
    public final void bindSession(final Invoke invoke) {
        final PushSessionArgs args = invoke.parseArgs(PushSessionArgs.class);
        final Context context = this.activity;
        final SharedPreferences sharedPreferences =
                context.getSharedPreferences("agenticos.push", Context.MODE_PRIVATE);
        if (!Intrinsics.areEqual(sharedPreferences.getString("session", null), args.getSessionId())) {
            new NotificationHelper(context).notificationManager.cancelAll();
        }
        // apply writes to disk in the background, but the in-memory preferences change at once, so
        // the next read already sees the new session.
        sharedPreferences.edit().putString("session", args.getSessionId()).apply();
        invoke.resolve();
    }

    // Uses the saved distributor if there is one; otherwise picks one from the
    // handler of unifiedpush://link or the installed distributors, and falls
    // back to LinkActivity when the system leaves the choice to the user.
    public final void registerDistributor(final Invoke invoke) throws PackageManager.NameNotFoundException, IOException {
        final RegisterArgs args = invoke.parseArgs(RegisterArgs.class);
        // Every outcome goes through this callback with TRUE or FALSE, except the LinkActivity
        // path. On that path the callback is assigned to LinkActivity.resultCallback before the
        // activity starts, and the invoke is left unresolved here.
        final RegisterResultCallback callback = new RegisterResultCallback(invoke, this, args, 1);
        final Context context = this.activity;
        // A saved distributor returns success straight away, without running the selection below
        // again.
        if (UnifiedPushHelper.getDistributor(context) != null) {
            callback.onResult(Boolean.TRUE);
            return;
        }
        final EndpointKind linkActivity = EndpointKind.LINK_ACTIVITY;
        final EndpointKind none = EndpointKind.NONE;
        final Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse("unifiedpush://link"));
        // No match, or a match without activityInfo, leaves packageName null and falls back to the
        // list of installed distributors.
        final ResolveInfo info =
                context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        ActivityInfo activityInfo;
        final String packageName;
        if (info != null && (activityInfo = info.activityInfo) != null) {
            packageName = activityInfo.packageName;
        } else {
            packageName = null;
        }
        final PushEndpoint choice;
        if (packageName == null) {
            final List<String> distributors = UnifiedPushHelper.getDistributors(context);
            final List<String> external = new ArrayList<>();
            for (final String distributor : distributors) {
                // external is the distributor list without this app's own package.
                if (!Intrinsics.areEqual(distributor, context.getPackageName())) {
                    external.add(distributor);
                }
            }
            // Traces: [own, X] has size 2 and external [X], so X is chosen. [X] alone is chosen
            // even if X is this app. [A, B] with neither being this app gives an external size of
            // 2, so NONE is chosen.
            if (distributors.isEmpty()) {
                Log.d("UnifiedPush", "No distributor available on the system");
                choice = none;
            } else if (distributors.size() == 1) {
                Log.d("UnifiedPush", "Found a single distributor without LinkActivity: probably an embedded distrib.");
                choice = new DistributorEndpoint((String) CollectionUtils.first(distributors));
            } else if (external.size() == 1) {
                Log.d("UnifiedPush", "Found a single external (legacy) distributor without LinkActivity");
                choice = new DistributorEndpoint((String) CollectionUtils.first(external));
            } else {
                Log.d("UnifiedPush",
                        "Found " + external.size()
                        + " external (legacy) distributors without LinkActivity, can't select one");
                choice = none;
            }
        } else if (packageName.equals("android")) {
            choice = linkActivity;
        } else {
            choice = new DistributorEndpoint(packageName);
        }
        if (choice.equals(linkActivity)) {
            LinkActivity.resultCallback = callback;
            final Intent linkIntent = new Intent();
            linkIntent.setClassName(context.getPackageName(), LinkActivity.class.getName());
            context.startActivity(linkIntent);
            return;
        }
        if (choice instanceof DistributorEndpoint) {
            // The chosen package is saved before success is reported, so a later register or
            // status finds it through getDistributor.
            UnifiedPushHelper.saveDistributor(context, ((DistributorEndpoint) choice).packageName);
            callback.onResult(Boolean.TRUE);
            return;
        }
        // Only NONE reaches the FALSE result. Any other endpoint value throws PushException.
        if (!choice.equals(none)) {
            throw new PushException();
        }
        callback.onResult(Boolean.FALSE);
    }

    // Completes register once the permission prompt is answered: registers
    // when granted, otherwise resolves registered:false.
    @PermissionCallback
    public final void notificationPermissionCallback(final Invoke invoke) throws PackageManager.NameNotFoundException, IOException {
        // A denied prompt resolves registered: false straight away and does not touch distributor
        // selection.
        if (getPermissionState("notifications") == PermissionState.GRANTED) {
            registerDistributor(invoke);
        } else {
            invoke.resolve(new JSObject().put("registered", false));
        }
    }

    // Opens the notification settings from the UI thread.
    @Command
    public final void openSettings(final Invoke invoke) {
        this.activity.runOnUiThread(new SettingsRunnable(6, this, invoke));
    }

    // Starts a registration, first asking for the notification permission on
    // API 33+ when it isn't granted yet.
    @Command
    public final void register(final Invoke invoke) throws PackageManager.NameNotFoundException, IOException {
        // Below API 33 there is no runtime prompt, so the permission state is not checked and
        // registration goes ahead at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && getPermissionState("notifications") != PermissionState.GRANTED) {
            requestPermissionForAlias("notifications", invoke, "notificationPermissionCallback");
            return;
        }
        registerDistributor(invoke);
    }

    // Reports the installed distributors, the permission (granted /
    // undetermined / denied), the saved distributor, a stored failure and the
    // stored subscription (endpoint, p256dh, auth) when complete.
    @Command
    public final void status(final Invoke invoke) throws PackageManager.NameNotFoundException, IOException {
        final Context context = this.activity;
        final SharedPreferences prefs = context.getSharedPreferences("agenticos.push", Context.MODE_PRIVATE);
        final List<String> distributors = UnifiedPushHelper.getDistributors(context);
        final JSONArray distributorArray = new JSArray();
        for (final String s : distributors) {
            distributorArray.put(s);
        }
        // Notifications enabled gives "granted". Otherwise it is "denied" below API 33 or when the
        // stored state is DENIED, and "undetermined" in all other cases. For example, on API 34
        // with notifications off and a state that is not DENIED, the result is "undetermined".
        final String permission = PushChecks.areNotificationsEnabled(new NotificationHelper(context).notificationManager)
            ? "granted"
            : Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                    || this.getPermissionStates().get("notifications") == PermissionState.DENIED
            ? "denied"
            : "undetermined";
        final JSObject result = new JSObject().put("distributors", distributorArray).put("permission", permission);
        final String distributor = UnifiedPushHelper.getDistributor(context);
        if (distributor != null) {
            result.put("distributor", distributor);
        }
        final String failed = prefs.getString("failed", null);
        if (failed != null) {
            result.put("failed", failed);
        }
        final String endpoint = prefs.getString("endpoint", null);
        final String p256dh = prefs.getString("p256dh", null);
        final String auth = prefs.getString("auth", null);
        // The subscription is reported only when all three keys are stored. A partial set is left
        // out completely.
        if (endpoint != null && p256dh != null && auth != null) {
            result.put("endpoint", endpoint).put("p256dh", p256dh).put("auth", auth);
        }
        invoke.resolve(result);
    }

    @Command
    public final void unregister(final Invoke invoke) throws IOException {
        final Context context = this.activity;
        // Unregisters the "default" instance first, using a PushStore built on this context.
        UnifiedPushHelper.unregister(context, "default", new PushStore(context));
        // Clears every key in agenticos.push, including the session id, any stored failure and the
        // subscription, so status afterwards reports none of them.
        context.getSharedPreferences("agenticos.push", Context.MODE_PRIVATE).edit().clear().apply();
        invoke.resolve();
    }
}
