/*
 * Runs one of fifteen unrelated deferred actions chosen by caseId, using three untyped slots whose
 * meaning depends on that case. A constructor stores the case number and its three values, and
 * run() casts the slots back to the types that case expects, so each case relies on the caller
 * having passed matching objects in the right order. The cases deliver callback results, build and
 * animate an attachment card, bind a camera provider, register listeners, open services, load
 * emoji fonts, prune pending requests, load a URL and hand a new request to a SurfaceView.
 */
package unnamed;

import android.app.Activity;
import android.hardware.camera2.CameraCaptureSession;
import android.net.Uri;
import android.util.Log;
import android.util.Size;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Surface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.tauri.barcodescanner.BarcodeScannerPlugin;
import app.tauri.plugin.Invoke;

import com.mivalio.chamos.AttachPlugin;
import com.mivalio.chamos.R;
import com.mivalio.chamos.RustWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

import kotlin.jvm.internal.Intrinsics;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(); a value outside 0 to 13 falls through to the default branch.
     */
    public final int caseId;
    /**
     * The three slots hold the case's arguments in a fixed order, and run() casts each one, so a
     * mismatched type fails with a ClassCastException only when run() executes.
     */
    public final Object first;
    public final Object second;

    public final Object third;

    /**
     * Fixes the case to 8, which opens the holder's service and reports the outcome to the
     * callback.
     */
    public DispatchRunnable(ServiceHolder serviceHolder, RequestData requestData, Callback callback) {
        this.caseId = 8;
        this.first = serviceHolder;
        this.second = requestData;
        this.third = callback;
    }

    /**
     * Fixes the case to 6, which does the same open-and-report work through the camera's service.
     */
    public DispatchRunnable(Camera camera, RequestData requestData, Callback callback) {
        this.caseId = 6;
        this.first = camera;
        this.second = requestData;
        this.third = callback;
    }

    /**
     * Lets the caller pick any case, so the order of first, second and third must match the casts
     * in that case.
     */
    public DispatchRunnable(Object first, Object second, Object third, int caseId) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.caseId) {
            case 0:
                Throwable th = (Throwable) this.first;
                ListenerHolder listenerHolder = (ListenerHolder) this.second;
                List list = (List) this.third;
                // An error always wins: when a throwable is present the list is never delivered,
                // even if it is non-null.
                if (th != null) {
                    listenerHolder.callback.onError(th);
                    return;
                } else {
                    listenerHolder.callback.onResult(list);
                    return;
                }
            case 1:
                AttachPlugin attachPlugin = (AttachPlugin) this.first;
                Invoke invoke = (Invoke) this.second;
                Uri uri = (Uri) this.third;
                Activity activity = attachPlugin.activity;
                // The card is attached to the activity's root content frame, so it floats above
                // the existing layout.
                FrameLayout frameLayout = activity.findViewById(android.R.id.content);
                // The toggle state and the card holder are shared by both button listeners and the
                // dismiss task, so whichever acts first sees the changes the others made.
                final ToggleState state = new ToggleState();
                final CardHolder cardHolder = new CardHolder();

                CardView cardView = new CardView(activity);
                cardView.setRadius(attachPlugin.dpToPx(18));
                cardView.setCardElevation(attachPlugin.dpToPx(6));
                // Starts fully transparent and 16dp lower, so the animation at the end of this
                // case fades it in while sliding it up into place.
                cardView.setAlpha(0.0f);
                cardView.setTranslationY(attachPlugin.dpToPx(16));
                cardHolder.card = cardView;

                LinearLayout linearLayout = new LinearLayout(activity);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setGravity(Gravity.CENTER_VERTICAL);
                linearLayout.setPadding(attachPlugin.dpToPx(10), attachPlugin.dpToPx(10), attachPlugin.dpToPx(12), attachPlugin.dpToPx(10));

                ImageView imageView = new ImageView(activity);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageBitmap(attachPlugin.loadBitmap(uri));
                imageView.setContentDescription(activity.getString(R.string.attach_card_image));
                attachPlugin.styleImage(imageView, 10, 0);
                linearLayout.addView(imageView, new LinearLayout.LayoutParams(attachPlugin.dpToPx(52), attachPlugin.dpToPx(52)));

                TextView textView = new TextView(activity);
                textView.setText(activity.getString(R.string.attach_card_title));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
                textView.setPadding(attachPlugin.dpToPx(12), 0, attachPlugin.dpToPx(8), 0);
                // A width of 0 with weight 1 lets the text take whatever room the thumbnail and
                // the two buttons leave.
                linearLayout.addView(textView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));

                ActionButton actionButton = new ActionButton(activity, null, 2130968688);
                actionButton.setText(activity.getString(R.string.attach_card_attach));
                // Both buttons get the same shared objects; only the final argument, 0 here and 1
                // below, tells the listener which action it performs.
                actionButton.setOnClickListener(new CardButtonListener(state, cardHolder, attachPlugin, invoke, uri, frameLayout, 0));
                linearLayout.addView(actionButton);

                ActionButton actionButton2 = new ActionButton(activity, null, 2130969271);
                actionButton2.setText(activity.getString(R.string.attach_card_dismiss));
                actionButton2.setOnClickListener(new CardButtonListener(state, cardHolder, attachPlugin, invoke, uri, frameLayout, 1));
                linearLayout.addView(actionButton2);
                cardHolder.card.addView(linearLayout);
                // Spans the full width, wraps its height and is pinned to the bottom, then lifted
                // 132dp above the bottom edge with 12dp side margins.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                layoutParams.setMargins(attachPlugin.dpToPx(12), 0, attachPlugin.dpToPx(12), attachPlugin.dpToPx(132));
                frameLayout.addView(cardHolder.card, layoutParams);
                cardHolder.card.animate().alpha(1.0f).translationY(0.0f).setDuration(200L);
                // Dismiss the card automatically after ten seconds
                attachPlugin.handler.postDelayed(new CardDismissTask(state, cardHolder, attachPlugin, invoke, uri, frameLayout, 0), 10000L);
                return;
            case 2:
                PendingFuture pendingFuture = (PendingFuture) this.first;
                BarcodeScannerPlugin barcodeScannerPlugin = (BarcodeScannerPlugin) this.second;
                String facing = (String) this.third;
                try {
                    CameraProviderInstance cameraProvider = (CameraProviderInstance) pendingFuture.get();
                    // Maps the facing string to a selector: "front" gives 0, while "back" or any
                    // other string gives 1, and a null facing throws before anything is bound.
                    final int lensFacing = !facing.equals("front") ? 1 : 0;
                    // The bind is posted to the UI thread, while the provider is stored right away
                    // on this thread.
                    barcodeScannerPlugin.activity.runOnUiThread(new CameraBindTask(lensFacing, barcodeScannerPlugin, cameraProvider));
                    barcodeScannerPlugin.cameraProvider = cameraProvider;
                } catch (InterruptedException | ExecutionException e) {
                }
                return;
            case 3:
                CaptureSession captureSession = (CaptureSession) this.first;
                ListenerRegistry listenerRegistry = captureSession.registry;
                listenerRegistry.listeners.add((Listener) this.third);
                listenerRegistry.executors.put((Listener) this.third, (Executor) this.second);
                return;
            case 4:
                SessionCallbackHolder sessionCallbackHolder = (SessionCallbackHolder) this.first;
                sessionCallbackHolder.callback.onSurfacePrepared((CameraCaptureSession) this.second, (Surface) this.third);
                return;
            case 5:
                ArrayList arrayList = (ArrayList) this.first;
                Observer observer = (Observer) this.second;
                String key = (String) this.third;
                try {
                    Object found = null;
                    int size = arrayList.size();
                    int index = 0;
                    // A linear scan that stops at the first entry whose key equals the given one,
                    // with two null keys counting as equal; later duplicates are ignored.
                    while (index < size) {
                        Object item = arrayList.get(index);
                        index++;
                        if (Intrinsics.areEqual(((KeyedEntry) item).getKey(), key)) {
                            found = item;
                            break;
                        }
                    }
                    KeyedEntry entry = (KeyedEntry) found;
                    // If no entry matches or its data is null, no observer is registered and the
                    // case ends quietly.
                    if (entry != null) {
                        LiveData data = entry.getData();
                        if (data != null) {
                            data.observeForever(observer);
                            return;
                        }
                    }
                    return;
                } catch (IllegalArgumentException e) {
                }
                return;
            case 6:
                Camera camera = (Camera) this.first;
                RequestData requestData = (RequestData) this.second;
                Callback callback = (Callback) this.third;
                try {
                    // onSuccess runs inside the try, so a RuntimeException thrown by the callback
                    // itself is also routed to onFailure.
                    camera.service.open(requestData);
                    callback.onSuccess(null);
                    return;
                } catch (RuntimeException e) {
                    callback.onFailure(e);
                    return;
                }
            case 7:
                Camera camera2 = (Camera) this.first;
                Runnable runnable = (Runnable) this.second;
                Runnable runnable2 = (Runnable) this.third;
                // Picks exactly one of the two runnables from the camera's ready flag at the
                // moment run() executes.
                if (camera2.ready) {
                    runnable.run();
                    return;
                } else {
                    runnable2.run();
                    return;
                }
            case 8:
                ServiceHolder serviceHolder = (ServiceHolder) this.first;
                RequestData requestData2 = (RequestData) this.second;
                Callback callback2 = (Callback) this.third;
                try {
                    serviceHolder.service.open(requestData2);
                    callback2.onSuccess(null);
                    return;
                } catch (RuntimeException e2) {
                    callback2.onFailure(e2);
                    return;
                }
            case 9:
                ServiceHolder serviceHolder2 = (ServiceHolder) this.first;
                Runnable runnable3 = (Runnable) this.second;
                Runnable runnable4 = (Runnable) this.third;
                // Same choice as case 7, but made on the holder's connected flag.
                if (serviceHolder2.connected) {
                    runnable3.run();
                    return;
                } else {
                    runnable4.run();
                    return;
                }
            case 10:
                EmojiContext emojiContext = (EmojiContext) this.first;
                CompatCallback compatCallback = (CompatCallback) this.second;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.third;
                try {
                    FontResult fetchFonts = FontProvider.query(emojiContext.context);
                    // A missing provider is turned into an exception so it reaches the same catch
                    // block as every other failure.
                    if (fetchFonts == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    // The executor is stored under the holder's lock before load() is called, so
                    // the loading work can already find it.
                    synchronized (fetchFonts.value.lock) {
                        fetchFonts.value.executor = threadPoolExecutor;
                    }
                    fetchFonts.value.load(new FontCallback(compatCallback, threadPoolExecutor));
                    return;
                } catch (Throwable th2) {
                    compatCallback.onFailure(th2);
                    threadPoolExecutor.shutdown();
                    return;
                }
            case 11:
                RequestMonitor requestMonitor = (RequestMonitor) this.first;
                CaptureResultHolder captureResultHolder = (CaptureResultHolder) this.second;
                PendingRequest pendingRequest = (PendingRequest) this.third;
                Log.d("RequestMonitor", "RequestListener " + captureResultHolder + " done " + requestMonitor);
                requestMonitor.requests.remove(pendingRequest);
                return;
            case 12:
                RustWebView rustWebView = (RustWebView) this.first;
                rustWebView.loadUrl((String) this.second, (Map) this.third);
                return;
            case 13:
                ((MapEntryHandler) this.first).handleEntry((EntryContext) this.second, (Map.Entry) this.third);
                return;
            // Reached for case 14 and any other unlisted value; it hands a new surface request to
            // the SurfaceView implementation.
            default:
                SurfaceProvider surfaceProvider = (SurfaceProvider) this.first;
                SurfaceConfig surfaceConfig = (SurfaceConfig) this.second;
                CompleterCallback completerCallback = (CompleterCallback) this.third;
                SurfaceViewImpl surfaceViewImpl = surfaceProvider.impl;
                surfaceViewImpl.clear();
                // A close that was queued earlier is consumed here: the flag is reset, the new
                // config is closed and its deferrable is completed with null instead of being
                // kept.
                if (surfaceViewImpl.pendingClose) {
                    surfaceViewImpl.pendingClose = false;
                    surfaceConfig.close();
                    surfaceConfig.deferrable.complete(null);
                    return;
                }
                surfaceViewImpl.surfaceConfig = surfaceConfig;
                surfaceViewImpl.completer = completerCallback;
                Size resolution = surfaceConfig.resolution;
                surfaceViewImpl.surfaceSize = resolution;
                // The surface is marked not ready until a surface of the requested size exists.
                surfaceViewImpl.surfaceReady = false;
                if (!surfaceViewImpl.hasValidSurface()) {
                    Logger.log("SurfaceViewImpl", "Wait for new Surface creation.");
                    // With no valid surface yet, the holder is fixed to the requested resolution,
                    // for example 1920 by 1080, and the work continues once a surface of that size
                    // is created.
                    surfaceViewImpl.container.surfaceView.getHolder().setFixedSize(resolution.getWidth(), resolution.getHeight());
                    return;
                }
                return;
        }
    }
}
