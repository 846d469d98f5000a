/*
 * Handles a front-end request to pin an agent. It decodes the agent's base64 PNG face and builds a
 * shortcut whose one intent opens MainActivity at a deep link to that agent's chat. It publishes
 * that shortcut as a dynamic shortcut when the launcher allows it, then writes the face to
 * app-private storage. Next it rewrites the JSON list of up to 8 pinned agents in
 * SharedPreferences and re-renders PinnedAgentsWidget, so the widget always reads after the write.
 * Last, it asks for a home-screen pin and resolves with whether pin requests are supported; any
 * exception, checked or not, leaves through rethrow.
 */
package com.mivalio.chamos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.core.graphics.drawable.IconCompat;

import app.tauri.annotation.Command;
import app.tauri.annotation.TauriPlugin;
import app.tauri.plugin.Invoke;
import app.tauri.plugin.JSObject;
import app.tauri.plugin.Plugin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AgentShortcut;
import unnamed.ApiCompat;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import unnamed.CollectionUtils;
import unnamed.DynamicShortcuts;
import unnamed.Requirements;
import unnamed.ShortcutRanks;
import unnamed.ShortcutStores;
import unnamed.ShortcutSupport;
import unnamed.WidgetUpdater;

// A Tauri plugin that pins an agent to the launcher as a shortcut opening its chat,
// and keeps the most recent pins for PinnedAgentsWidget.
@TauriPlugin
public final class PinShortcutPlugin extends Plugin {
    /**
     * Kept as the only Context pin uses: for system services, file storage, preferences and as the
     * package of the shortcut's explicit intent.
     */
    public final Activity activity;

