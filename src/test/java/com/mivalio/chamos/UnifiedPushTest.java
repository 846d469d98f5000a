/*
 * Unified push: bindSession, register (permission, distributor choice, the
 * REGISTER the distributor receives), status, unregister, openSettings, the distributor's answers
 * through ConnectorReceiver into PushMessagingService, and the connector store's migration. The
 * distributor is an installed package with a REGISTER receiver; its answers are broadcasts.
 */
package com.mivalio.chamos;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import app.tauri.plugin.Invoke;
import app.tauri.plugin.JSObject;
import app.tauri.plugin.PluginManager;

import com.google.crypto.tink.apps.webpush.WebPushHybridEncrypt;
import com.google.crypto.tink.subtle.Base64;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;
import org.unifiedpush.android.connector.internal.LinkActivity;

import unnamed.PushService;
import unnamed.PushStore;
import unnamed.UnifiedPushHelper;

/**
 * The distributor is simulated through the shadow package manager and answered with broadcasts.
 * The messages are real Web Push encryptions made with the subscription's own keys, so the whole
 * path from registration to notification is exercised.
 */
@RunWith(RobolectricTestRunner.class)
public class UnifiedPushTest {
    /**
     * UP is the prefix shared by distributor and connector actions. DIST is the package that tests
     * install as a distributor. VAPID holds the register arguments, carrying the key that the
     * REGISTER broadcast must pass on.
     */
    static final String UP = "org.unifiedpush.android.", DIST = "org.example.distrib", VAPID = "{\"vapid\":\"BVapidKey\"}";
    final Application app = RuntimeEnvironment.getApplication();
    final NotificationManager nm = app.getSystemService(NotificationManager.class);
    MainActivity activity;
    /**
     * Set only by a test that creates the service itself. The After method destroys it so it does
     * not outlive the test.
     */
    ServiceController<PushMessagingService> service;

    @Before
    public void launch() {
        // PushService.queue is static, so entries left by an earlier test are cleared before the
        // launch.
        PushService.queue.clear();
        // The permission is granted up front, so register does not prompt. The permission test
        // denies it explicitly.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stopService() {
        if (service != null) service.destroy();
    }

    static Invoke run(String command, String args) {
        // Idling the main looper lets work that the command posted finish, so most calls have
        // resolved by the time they return. A register that is waiting on a prompt or a chooser
        // stays unresolved until its result arrives.
        Invoke invoke = PluginManager.INSTANCE.runCommand("unified-push", command, args);
        shadowOf(Looper.getMainLooper()).idle();
        return invoke;
    }

    /**
     * Makes a package look like a distributor: a receiver component that handles the REGISTER
     * action, so package manager queries for that action find it.
     */
    void install(String pkg) {
        ComponentName receiver = new ComponentName(pkg, pkg + ".Register");
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.addReceiverIfNotPresent(receiver);
        pm.addIntentFilterForReceiver(receiver, new IntentFilter(UP + "distributor.REGISTER"));
    }

    // The last broadcast the app sent to a distributor with this action.
    Intent sent(String action) {
        // Scans from the newest broadcast, so the latest match is returned. Returns null if none
        // was sent.
        List<Intent> all = shadowOf(app).getBroadcastIntents();
        for (int i = all.size() - 1; i >= 0; i--) {
            if ((UP + "distributor." + action).equals(all.get(i).getAction())) return all.get(i);
        }
        return null;
    }

