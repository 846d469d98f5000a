/*
 * Barcode scanner setup (DispatchTask kind 3, DispatchRunnable kind 2) and the
 * rule-bearing cases of DispatchTask / DispatchRunnable, each run on inputs of its own types.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.Size;
import android.view.SurfaceView;

import app.tauri.barcodescanner.BarcodeScannerPlugin;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class DispatchCasesTest {
    @Test
    public void barcodeSetupMasksFormatsAndBindsCameraOnUiThread() throws Exception {
        // Robolectric's setup() takes the activity through create, start and resume, so it is
        // ready to be handed to the plugin.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BarcodeScannerPlugin plugin = new BarcodeScannerPlugin(activity);
        try {
            // previewView is still null here, so configuring is expected to throw with the generic
            // message checked below.
            new DispatchTask(3, plugin, new ArrayList<>()).run();
            fail();
        } catch (Exception e) {
            assertEquals("Something went wrong configuring the BarcodeScanner", e.getMessage());
        }
        // The vibrator is assigned even though configuring failed, while the scanner stays unset.
        assertTrue(plugin.vibrator != null && plugin.scanner == null);

        // Any non-null object is enough as the preview for configuring to go ahead.
        plugin.previewView = new Object();
        // The scanner's formats field is the bitwise OR of the listed values: an empty list gives
        // 0, and 1 | 256 | 16 = 273.
        List<?>[] lists = {Arrays.asList(), Arrays.asList(256), Arrays.asList(1, 256, 16)};
        int[] masks = {0, 256, 273};
        for (int i = 0; i < masks.length; i++) {
            new DispatchTask(3, plugin, new ArrayList<>(lists[i])).run();
            assertEquals(masks[i], plugin.scanner.options.formats);
        }

        // The future is completed before the runnable sees it, so kind 2 finds the provider ready.
        PendingFuture future = new PendingFuture();
        CameraProviderInstance provider = new CameraProviderInstance();
        future.complete(provider);
        // The runnable runs on its own thread, and join makes sure it has finished before the
        // checks.
        Thread worker = new Thread(new DispatchRunnable(future, plugin, "front", 2));
        worker.start();
        worker.join();
        // The provider is stored on the worker thread at once, but binding it to the activity is
        // left for the main looper, so the owner is still null.
        assertSame(provider, plugin.cameraProvider);
        assertNull(provider.owner);
        // Running the tasks posted to the main looper performs the bind, after which the activity
        // owns the provider.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(activity, provider.owner);
        assertEquals(0, provider.lensFacing);
        // A second run on the same completed future with "back" changes the lens facing to 1
        // without another idle.
        new DispatchRunnable(future, plugin, "back", 2).run();
        assertEquals(1, provider.lensFacing);
    }

    @Test
    public void listenersUseCasesReleaseAndSurfaceRequests() throws Exception {
        CaptureResultHolder results = new CaptureResultHolder();
        // A one-element array lets the lambdas increment a shared count.
        int[] calls = {0};
        // done1/done2 count the call and report true (finished), keep1/keep2 report false.
        CaptureResultListener done1 = r -> ++calls[0] > 0, done2 = r -> ++calls[0] > 0;
        CaptureResultListener keep1 = r -> ++calls[0] < 0, keep2 = r -> ++calls[0] < 0;
        results.listeners.addAll(Arrays.asList(done1, keep1, done2, keep2));
        // Kind 6 calls each of the four listeners once and drops those that return true.
        new DispatchTask(6, results, null).run();
        assertEquals(4, calls[0]);
        // The listeners compare equal to a HashSet, so order plays no part and only the two
        // false-returning listeners remain.
        assertEquals(new HashSet<>(Arrays.asList(keep1, keep2)), results.listeners);

        UseCaseController control = new UseCaseController();
        for (String name : new String[] {"preview", "analysis", "capture"}) {
            UseCaseState state = new UseCaseState();
            // Only "analysis" starts unattached; all three start active.
            state.attached = !name.equals("analysis");
            state.active = true;
            control.attachState.states.put(name, state);
        }
        // An attached use case is kept but made inactive, while an unattached one is removed from
        // the states entirely.
        new DispatchTask(9, control, "preview").run();
        new DispatchTask(9, control, "analysis").run();
        // The states keep insertion order, so "preview" still comes before "capture".
        assertEquals(Arrays.asList("preview", "capture"), new ArrayList<>(control.attachState.states.keySet()));
        assertFalse(control.attachState.states.get("preview").active);
        // Only "capture", the one entry still both attached and active, is left in the session
        // list.
        assertEquals(Arrays.asList("capture"), control.sessionUseCases);

        CameraState cameras = new CameraState();
        CameraControl first = new CameraControl(), last = new CameraControl();
        cameras.cameras.addAll(Arrays.asList(first, last));
        Callback release = new Callback();
        Completer released = new Completer(release);
        // The callback and the completer refer to each other, as the release pair expects.
        release.future = released;
        cameras.releaseCallback = release;
        cameras.releaseFuture = released;
        // Processing the first of two cameras leaves the release pending and the callback in
        // place.
        new DispatchTask(13, cameras, first).run();
        assertFalse(released.isDone());
        assertSame(release, cameras.releaseCallback);
        // Only after the last camera is processed does the future complete with null and both
        // release fields get cleared.
        new DispatchTask(13, cameras, last).run();
        assertTrue(released.isDone() && released.get() == null);
        assertTrue(cameras.releaseCallback == null && cameras.releaseFuture == null);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SurfaceProvider surfaces = new SurfaceProvider(new SurfaceView(activity));
        SurfaceViewImpl impl = surfaces.impl;
        // A close is marked as pending before the first surface request arrives.
        impl.pendingClose = true;
        SurfaceConfig closing = new SurfaceConfig(new Size(1920, 1080), true);
        // With a null completer, kind 14 clears the pending close, closes the config and completes
        // its deferrable, and stores no config.
        new DispatchRunnable(surfaces, closing, null, 14).run();
        assertFalse(impl.pendingClose);
        assertTrue(closing.closed && closing.deferrable.isDone());
        assertNull(impl.surfaceConfig);
        SurfaceConfig next = new SurfaceConfig(new Size(640, 480), true);
        // An empty anonymous subclass is enough, since only its identity is checked.
        CompleterCallback completer = new CompleterCallback() {};
        // A request with a completer is stored together with its completer and size, is left open,
        // and does not yet mark the surface ready.
        new DispatchRunnable(surfaces, next, completer, 14).run();
        assertTrue(impl.surfaceConfig == next && impl.completer == completer && !next.closed);
        assertEquals(new Size(640, 480), impl.surfaceSize);
        assertFalse(impl.surfaceReady);
    }

    @Test
    public void liveDataRegistry() {
        Wrapper wrapper = new Wrapper();
        List<Object> seen = new ArrayList<>();
        // The wrapper gets a permanent observer, so sources added to it are observed from the
        // start.
        wrapper.observeForever(seen::add);
        Source a = new Source(), b = new Source();
        a.value = "a0";
        // Kind 27 registers the source with the wrapper; "a0" reaches the observer because a
        // already held a value when it was added.
        new DispatchTask(27, wrapper, a).run();
        new DispatchTask(27, wrapper, b).run();
        Registry registry = wrapper.sources;
        assertEquals(2, registry.size);
        // The registry is a doubly linked list in insertion order, with a first and b last.
        assertTrue(registry.first.key == a && registry.last.key == b);
        assertTrue(registry.first.next == registry.last && registry.last.previous == registry.first);
        // b had no value when added, so it contributes only after setValue.
        b.setValue("b1");
        assertEquals(Arrays.asList("a0", "b1"), seen);
        try {
            // Adding a again throws, and the registry size and a's single observer are left
            // unchanged.
            new DispatchTask(27, wrapper, a).run();
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("This source was already added with the different observer", e.getMessage());
        }
        assertEquals(2, registry.size);
        assertEquals(1, a.observers.size());
        Wrapper idle = new Wrapper();
        Source c = new Source();
        // With no observer on the wrapper, the source is registered but not subscribed.
        new DispatchTask(27, idle, c).run();
        assertTrue(idle.sources.first.key == c && c.observers.isEmpty());
    }

    @Test
    public void emojiFontOnlyFromSystemProvider() throws Exception {
        // Slot 0 holds the last failure message, and slot 1 holds the name of the thread that
        // delivered a font.
        Object[] emoji = new Object[2];
        CompatCallback callback = new CompatCallback() {
            @Override public void onLoaded(Typeface font) { emoji[1] = font == null ? null : Thread.currentThread().getName(); }
            @Override public void onFailure(Throwable error) { emoji[0] = error.getMessage(); }
        };
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        ProviderInfo provider = new ProviderInfo();
        // The authority and the package name are both "fonts", matching the package installed
        // below.
        provider.authority = provider.packageName = "fonts";
        provider.name = EmojiFonts.class.getName();
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = "fonts";
        pkg.signatures = new Signature[] {new Signature("0123")};
        pm.installPackage(pkg);
        pm.addOrUpdateProvider(provider);
        // Creating the provider with this ProviderInfo attaches it to that authority.
        Robolectric.buildContentProvider(EmojiFonts.class).create(provider);
        // A font from Robolectric's own jar, copied out so the provider can open it as a file.
        EmojiFonts.font = File.createTempFile("emoji", ".ttf");
        Files.write(EmojiFonts.font.toPath(), getClass().getResourceAsStream("/fonts/AndroidClock.ttf").readAllBytes());
        // No provider answers the action, then one outside the system apps: both are none. A system
        // app's provider then serves its font, handed on by the loader thread.
        for (int i = 0; i < 3; i++) {
            // From the second pass on, the provider answers the LOAD_EMOJI_FONT action.
            if (i == 1) {
                pm.addIntentFilterForProvider(new ComponentName("fonts", provider.name), new IntentFilter("androidx.content.action.LOAD_EMOJI_FONT"));
            }
            if (i == 2) {
                // The third pass marks the package as a system app.
                pkg.applicationInfo.flags |= ApplicationInfo.FLAG_SYSTEM;
            }
            // A single-thread pool whose thread is named "loader", so onLoaded records that name.
            ThreadPoolExecutor pool = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), r -> new Thread(r, "loader"));
            new DispatchRunnable(new EmojiContext(activity), callback, pool, 10).run();
            // awaitTermination returns true only once the pool has been shut down, so the load
            // must shut it down when finished; the wait also completes the callbacks before the
            // checks.
            assertTrue(pool.awaitTermination(5, TimeUnit.SECONDS));
            assertEquals(i == 2 ? null : "EmojiCompat font provider not available on this device.", emoji[0]);
            // The message is cleared so each pass checks only its own outcome.
            emoji[0] = null;
        }
        assertEquals("loader", emoji[1]);
    }

    /**
     * Answers every query with one row whose _id is 1 and serves the same font file for every URI.
     */
    public static class EmojiFonts extends ContentProvider {
        /**
         * Static, so the test can set the file after the provider has been created.
         */
        static File font;

        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"_id"});
            cursor.addRow(new Object[] {1});
            return cursor;
        }

        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opened read-only, which is all a font load needs.
            return ParcelFileDescriptor.open(font, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }
}