    public PinShortcutPlugin(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Command
    public final void pin(Invoke invoke) {
        try {
            // The arguments are read as PinArgs; getId() feeds the shortcut id, the deep link, the
            // face file name and the stored widget entry, and getName() feeds both labels and the
            // entry's name.
            PinArgs args = invoke.parseArgs(PinArgs.class);
            // A string that is not valid base64 makes Base64.decode throw
            // IllegalArgumentException, which leaves pin through rethrow rather than through
            // invoke.reject.
            byte[] pngBytes = Base64.decode(args.getIcon(), Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(pngBytes, 0, pngBytes.length);
            // decodeByteArray returns null when the bytes are not a decodable image, so the invoke
            // is rejected before any shortcut, file or preference is touched.
            if (bitmap == null) {
                invoke.reject("The agent's face is not an image.", null);
                return;
            }

            Uri chatUri = new Uri.Builder()
                    .scheme("agenticos")
                    .authority("activity")
                    .path("/open")
                    .appendQueryParameter("path", "/chat?with=" + args.getId())
                    .build();
            Context context = activity;
            AgentShortcut shortcut = new AgentShortcut();
            shortcut.context = context;
            // The id depends only on the agent id, so pinning the same agent twice targets the
            // same shortcut id instead of adding a second one.
            shortcut.id = "agent-" + args.getId();
            shortcut.label = args.getName();
            shortcut.longLabel = args.getName();
            // Type 5 is the adaptive-bitmap kind, the one the legacy path below flattens with
            // createLegacyIconFromAdaptiveIcon; mObj1 holds the decoded face.
            IconCompat faceIcon = new IconCompat(5);
            faceIcon.mObj1 = bitmap;
            shortcut.icon = faceIcon;
            // The intent names MainActivity explicitly, so only that activity receives the deep
            // link when the shortcut is tapped.
            shortcut.intents = new Intent[] {new Intent(Intent.ACTION_VIEW, chatUri, context, MainActivity.class)};
            if (TextUtils.isEmpty(shortcut.label)) {
                Requirements.fail("Shortcut must have a non-empty label");
                return;
            }
            if (shortcut.intents == null || shortcut.intents.length == 0) {
                Requirements.fail("Shortcut must have an intent");
                return;
            }

            // Publish it as a dynamic shortcut as well, unless the launcher allows
            // none or (below API 30) is rate limiting.
            int sdk = Build.VERSION.SDK_INT;
            int maxShortcuts;
            // ShortcutManager exists only from API 25; older devices are treated as having a cap
            // of 5.
            if (sdk >= Build.VERSION_CODES.N_MR1) {
                maxShortcuts = context.getSystemService(ShortcutManager.class).getMaxShortcutCountPerActivity();
            } else {
                maxShortcuts = 5;
            }
            publish:
            if (maxShortcuts != 0) {
                // Through API 29, an icon of type 6 or 4 is read from its stream and re-wrapped as
                // a bitmap, 6 becoming 5 and 4 becoming 1, so an adaptive icon stays adaptive; a
                // missing stream or undecodable image leaves the icon unchanged.
                if (sdk <= Build.VERSION_CODES.Q) {
                    // URI icons are decoded into bitmap icons here.
                    IconCompat currentIcon = shortcut.icon;
                    if (currentIcon != null) {
                        int iconType = currentIcon.mType;
                        if (iconType == 6 || iconType == 4) {
                            InputStream iconStream = currentIcon.getUriInputStream(context);
                            if (iconStream != null) {
                                Bitmap decoded = BitmapFactory.decodeStream(iconStream);
                                if (decoded != null) {
                                    IconCompat converted;
                                    if (iconType == 6) {
                                        converted = new IconCompat(5);
                                        converted.mObj1 = decoded;
                                    } else {
                                        converted = new IconCompat(1);
                                        converted.mObj1 = decoded;
                                    }
                                    shortcut.icon = converted;
                                }
                            }
                        }
                    }
                }
                // From API 30, pushDynamicShortcut adds or updates the shortcut and makes room
                // itself when the cap is reached; API 25 to 29 need the manual steps below.
                if (sdk >= Build.VERSION_CODES.R) {
                    context.getSystemService(ShortcutManager.class).pushDynamicShortcut(shortcut.toShortcutInfo());
                } else if (sdk >= Build.VERSION_CODES.N_MR1) {
                    ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
                    if (shortcutManager.isRateLimitingActive()) {
                        break publish;
                    }
                    List<ShortcutInfo> dynamicShortcuts = shortcutManager.getDynamicShortcuts();
                    // At the cap, one shortcut, the one ShortcutRanks.highestRankId picks, is
                    // removed first; e.g. with a cap of 5 and 5 present, one goes and the new one
                    // makes 5 again.
                    if (dynamicShortcuts.size() >= maxShortcuts) {
                        shortcutManager.removeDynamicShortcuts(
                                Arrays.asList(new String[] {ShortcutRanks.highestRankId(dynamicShortcuts)}));
                    }
                    DynamicShortcuts.add(shortcutManager, Arrays.asList(new ShortcutInfo[] {shortcut.toShortcutInfo()}));
                }
                ShortcutStores.getStore(context);
                try {
                    ArrayList<AgentShortcut> savedShortcuts = new ArrayList<>();
                    if (savedShortcuts.size() >= maxShortcuts) {
                        String[] evictIds = new String[1];
                        int highestRank = -1;
                        String evictId = null;
                        for (int i = 0; i < savedShortcuts.size(); i++) {
                            AgentShortcut saved = savedShortcuts.get(i);
                            if (saved.rank > highestRank) {
                                evictId = saved.id;
                                highestRank = saved.rank;
                            }
                        }
                        evictIds[0] = evictId;
                        Arrays.asList(evictIds);
                    }
                    Arrays.asList(new AgentShortcut[] {shortcut});
                } catch (Exception e) {
                    // A failing saver doesn't stop the shortcut.
                } finally {
                    Iterator listeners = ShortcutStores.getListeners(context).iterator();
                    if (listeners.hasNext()) {
                        if (listeners.next() == null) {
                            Collections.singletonList(shortcut);
                            throw null;
                        }
                        WidgetUpdater.unsupported();
                        return;
                    }
                    ShortcutSupport.reportShortcutUsed(context, shortcut.id);
                }
            }

            // Persist the agent's face and metadata so the widget has something to
            // render, then keep the 8 most recent in the "agenticos.pinned"
            // SharedPreferences that PinnedAgentsWidget reads.
            String id = args.getId();
            String name = args.getName();
            // Faces live in a pinned directory under the app's private files; mkdirs does nothing
            // when the directory already exists.
            File facesDir = new File(context.getFilesDir(), "pinned");
            facesDir.mkdirs();
            StringBuilder safeInner = new StringBuilder();
            // Letters, digits and '-' are kept and any other character becomes '_' and its four
            // hex digits, so the file name has no path separators or dots and two ids never share
            // a face; e.g. id "a/b.c" becomes "a_002fb_002ec.png".
            for (int i = 0; i < id.length(); i++) {
                char c = id.charAt(i);
                if (Character.isLetterOrDigit(c) || c == '-') {
                    safeInner.append(c);
                } else {
                    safeInner.append(String.format("_%04x", (int) c));
                }
            }
            String safe = safeInner.append(".png").toString();
            File face = new File(facesDir, safe);
            // Overwrites any earlier face for the same id; if the write throws, closeFinally
            // closes the stream and the exception continues, otherwise the stream is closed just
            // after.
            FileOutputStream out = new FileOutputStream(face);
            try {
                out.write(pngBytes);
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    CloseableKt.closeFinally(out, e);
                }
            }
            out.close();
            // The stored list is newest first, and any entry with this id is dropped, so a re-pin
            // moves the agent to the front instead of listing it twice.
            List<PinnedAgent> agents = PinnedAgentsWidget.Companion.loadPinnedAgents(context);
            ArrayList<PinnedAgent> updatedAgents = new ArrayList<PinnedAgent>();
            for (PinnedAgent agent : agents) {
                if (!agent.id.equals(id)) {
                    updatedAgents.add(agent);
                }
            }
            // The new agent is put first; e.g. with 8 stored agents, none of them this one, the
            // list grows to 9, the ninth one's face file is deleted and the first 8 are kept.
            List<PinnedAgent> allSorted = CollectionUtils.plus(
                    (Collection) CollectionsKt.listOf(new PinnedAgent(id, name, face)), updatedAgents);
            for (PinnedAgent evicted : (List<PinnedAgent>) CollectionUtils.drop(allSorted, 8)) {
                evicted.face.delete();
            }
            List<PinnedAgent> pinnedAgents = (List<PinnedAgent>) CollectionUtils.take(allSorted, 8);
            JSONArray arr = new JSONArray();
            for (PinnedAgent p : pinnedAgents) {
                arr.put(
                        new JSONObject()
                                .put("id", p.id)
                                .put("name", p.name)
                                .put("face", p.face.getPath()));
            }
            // apply writes to disk in the background but updates the in-memory preferences at
            // once, so refreshWidgets on the next line already reads the new list.
            context
                    .getSharedPreferences("agenticos.pinned", Context.MODE_PRIVATE)
                    .edit()
                    .putString("agents", arr.toString())
                    .apply();
            // Re-renders every placed widget now rather than waiting for the system's next update.
            PinnedAgentsWidget.Companion.refreshWidgets(context);

            // The home-screen pin itself: ShortcutManager on 26+, the launcher's
            // install broadcast below that.
            boolean pinned = ShortcutSupport.isRequestPinShortcutSupported(context);
            // pinned only reports that pin requests are supported, not that the user accepted one;
            // the widget and preferences are updated either way.
            if (pinned) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ApiCompat.requestPinShortcut(context.getSystemService(ShortcutManager.class), shortcut.toShortcutInfo());
                } else if (ShortcutSupport.isRequestPinShortcutSupported(context)) {
                    Intent installIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
                    Intent[] shortcutIntents = shortcut.intents;
                    // The broadcast carries only the last intent of the array, here the single
                    // deep-link intent, plus the label as plain text.
                    installIntent
                            .putExtra("android.intent.extra.shortcut.INTENT", shortcutIntents[shortcutIntents.length - 1])
                            .putExtra("android.intent.extra.shortcut.NAME", shortcut.label.toString());
                    IconCompat shortcutIcon = shortcut.icon;
                    if (shortcutIcon != null) {
                        Context iconContext = shortcut.context;
                        if (shortcutIcon.mType == 2) {
                            // Re-resolve a resource icon's id from its full name.
                            Object resource = shortcutIcon.mObj1;
                            if (resource != null) {
                                String fullName = (String) resource;
                                if (fullName.contains(":")) {
                                    String typeAndName = fullName.split(":", -1)[1];
                                    String resType = typeAndName.split("/", -1)[0];
                                    String resName = typeAndName.split("/", -1)[1];
                                    String resPackage = fullName.split(":", -1)[0];
                                    if ("0_resource_name_obfuscated".equals(resName)) {
                                        Log.i("IconCompat",
                                                "Found obfuscated resource, not trying to update resource id for it");
                                    } else {
                                        String iconPackage = shortcutIcon.getResPackage();
                                        Resources resources;
                                        if ("android".equals(iconPackage)) {
                                            resources = Resources.getSystem();
                                        } else {
                                            PackageManager packageManager = iconContext.getPackageManager();
                                            try {
                                                ApplicationInfo applicationInfo =
                                                        packageManager.getApplicationInfo(iconPackage,
                                                                PackageManager.MATCH_UNINSTALLED_PACKAGES);
                                                if (applicationInfo != null) {
                                                    resources = packageManager.getResourcesForApplication(applicationInfo);
                                                } else {
                                                    resources = null;
                                                }
                                            } catch (PackageManager.NameNotFoundException e) {
                                                Log.e("IconCompat", "Unable to find pkg=" + iconPackage + " for icon", e);
                                                resources = null;
                                            }
                                        }
                                        int identifier = resources.getIdentifier(resName, resType, resPackage);
                                        if (shortcutIcon.mInt1 != identifier) {
                                            Log.i("IconCompat", "Id has changed for " + iconPackage + " " + fullName);
                                            shortcutIcon.mInt1 = identifier;
                                        }
                                    }
                                }
                            }
                        }
                        // Bitmap icons (1) go as a bitmap extra and adaptive ones (5) are
                        // flattened to a legacy bitmap first; resource icons (2) go as a
                        // ShortcutIconResource from the owning package; any other type reaches
                        // Requirements.fail before a broadcast is sent.
                        int iconType = shortcutIcon.mType;
                        if (iconType == 1) {
                            installIntent.putExtra("android.intent.extra.shortcut.ICON", (Bitmap) shortcutIcon.mObj1);
                        } else if (iconType == 2) {
                            try {
                                installIntent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE",
                                        Intent.ShortcutIconResource.fromContext(
                                                iconContext.createPackageContext(shortcutIcon.getResPackage(), 0),
                                                shortcutIcon.mInt1));
                            } catch (PackageManager.NameNotFoundException e) {
                                throw new IllegalArgumentException("Can't find package " + shortcutIcon.mObj1, e);
                            }
                        } else if (iconType == 5) {
                            installIntent.putExtra("android.intent.extra.shortcut.ICON",
                                    IconCompat.createLegacyIconFromAdaptiveIcon((Bitmap) shortcutIcon.mObj1, true));
                        } else {
                            Requirements.fail("Icon type not supported for intent shortcuts");
                            return;
                        }
                    }
                    context.sendBroadcast(installIntent);
                }
            }
            // Resolves the invoke with a single boolean field, pinned.
            invoke.resolve(new JSObject().put("pinned", pinned));
        } catch (Throwable thrown) {
            // Checked exceptions from file and JSON work leave pin unchanged rather than wrapped.
            throw rethrow(thrown);
        }
    }

    // Lets checked exceptions pass through without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original exception object is thrown as is; the declared
        // return type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