    // The distributor's answer; a started push service runs as the system would run it: created,
    // started, and destroyed once it stops itself.
    void answer(String action, String token, String name, Object value) {
        // setPackage sends the broadcast to this app's own receivers, and the token identifies
        // which registration is being answered.
        Intent intent = new Intent(UP + "connector." + action).setPackage(app.getPackageName()).putExtra("token", token);
        // MESSAGE carries its payload as a byte array. The other answers carry a string.
        if (value instanceof byte[]) intent.putExtra(name, (byte[]) value);
        else intent.putExtra(name, (String) value);
        app.sendBroadcast(intent);
        // Idling runs the receiver. If the receiver started PushMessagingService, that service is
        // then run from the started intent.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        if (started != null) {
            ServiceController<PushMessagingService> run = Robolectric.buildService(PushMessagingService.class, started).create().startCommand(0, 1);
            // Only a service that stopped itself is destroyed. A service that is still running is
            // left alone.
            if (shadowOf(run.get()).isStoppedBySelf()) run.destroy();
        }
    }

    // Registers with one installed distributor, which answers with an endpoint; gives the token.
    String registerWithEndpoint() {
        // With a single distributor installed, register picks it without a prompt. The token that
        // the app chose travels in the REGISTER broadcast and is used to address the endpoint
        // answer.
        install(DIST);
        run("bindSession", "{\"sessionId\":\"s1\"}");
        assertEquals(true, run("register", VAPID).data.opt("registered"));
        String token = sent("REGISTER").getStringExtra("token");
        answer("NEW_ENDPOINT", token, "endpoint", "https://push.example/e1");
        return token;
    }

    byte[] encrypt(String json) throws Exception {
        // Reads the subscription's public key and auth secret from status, URL-safe Base64 decodes
        // them, and encrypts the JSON as a Web Push message to that subscription.
        JSObject status = run("status", "{}").data;
        return new WebPushHybridEncrypt.Builder()
                .withRecipientPublicKey(Base64.urlSafeDecode(status.getString("p256dh")))
                .withAuthSecret(Base64.urlSafeDecode(status.getString("auth")))
                .build().encrypt(json.getBytes(UTF_8), null);
    }

    @Test
    public void registerThenEncryptedMessageShowsNotification() throws Exception {
        String token = registerWithEndpoint();
        Intent register = sent("REGISTER");
        assertEquals(DIST, register.getPackage());
        assertEquals("BVapidKey", register.getStringExtra("vapid"));
        assertEquals(app.getPackageName(), register.getStringExtra("application"));
        // The VAPID key is stored on the registration row found by token. find returns the
        // selected columns of the matching row.
        assertEquals("BVapidKey", new PushStore(app).find("SELECT vapid FROM registrations WHERE token = ?", token)[0]);

        JSObject status = run("status", "{}").data;
        assertEquals("granted", status.getString("permission"));
        assertEquals(DIST, status.getString("distributor"));
        assertEquals(DIST, status.getJSONArray("distributors").get(0));
        assertEquals("https://push.example/e1", status.getString("endpoint"));

        // An encrypted message for the bound session s1 shows a notification. Its link carries the
        // message url as path and s1 as push_session, the value MainActivity compares with the
        // stored session.
        answer("MESSAGE", token, "bytes", encrypt("{\"session_id\":\"s1\",\"title\":\"Build done\",\"url\":\"/chat?with=7\"}"));
        Notification shown = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Build done", shown.extras.getString(Notification.EXTRA_TITLE));
        Uri link = shadowOf(shown.contentIntent).getSavedIntent().getData();
        assertEquals("/chat?with=7", link.getQueryParameter("path"));
        assertEquals("s1", link.getQueryParameter("push_session"));
    }

    @Test
    public void bindSessionCancelsNotificationsOnlyForAnotherSession() {
        run("bindSession", "{\"sessionId\":\"s1\"}");
        nm.notify(5, new Notification.Builder(app, "c").setSmallIcon(android.R.drawable.ic_dialog_info).build());
        // Binding the same session again keeps the existing notification.
        assertTrue(run("bindSession", "{\"sessionId\":\"s1\"}").resolved);
        assertEquals(1, shadowOf(nm).size());
        // Binding a different session cancels the notifications and stores the new session.
        run("bindSession", "{\"sessionId\":\"s2\"}");
        assertEquals(0, shadowOf(nm).size());
        assertEquals("s2", app.getSharedPreferences("agenticos.push", 0).getString("session", null));
    }

    @Test
    public void openSettingsOpensThisAppsNotificationSettings() {
        assertTrue(run("openSettings", "{}").resolved);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, opened.getAction());
        assertEquals(app.getPackageName(), opened.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void unregisterRemovesDefaultInstanceAndKeepsOthers() throws Exception {
        String token = registerWithEndpoint();
        // A second instance, "other", is registered directly through the helper, so the test can
        // show that unregister removes only the default instance.
        UnifiedPushHelper.register(app, "other", "BVapidKey");
        assertTrue(run("unregister", "{}").resolved);

        // UNREGISTER goes to the same distributor and carries the default instance's token.
        Intent unregister = sent("UNREGISTER");
        assertEquals(DIST, unregister.getPackage());
        assertEquals(token, unregister.getStringExtra("token"));
        PushStore store = new PushStore(app);
        // In both tables the default instance's rows are gone, so find returns null for them,
        // while the rows for "other" remain.
        for (String table : new String[] {"registrations", "keys"}) {
            assertNull(store.find("SELECT instance FROM " + table + " WHERE instance = ?", "default"));
            assertEquals("other", store.find("SELECT instance FROM " + table + " WHERE instance = ?", "other")[0]);
        }
        // Every push preference is removed, yet the distributor choice survives, and status shows
        // no endpoint.
        assertTrue(app.getSharedPreferences("agenticos.push", 0).getAll().isEmpty());
        JSObject status = run("status", "{}").data;
        assertEquals(DIST, status.getString("distributor"));
        assertFalse(status.has("endpoint"));
    }

    @Test
    public void distributorChoice() {
        // With no distributor installed, register resolves false and sends no REGISTER.
        assertEquals(false, run("register", VAPID).data.opt("registered"));
        assertNull(sent("REGISTER"));

        // The app's own package, when it is the only distributor installed, is chosen and receives
        // REGISTER.
        install(app.getPackageName());
        assertEquals(true, run("register", VAPID).data.opt("registered"));
        assertEquals(app.getPackageName(), sent("REGISTER").getPackage());

        // With the saved choice cleared and both the app's package and org.x installed, register
        // saves org.x as the distributor.
        UnifiedPushHelper.saveDistributor(app, null);
        install("org.x");
        run("register", VAPID);
        assertEquals("org.x", UnifiedPushHelper.getDistributor(app));

        // With a third candidate installed, no saved choice and no link handler, register resolves
        // false and saves nothing.
        UnifiedPushHelper.saveDistributor(app, null);
        install("org.y");
        assertEquals(false, run("register", VAPID).data.opt("registered"));
        assertNull(UnifiedPushHelper.getDistributor(app));

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("unifiedpush://link"));
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = "org.y";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(link, handler);
        assertEquals(true, run("register", VAPID).data.opt("registered"));
        assertEquals("org.y", sent("REGISTER").getPackage());

        // The system's chooser: LinkActivity asks the link activity and answers with its choice.
        UnifiedPushHelper.saveDistributor(app, null);
        // When the link resolves to the "android" package, the system's chooser, no single handler
        // exists. register then starts LinkActivity and stays unresolved.
        handler.activityInfo.packageName = "android";
        Invoke pending = run("register", VAPID);
        assertFalse(pending.resolved);
        ActivityController<LinkActivity> linkActivity =
                Robolectric.buildActivity(LinkActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        ShadowActivity shadowLink = shadowOf(linkActivity.get());
        // The chooser's answer names the distributor through the creator package of a
        // PendingIntent. setCreatorPackage makes that creator org.x.
        PendingIntent pi = PendingIntent.getBroadcast(app, 0, new Intent("x"), PendingIntent.FLAG_IMMUTABLE);
        shadowOf(pi).setCreatorPackage("org.x");
        // Delivering the result completes the pending register: it resolves true and sends
        // REGISTER to org.x.
        shadowLink.receiveResult(shadowLink.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("pi", pi));
        assertEquals(true, pending.data.opt("registered"));
        assertEquals("org.x", sent("REGISTER").getPackage());
    }

    // The system's answer to the permission prompt, delivered as the result of its activity.
    void answerPermission(int result) {
        // Answers the permission request activity with parallel arrays of names and results, in
        // the form in which the system reports them.
        ShadowActivity shadow = shadowOf(activity);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[] {Manifest.permission.POST_NOTIFICATIONS})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[] {result}));
    }

    @Test
    public void deniedPermissionResolvesUnregistered() {
        // With the permission denied and notifications disabled, but no prompt answered yet,
        // status reports undetermined.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        shadowOf(nm).setNotificationsEnabled(false);
        install(DIST);
        assertEquals("undetermined", run("status", "{}").data.optString("permission"));

        // register asks only for POST_NOTIFICATIONS and waits for the answer.
        Invoke invoke = run("register", VAPID);
        assertArrayEquals(new String[] {Manifest.permission.POST_NOTIFICATIONS},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // A denial resolves register false, sends nothing, and status then reports denied.
        answerPermission(PackageManager.PERMISSION_DENIED);
        assertEquals(false, invoke.data.opt("registered"));
        assertNull(sent("REGISTER"));
        assertEquals("denied", run("status", "{}").data.optString("permission"));

        // Granted on the next prompt, the registration goes on.
        invoke = run("register", VAPID);
        // The grant is made both on the shadow application and in the delivered result, so later
        // permission checks agree with the answer.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        answerPermission(PackageManager.PERMISSION_GRANTED);
        assertEquals(true, invoke.data.opt("registered"));
        assertEquals(DIST, sent("REGISTER").getPackage());
    }

    @Test
    public void messageAndEventRules() throws Exception {
        String token = registerWithEndpoint();
        // These answers reach a push service that is already running.
        service = Robolectric.buildService(PushMessagingService.class).create();
        // A message for another session (s2) and a plain, unencrypted message are both dropped, so
        // no notification appears.
        answer("MESSAGE", token, "bytes", encrypt("{\"session_id\":\"s2\",\"title\":\"Other\"}"));
        answer("MESSAGE", token, "bytes", "{\"session_id\":\"s1\",\"title\":\"Plain\"}".getBytes(UTF_8));
        assertEquals(0, shadowOf(nm).size());

        // A url beginning with "//" names another host. The link falls back to /dashboard, and the
        // missing title becomes "New message".
        answer("MESSAGE", token, "bytes", encrypt("{\"session_id\":\"s1\",\"url\":\"//evil.example/x\"}"));
        Notification shown = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("New message", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("/dashboard", shadowOf(shown.contentIntent).getSavedIntent().getData().getQueryParameter("path"));

        // A registration failure is reported through status with its reason, and the endpoint is
        // dropped.
        answer("REGISTRATION_FAILED", token, "reason", "VAPID_REQUIRED");
        JSObject status = run("status", "{}").data;
        assertEquals("VAPID_REQUIRED", status.optString("failed"));
        assertFalse(status.has("endpoint"));

        // A new endpoint followed by UNREGISTERED clears both the endpoint and the failure reason.
        answer("NEW_ENDPOINT", token, "endpoint", "https://push.example/e2");
        answer("UNREGISTERED", token, "x", "x");
        status = run("status", "{}").data;
        assertFalse(status.has("endpoint") || status.has("failed"));

        // A partial subscription is left out of status.
        app.getSharedPreferences("agenticos.push", 0).edit().putString("endpoint", "e").putString("p256dh", "k").commit();
        assertFalse(run("status", "{}").data.has("endpoint"));
    }

    @Test
    public void legacyConnectorPrefsMoveIntoStoreOnFirstOpen() {
        // Old connector preferences use "instance/" key prefixes for the token and the VAPID key,
        // together with a distributor and an instance set.
        app.getSharedPreferences("unifiedpush.connector", 0).edit()
                .putString("unifiedpush.distributor", DIST)
                .putStringSet("unifiedpush.instances", Collections.singleton("default"))
                .putString("default/unifiedpush.connector", "legacy-token")
                .putString("default/unifiedpush.vapid", "BVapidKey").commit();
        install(DIST);
        // The first status call moves these values into the store and empties the old preference
        // file.
        assertEquals(DIST, run("status", "{}").data.optString("distributor"));
        assertTrue(app.getSharedPreferences("unifiedpush.connector", 0).getAll().isEmpty());

        // The migrated token is still recognised. Its endpoint answer produces a full
        // subscription, with keys, in status.
        answer("NEW_ENDPOINT", "legacy-token", "endpoint", "https://push.example/old");
        JSObject status = run("status", "{}").data;
        assertEquals("https://push.example/old", status.optString("endpoint"));
        assertTrue(status.has("p256dh"));
    }
}
