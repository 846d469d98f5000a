/*
 * Holds an integer kind and two untyped arguments, and when run casts the arguments to the types
 * that kind expects and performs one small action on them. The actions cover camera sessions and
 * surfaces, listener removal, barcode scanner setup, push registration migration and web view
 * insets. Nothing is shared between cases, and each call to run touches only the two captured
 * objects and the state they reach. Any throwable, checked or not, leaves run unchanged through
 * rethrowUnchecked, so callers see the original exception type.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Vibrator;
import android.util.Log;
import android.util.Size;
import android.view.Surface;
import android.widget.FrameLayout;

import app.tauri.barcodescanner.BarcodeScannerPlugin;

import com.mivalio.chamos.MainActivity;
import com.mivalio.chamos.RustWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

// Runs one of several deferred actions, chosen by kind, on the two captured arguments.
public final class DispatchTask implements Runnable {
    /**
     * Selects the case in run; 0 to 28 have their own cases and every other value falls to the
     * default branch.
     */
    public final int kind;
    /**
     * Meaning depends on kind; the casts in run throw ClassCastException when the object does not
     * match the type that kind expects.
     */
    public final Object arg1;
    public final Object arg2;

    public DispatchTask(int kind, Object arg1, Object arg2) { this.kind = kind; this.arg1 = arg1; this.arg2 = arg2; }

    @Override public final void run() {
        try {
            Object obj = arg1;
            Object obj2 = arg2;
            // Each case casts obj and obj2 to its own types, so the same field can hold unrelated
            // objects for different kinds.
            switch (kind) {
                case 0:
                    QueuedEvent queuedEvent = (QueuedEvent) obj;
                    ((EventHandler) obj2).handle(queuedEvent);
                    return;
                case 1:
                    // The finally block makes release run even when the runnable throws, and the
                    // exception still propagates after release.
                    ReleasableCallback releasableCallback = (ReleasableCallback) obj;
                    Runnable runnable = (Runnable) obj2;
                    try {
                        runnable.run();
                    } finally {
                        releasableCallback.release();
                    }
                    return;
                case 2:
                    FrameLayout frameLayout = (FrameLayout) obj;
                    CardView card = ((CardHolder) obj2).card;
                    // A null card is reported as uninitialized; the throw null after the helper is
                    // reached only if the helper returns, and then raises NullPointerException.
                    if (card == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("card");
                        throw null;
                    }
                    frameLayout.removeView(card);
                    return;
                case 3:
                    BarcodeScannerPlugin barcodeScannerPlugin = (BarcodeScannerPlugin) obj;
                    ArrayList arrayList = (ArrayList) obj2;
                    // The vibrator is fetched before the check on the preview view, so it is set
                    // even when configuration then fails.
                    barcodeScannerPlugin.vibrator = (Vibrator) barcodeScannerPlugin.activity.getSystemService(Context.VIBRATOR_SERVICE);
                    if (barcodeScannerPlugin.previewView != null) {
                        // An empty list builds options with 0; otherwise every requested value is
                        // ORed onto 256.
                        if (!arrayList.isEmpty()) {
                            int size = arrayList.size();
                            int[] requested = new int[size];
                            for (int index = 0; index < size; index++) {
                                // Entries equal to 256 leave a 0 in the array, which adds nothing
                                // to the OR; for [1, 256, 16] the array is [1, 0, 16] and formats
                                // is 256 | 1 | 16 = 273.
                                if (((Number) arrayList.get(index)).intValue() != 256) {
                                    requested[index] = ((Number) arrayList.get(index)).intValue();
                                }
                            }
                            int[] requestedCopy = Arrays.copyOf(requested, size);
                            int length = requestedCopy.length;
                            int formats = 256;
                            for (int index = 0; index < length; index++) {
                                formats |= requestedCopy[index];
                            }
                            barcodeScannerPlugin.scanner = ScannerFactory.create(new BarcodeOptions(formats));
                            return;
                        }
                        barcodeScannerPlugin.scanner = ScannerFactory.create(new BarcodeOptions(0));
                        return;
                    }
                    // Reached only when the preview view is null; the checked exception passes
                    // through the outer catch and leaves run unchanged.
                    throw new Exception("Something went wrong configuring the BarcodeScanner");
                case 4:
                    Camera2Control camera2Control = (Camera2Control) obj;
                    Callback callback = (Callback) obj2;
                    // The returned id is what the waiter listens for, so the listener must be
                    // added after the update is requested.
                    long sessionUpdateId = camera2Control.requestSessionUpdate();
                    Callback callback2 = new Callback();
                    callback2.pending = new PendingFuture();
                    Completer completer = new Completer(callback2);
                    callback2.future = completer;
                    // The tag starts as a placeholder and is replaced with the id text only once
                    // the listener is registered.
                    callback2.tag = DispatchTask.class;
                    try {
                        camera2Control.addCaptureListener(new SessionUpdateWaiter(sessionUpdateId, callback2));
                        callback2.tag = "waitForSessionUpdateId:" + sessionUpdateId;
                    } catch (Exception e) {
                        completer.setException(e);
                    }
                    FutureUtils.propagate(completer, callback);
                    return;
                case 5:
                    Camera2Control controlImpl = (Camera2Control) obj;
                    ControlListener controlListener = (ControlListener) obj2;
                    CallbackSet callbackSet = controlImpl.callbackSet;
                    callbackSet.listeners.remove(controlListener);
                    callbackSet.executors.remove(controlListener);
                    return;
                case 6:
                    CaptureResultHolder captureResultHolder = (CaptureResultHolder) obj;
                    TotalCaptureResult result = (TotalCaptureResult) obj2;
                    HashSet<CaptureResultListener> matched = new HashSet<>();
                    Set<CaptureResultListener> listeners = captureResultHolder.listeners;
                    // Listeners that return true are collected first and removed after the loop,
                    // because removing from the set while iterating it would throw
                    // ConcurrentModificationException.
                    for (CaptureResultListener listener : listeners) {
                        if (listener.onCaptureResult(result)) {
                            matched.add(listener);
                        }
                    }
                    if (!matched.isEmpty()) {
                        listeners.removeAll(matched);
                    }
                    return;
                case 7:
                    ((Dispatcher) obj).dispatch((Event) obj2);
                    return;
                case 8:
                    Surface releasedSurface = (Surface) obj;
                    SurfaceTexture releasedTexture = (SurfaceTexture) obj2;
                    // The Surface is released before the SurfaceTexture it was built on.
                    releasedSurface.release();
                    releasedTexture.release();
                    return;
                case 9:
                    UseCaseController useCaseController = (UseCaseController) obj;
                    String str = (String) obj2;
                    useCaseController.debugLog("Use case " + str + " INACTIVE", null);
                    Map<String, UseCaseState> states = useCaseController.attachState.states;
                    // The entry is dropped only when it is neither active nor attached; an
                    // attached use case keeps its entry with active false.
                    if (states.containsKey(str)) {
                        UseCaseState useCaseState = states.get(str);
                        useCaseState.active = false;
                        if (!useCaseState.attached) {
                            states.remove(str);
                        }
                    }
                    // The capture session is updated in every case, even when no state exists for
                    // the name.
                    useCaseController.updateCaptureSession();
                    return;
                case 10:
                    CameraPresenter cameraPresenter = (CameraPresenter) obj;
                    Callback refreshCallback = (Callback) obj2;
                    try {
                        String[] cameraIds = cameraPresenter.cameraIdSource.getCameraIds();
                        // getClass here and on each id is a null check that throws
                        // NullPointerException.
                        cameraIds.getClass();
                        ArrayList cameraList = new ArrayList<>(cameraIds.length);
                        for (String cameraId : cameraIds) {
                            cameraId.getClass();
                            // Each camera id becomes an item holding a one-element list of that
                            // id.
                            cameraList.add(new CameraListItem(CollectionsKt.listOf(new String[]{cameraId}), null));
                        }
                        Log.d("Camera2PresenceSrc", "[FetchData] Refreshed camera list: " + CollectionUtils.joinToString(cameraList, null, null, 63));
                        cameraPresenter.publish(cameraList, null);
                        refreshCallback.set(cameraList);
                    } catch (CameraException e) {
                        Log.e("Camera2PresenceSrc", "[FetchData] Failed to get camera list for refresh.", e);
                        ErrorResult errorResult = new ErrorResult(e);
                        cameraPresenter.publish(null, errorResult);
                        refreshCallback.setException(errorResult);
                    }
                    return;
                case 11:
                    ((CameraControl) obj).getCameraInfo().getCameraState().removeObserver((StateObserver) obj2);
                    return;
                case 12:
                    ((LiveDataHolder) obj).getLiveData().removeSource((Source) obj2);
                    return;
                case 13:
                    CameraState cameraState = (CameraState) obj;
                    CameraControl cameraControl = (CameraControl) obj2;
                    // Removal and the empty check happen under the same lock, so only the call
                    // that removes the last camera completes the release callback.
                    synchronized (cameraState.lock) {
                        cameraState.cameras.remove(cameraControl);
                        if (cameraState.cameras.isEmpty()) {
                            // Throws NullPointerException if no release callback is set; after
                            // completing it with null, both the callback and future fields are
                            // cleared.
                            cameraState.releaseCallback.getClass();
                            cameraState.releaseCallback.set(null);
                            cameraState.releaseCallback = null;
                            cameraState.releaseFuture = null;
                        }
                    }
                    return;
                case 14:
                    NoopProcessor noopProcessor = (NoopProcessor) obj;
                    Callback doneCallback = (Callback) obj2;
                    CaptureNode captureNode = noopProcessor.captureNode;
                    ResourceState resourceState = captureNode.resourceState;
                    // All four collections and the count are reset together under the lock so no
                    // reader sees a partly cleared state.
                    synchronized (resourceState.lock) {
                        resourceState.pending.clear();
                        resourceState.active.clear();
                        resourceState.completed.clear();
                        resourceState.failed.clear();
                        resourceState.count = 0;
                    }
                    captureNode.pipeline.release();
                    // The executor shutdown and thread quit happen only when a thread exists; the
                    // callback is completed with null either way.
                    if (noopProcessor.thread != null) {
                        Executor executor2 = noopProcessor.executor;
                        if (executor2 instanceof ShutdownExecutor) {
                            ShutdownExecutor shutdownExecutor = (ShutdownExecutor) executor2;
                            synchronized (shutdownExecutor.lock) {
                                // Shutdown is skipped when the delegate is already shut down; the
                                // check and call share the executor's lock.
                                if (!shutdownExecutor.delegate.isShutdown()) {
                                    shutdownExecutor.delegate.shutdown();
                                }
                            }
                        }
                        noopProcessor.thread.quit();
                    }
                    doneCallback.set(null);
                    return;
                case 15:
                    ActivePluginHolder activePluginHolder = (ActivePluginHolder) obj;
                    Session session = (Session) obj2;
                    activePluginHolder.dispatcher.post(new MutexTask(session, activePluginHolder));
                    return;
                case 16:
                    DatabaseHelper databaseHelper = (DatabaseHelper) obj;
                    Context context = (Context) obj2;
                    Endpoint endpoint = databaseHelper.endpoint;
                    PrefsEditor prefsEditor = new PrefsEditor(23, false);
                    SharedPreferences sharedPreferences = context.getSharedPreferences("unifiedpush.connector", Context.MODE_PRIVATE);
                    prefsEditor.preferences = sharedPreferences;
                    String distributor = sharedPreferences.getString("unifiedpush.distributor", null);
                    boolean acknowledged = sharedPreferences.getBoolean("unifiedpush.distributor_ack", false);
                    // The stored distributor is applied only if present, and acknowledged only
                    // when the stored flag is true; both keys are removed afterwards in every
                    // case.
                    if (distributor != null) {
                        endpoint.setDistributor(distributor);
                        if (acknowledged) {
                            endpoint.acknowledge(distributor);
                        }
                    }
                    sharedPreferences.edit().remove("unifiedpush.distributor").remove("unifiedpush.distributor_ack").apply();
                    Info info = endpoint.getInfo();
                    String infoName = info != null ? info.name : null;
                    Registrar registrar = new Registrar(0, databaseHelper, prefsEditor);
                    // Each stored instance has its own keys made from the instance name, a slash
                    // and a fixed suffix.
                    Set<String> stringSet = sharedPreferences.getStringSet("unifiedpush.instances", null);
                    if (stringSet != null) {
                        Iterator<String> it = stringSet.iterator();
                        while (it.hasNext()) {
                            String instance = it.next();
                            String connector = sharedPreferences.getString(String.format("%s/unifiedpush.connector", instance), null);
                            String message = sharedPreferences.getString(String.format("%s/unifiedpush.message", instance), null);
                            String vapid = sharedPreferences.getString(String.format("%s/unifiedpush.vapid", instance), null);
                            // An instance is registered only when both its connector and the
                            // endpoint info name are present; its three keys are removed whether
                            // or not it was registered.
                            if (connector != null && infoName != null) {
                                RegisteredInstance registeredInstance = new RegisteredInstance(instance, message, vapid);
                                registrar.register(new Registration(infoName, connector, registeredInstance));
                            }
                            sharedPreferences.edit().remove(String.format("%s/unifiedpush.connector", instance)).remove(String.format("%s/unifiedpush.vapid", instance)).remove(String.format("%s/unifiedpush.message", instance)).apply();
                        }
                    }
                    // The instance set itself is removed last, after the per-instance keys.
                    sharedPreferences.edit().remove("unifiedpush.instances").apply();
                    return;
                case 17:
                    Camera outputCamera = (Camera) obj;
                    OutputConfig outputConfig = (OutputConfig) obj2;
                    // The surface is requested on the GL executor with a task for when it is no
                    // longer needed, then registered with the renderer and stored by config so it
                    // can be found later.
                    Surface outputSurface = outputConfig.getSurface(outputCamera.glExecutor, new OutputSurfaceTask(1, outputCamera, outputConfig));
                    outputCamera.renderer.registerOutputSurface(outputSurface);
                    outputCamera.outputSurfaces.put(outputConfig, outputSurface);
                    return;
                case 18:
                    Camera inputCamera = (Camera) obj;
                    SurfaceConfig surfaceConfig = (SurfaceConfig) obj2;
                    // The input surface count goes up before the checks, so it is incremented even
                    // when a check throws.
                    inputCamera.inputSurfaceCount++;
                    CameraConfig cameraConfig = inputCamera.renderer;
                    // The renderer must be initialized and this must run on its GL thread before a
                    // texture is bound to its texture id.
                    StateChecks.checkInitialized(cameraConfig.initialized, true);
                    StateChecks.checkThread(cameraConfig.glThread);
                    int textureId = cameraConfig.textureId;
                    SurfaceTexture surfaceTexture = new SurfaceTexture(textureId);
                    Size size = surfaceConfig.resolution;
                    // The texture's buffer takes the requested resolution, for example 1920 by
                    // 1080 from a Size of 1920x1080.
                    surfaceTexture.setDefaultBufferSize(size.getWidth(), size.getHeight());
                    Surface surface = new Surface(surfaceTexture);
                    GlExecutor glExecutor = inputCamera.glExecutor;
                    surfaceConfig.setInfoListener(glExecutor, new CameraCallback(3, inputCamera, surfaceConfig));
                    surfaceConfig.provideSurface(surface, glExecutor, new SurfaceListener(inputCamera, surfaceConfig, surfaceTexture, surface));
                    // Frame callbacks are delivered to the camera object on its GL handler.
                    surfaceTexture.setOnFrameAvailableListener(inputCamera, inputCamera.glHandler);
                    return;
                case 19:
                    DeferrableSurface deferrableSurface = (DeferrableSurface) obj;
                    String stackTrace = (String) obj2;
                    try {
                        // Blocks until the termination future completes; on success the used count
                        // goes down by one and is logged with the total.
                        deferrableSurface.terminationFuture.get();
                        deferrableSurface.logCounts(DeferrableSurface.usedCount.decrementAndGet(), "Surface terminated", DeferrableSurface.totalCount.get());
                        return;
                    } catch (Exception e) {
                        Logger.error("DeferrableSurface", "Unexpected surface termination for " + deferrableSurface + "\nStack Trace:\n" + stackTrace);
                        synchronized (deferrableSurface.lock) {
                            throw new IllegalArgumentException(String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", deferrableSurface, deferrableSurface.closed, Integer.valueOf(deferrableSurface.useCount)), e);
                        }
                    }
                case 20:
                    DualSurfaceProcessor view = (DualSurfaceProcessor) obj;
                    SurfaceConfig surfaceConfig2 = (SurfaceConfig) obj2;
                    view.inputSurfaceCount++;
                    SurfaceConfigHolder surfaceConfigHolder = view.renderer;
                    boolean primary = surfaceConfig2.primary;
                    Size size2 = surfaceConfig2.resolution;
                    StateChecks.checkInitialized(surfaceConfigHolder.initialized, true);
                    StateChecks.checkThread(surfaceConfigHolder.glThread);
                    // The primary flag picks which renderer texture backs the new SurfaceTexture.
                    int textureId2 = primary ? surfaceConfigHolder.primaryTextureId : surfaceConfigHolder.secondaryTextureId;
                    SurfaceTexture surfaceTexture2 = new SurfaceTexture(textureId2);
                    surfaceTexture2.setDefaultBufferSize(size2.getWidth(), size2.getHeight());
                    Surface surface2 = new Surface(surfaceTexture2);
                    surfaceConfig2.provideSurface(surface2, view.glExecutor, new SurfaceListenerTask(view, surfaceTexture2, surface2));
                    // Only the secondary texture gets a frame listener; the primary texture is
                    // just stored.
                    if (primary) {
                        view.primaryTexture = surfaceTexture2;
                        return;
                    } else {
                        view.secondaryTexture = surfaceTexture2;
                        surfaceTexture2.setOnFrameAvailableListener(view, view.glHandler);
                        return;
                    }
                case 21:
                    DualSurfaceProcessor outputView = (DualSurfaceProcessor) obj;
                    OutputConfig outputConfig2 = (OutputConfig) obj2;
                    // Same as the output case for the camera, but the release task is built with
                    // kind 2 and the surface is stored in the view's map.
                    Surface viewSurface = outputConfig2.getSurface(outputView.glExecutor, new OutputSurfaceTask(2, outputView, outputConfig2));
                    outputView.renderer.registerOutputSurface(viewSurface);
                    outputView.outputSurfaces.put(outputConfig2, viewSurface);
                    return;
                case 22:
                    ReleasableResource resource = (ReleasableResource) obj;
                    ReleasableResource otherResource = (ReleasableResource) obj2;
                    resource.release();
                    // The second resource is optional and is released only when present, after the
                    // first.
                    if (otherResource != null) {
                        otherResource.release();
                        return;
                    }
                    return;
                case 23:
                    CollectionHolder collectionHolder = (CollectionHolder) obj;
                    Manager manager = (Manager) obj2;
                    Set set = new HashSet<>();
                    if (collectionHolder != null) {
                        set.addAll(collectionHolder.items);
                    }
                    manager.releasable.getClass();
                    return;
                case 24:
                    Map.Entry entry = (Map.Entry) obj;
                    ValueEnvelope envelope = (ValueEnvelope) obj2;
                    ValueListener key = (ValueListener) entry.getKey();
                    // getClass throws NullPointerException for a null envelope before the listener
                    // is called.
                    envelope.getClass();
                    key.onValue(envelope.value);
                    return;
                case 25:
                    Holder holder = (Holder) obj;
                    Consumer consumer = (Consumer) obj2;
                    ValueEnvelope currentEnvelope = (ValueEnvelope) holder.liveData.getValue();
                    // The consumer is called only when the live value currently holds an envelope;
                    // nothing happens otherwise.
                    if (currentEnvelope != null) {
                        consumer.accept(currentEnvelope.value);
                    }
                    return;
                case 26:
                    RustWebView rustWebView = (RustWebView) obj;
                    MainActivity mainActivity = (MainActivity) obj2;
                    // Sets two CSS custom properties on the document root from the activity's
                    // insets; a top inset of 24 gives --shell-inset-top: 24px.
                    rustWebView.evaluateJavascript("(function(s){s.setProperty('--shell-inset-top','" + mainActivity.topInset + "px');s.setProperty('--shell-inset-bottom','" + mainActivity.bottomInset + "px')})(document.documentElement.style)", null);
                    return;
                case 27:
                    Wrapper wrapper = (Wrapper) obj;
                    LiveValue source = (LiveValue) obj2;
                    Lambda lambda = new Lambda(4, wrapper);
                    Subscriber subscriber = new Subscriber(1, lambda);
                    ObserverWrapper observerWrapper = new ObserverWrapper(source, subscriber);
                    Registry registry = wrapper.sources;
                    // The registry is a doubly linked list; a source not yet present is appended
                    // at the tail, becoming both first and last when the list is empty.
                    RegistryEntry existing = registry.get(source);
                    Object existingValue = null;
                    if (existing != null) {
                        existingValue = existing.value;
                    } else {
                        RegistryEntry registryEntry = new RegistryEntry(source, observerWrapper);
                        registry.size++;
                        RegistryEntry lastEntry = registry.last;
                        if (lastEntry == null) {
                            registry.first = registryEntry;
                            registry.last = registryEntry;
                        } else {
                            lastEntry.next = registryEntry;
                            registryEntry.previous = lastEntry;
                            registry.last = registryEntry;
                        }
                    }
                    ObserverWrapper existingWrapper = (ObserverWrapper) existingValue;
                    // A source already present with a different observer is reported and left as
                    // it was.
                    if (existingWrapper != null && existingWrapper.observer != subscriber) {
                        Requirements.report("This source was already added with the different observer");
                        return;
                    } else if (existingWrapper == null && wrapper.activeCount > 0) {
                        source.observeForever(observerWrapper);
                        return;
                    } else {
                        return;
                    }
                case 28:
                    PushEvent pushEvent = (PushEvent) obj;
                    ((EventHandler) obj2).handle(pushEvent);
                    return;
                default:
                    ((Action) obj).onSurfaceRequested((SurfaceConfig) obj2);
                    return;
            }
        } catch (Throwable th) {
            // The helper never returns normally, so the throw statement only satisfies the
            // compiler.
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is,
        // checked ones included.
        throw (T) thrown;
    }
}
