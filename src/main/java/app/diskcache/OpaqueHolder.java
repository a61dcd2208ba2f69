/*
 * Adapts one stored object to many unrelated callback interfaces: each method casts value to the
 * type it needs and delegates to it or uses it directly, so a holder only supports the methods
 * matching what it holds, and the others fail at the cast. The constructors choose that object: a
 * given value, a kind-selected default, a table of arcs built from key times, or nothing. Some
 * methods ignore value, such as placeholder surface, window surface and framebuffer creation and
 * the memory-cache get and trim. Track labels come from buildTrackLabel, which uses buildRoleLabel
 * and joinNonEmpty over the held Resources.
 */
package app.diskcache;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.autofill.AutofillManager;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import app.audio.CallManager2;
import app.audio.SinkWriteException;
import app.autofill.AutofillCompat;
import app.binder.BinderProxy;
import app.callback.Callback2;
import app.callback.ResultSink;
import app.check.Checks;
import app.client.ServiceClient;
import app.client.ServiceProxy;
import app.compose.ComposeErrors;
import app.concurrent.ChannelInfo;
import app.concurrent.FutureUtils;
import app.concurrent.ListFuture;
import app.dispatch3.CipherParamsBuilder;
import app.editor.SyncGroup;
import app.encoding.Encoding;
import app.function.Mapper;
import app.future.ChannelResult2;
import app.geometry.ColorValue;
import app.gl.EglSurfaces;
import app.gl.GlException;
import app.gl.GlHelper;
import app.gl.Platform;
import app.headers.ChannelPostUtils;
import app.flight.FlightEntry;
import app.flight.FlightSnapshot;
import app.internal.BasicFloatSpec;
import app.internal.FloatSpec;
import app.internal.MenuModeListener;
import app.internal.NavRouteLambda;
import app.internal.SpecTable;
import app.internal.ValueVector;
import app.internal.VectorSpec;
import app.media.CallManager3;
import app.media.FetchTokenContinuation;
import app.media.FramebufferTexture;
import app.media.PlaybackParams;
import coil.memory.MemoryCache;
import app.memorycache.ConnectionListener;
import app.memorycache.Story;
import app.menu.PeerObserver;
import app.menu.RecoveryPhase;
import app.menuhost.UploadResult;
import app.menuview.ConferenceCoroutine;
import app.menuview.MenuViewFields;
import app.retain.ManagedValuesStore;
import app.retain.ValuesStore;
import app.runtime.RecoveryState;
import app.signal.keys.ChatIcons;
import app.stream.ClientStream;
import app.stream.TransportState;
import app.trace.Tracer;
import androidx.compose.ui.unit.Density;
import app.util.MultiTypeHolder;

import com.google.android.gms.common.api.internal.j_2;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.quatetix.messenger.R;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class OpaqueHolder implements j_2, ChannelInfo, Callback2, CallManager2, VectorSpec, SpecTable, ValuesStore, PeerObserver, ConferenceCoroutine, ConnectionListener, FetchTokenContinuation {
    /**
     * The only state; its runtime type decides which methods work, and takeValue clears it.
     */
    public Object value;

    public OpaqueHolder(Object value) {
        this.value = value;
    }

    @Override
    public boolean isInfinite() {
        ((CipherParamsBuilder) this.value).getClass();
        return false;
    }

    @Override
    public void accept(Object client, Object completion) {
        try {
            TaskCompletionSource taskCompletionSource = (TaskCompletionSource) completion;
            BinderProxy proxy = (ServiceProxy) ((ServiceClient) client).getService();
            RecoveryState recoveryState = (RecoveryState) this.value;
            // The parcel carries the interface token, then a 0 or 1 presence flag, then the state
            // only when present, so the receiver reads the flag first.
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(proxy.descriptor);
            if (recoveryState == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                recoveryState.writeToParcel(parcel, 0);
            }
            try {
                // One-way transaction, so no reply parcel is read.
                proxy.remote.transact(1, parcel, null, 1);
            } finally {
                // Recycled in finally so the pooled parcel is returned even when transact throws.
                parcel.recycle();
            }
            // Reached only after the transaction was sent; any failure skips it and reaches the
            // caller unchecked through rethrow.
            taskCompletionSource.setResult(null);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public ChannelResult2 apply(Object input) {
        // The mapper runs synchronously and its result is wrapped in an already completed future;
        // an exception it throws escapes directly rather than as a failed future.
        return FutureUtils.immediate(((Mapper) this.value).apply(input));
    }

    @Override
    public EGLSurface createPlaceholderSurface(EGLDisplay display, EGLContext context) throws GlException {
        return GlHelper.createPlaceholderSurface(display, context);
    }

    @Override
    public long durationNanos(ValueVector initialValue, ValueVector targetValue, ValueVector initialVelocity) {
        // This and the other animation-spec methods forward their arguments unchanged to the same
        // CipherParamsBuilder.
        return ((CipherParamsBuilder) this.value).durationNanos(initialValue, targetValue, initialVelocity);
    }

    @Override
    public void queueInputBuffer(int index, ByteBuffer buffer, long timeUs, int flags) throws SinkWriteException {
        ((CallManager2) this.value).queueInputBuffer(index, buffer, timeUs, flags);
    }

    @Override
    public ValueVector valueAt(long playTimeNanos, ValueVector initialValue, ValueVector targetValue, ValueVector initialVelocity) {
        return ((CipherParamsBuilder) this.value).valueAt(playTimeNanos, initialValue, targetValue, initialVelocity);
    }

    @Override
    public int formatSupport(CallManager3 callManager3) throws SinkWriteException {
        return ((CallManager2) this.value).formatSupport(callManager3);
    }

    @Override
    public Story get(MemoryCache.Key cacheKey) {
        // Every lookup misses, since this cache hands back nothing.
        return null;
    }

    @Override
    public FloatSpec get(int index) {
        // The index is ignored, so every index gets the same spec.
        return (BasicFloatSpec) this.value;
    }

    @Override
    public Object attachResultSink(ResultSink resultSink) {
        ListFuture listFuture = (ListFuture) this.value;
        // Checked before assigning, so a second attach fails and the first sink stays.
        Checks.checkState("The result can only set once!", listFuture.resultSink == null);
        listFuture.resultSink = resultSink;
        // Returned as a description that includes this holder's toString.
        return "ListFuture[" + this + "]";
    }

    @Override
    public EGLContext createContext(EGLDisplay display, int version, int[] attributes) throws GlException {
        // The stored context goes to GlHelper with the display, version and attributes; the
        // kind-28 constructor supplies EGL_NO_CONTEXT.
        return GlHelper.createContext((EGLContext) this.value, display, version, attributes);
    }

    @Override
    public ValueVector endVelocity(ValueVector initialValue, ValueVector targetValue, ValueVector initialVelocity) {
        return ((CipherParamsBuilder) this.value).endVelocity(initialValue, targetValue, initialVelocity);
    }

    @Override
    public boolean onMenuItemSelected(RecoveryPhase recoveryPhase, MenuItem menuItem) {
        // The menu view's click listener is expected to be another OpaqueHolder wrapping a
        // Toolbar; its menu providers are asked in order and the first that reports handled ends
        // the search with true.
        ConferenceCoroutine conferenceCoroutine = MenuViewFields.clickListener((ActionMenuView) this.value);
        if (conferenceCoroutine != null) {
            for (UploadResult uploadResult : MenuViewFields.menuProviders((Toolbar) ((OpaqueHolder) conferenceCoroutine).value)) {
                if (uploadResult.delegate.isHandled()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public EGLSurface createSurface(EGLDisplay display, Object surface, int colorTransfer, boolean isHdrSurface) throws GlException {
        // Starts from the HDR config and default surface attributes and narrows by transfer: 3 or
        // 10 switch to the SDR config, 6 keeps the HDR config and uses PQ surface attributes only
        // when isHdrSurface is false, 7 requires isHdrSurface, and anything else throws. For
        // example, transfer 6 with isHdrSurface false gives the HDR config with PQ attributes.
        int[] configAttributes = GlHelper.CONFIG_ATTRIBUTES_HDR;
        int[] surfaceAttributes = GlHelper.SURFACE_ATTRIBUTES_DEFAULT;
        if (colorTransfer != 3 && colorTransfer != 10) {
            if (colorTransfer == 6) {
                if (!isHdrSurface) {
                    surfaceAttributes = GlHelper.SURFACE_ATTRIBUTES_PQ;
                }
            } else {
                if (colorTransfer != 7) {
                    throw new IllegalArgumentException(kotlin.collections.c_2.k(colorTransfer, "Unsupported color transfer: "));
                }
                GlHelper.checkState("Outputting HLG to the screen is not supported.", isHdrSurface);
            }
        } else {
            configAttributes = GlHelper.CONFIG_ATTRIBUTES_SDR;
        }
        return EglSurfaces.createWindowSurface(display, surface, configAttributes, surfaceAttributes);
    }

    @Override
    public void setEnabled(boolean enabled) throws SinkWriteException {
        ((CallManager2) this.value).setEnabled(enabled);
    }

    @Override
    public void put(MemoryCache.Key cacheKey, Bitmap bitmap, Map map) {
        ((MultiTypeHolder) this.value).putBitmap(cacheKey, bitmap, map, ChatIcons.allocationSize(bitmap));
    }

    @Override
    public long positionUs() {
        return ((CallManager2) this.value).positionUs();
    }

    @Override
    public void trim(int level) {
    }

    @Override
    public ValueVector velocityAt(long playTimeNanos, ValueVector initialValue, ValueVector targetValue, ValueVector initialVelocity) {
        return ((CipherParamsBuilder) this.value).velocityAt(playTimeNanos, initialValue, targetValue, initialVelocity);
    }

    @Override
    public void applyParameters(PlaybackParams playbackParams) {
        ((CallManager2) this.value).applyParameters(playbackParams);
    }

    @Override
    public void onMenuModeChange(RecoveryPhase recoveryPhase) {
        // Forwarded only when the menu view has a mode listener; otherwise the change is dropped.
        MenuModeListener listener = MenuViewFields.modeListener((ActionMenuView) this.value);
        if (listener != null) {
            listener.onMenuModeChange(recoveryPhase);
        }
    }

    @Override
    public FramebufferTexture createFramebuffer(int textureId, int width, int height) throws GlException {
        // Generates one framebuffer, binds it and attaches the given texture at level 0, checking
        // for a GL error after each call so a failure is raised at the step that caused it; the
        // new framebuffer is left bound on return.
        int[] framebuffers = new int[1];
        GLES20.glGenFramebuffers(1, framebuffers, 0);
        GlHelper.checkGlError();
        GLES20.glBindFramebuffer(36160, framebuffers[0]);
        GlHelper.checkGlError();
        GLES20.glFramebufferTexture2D(36160, 36064, 3553, textureId, 0);
        GlHelper.checkGlError();
        int framebufferId = framebuffers[0];
        return new FramebufferTexture(textureId, framebufferId, width, height);
    }

    public final String buildRoleLabel(CallManager3 callManager3) {
        String label;
        // Each tested bit of roleFlags adds its resource string in the order alternate,
        // supplementary, commentary, closed captions, joined by joinNonEmpty; roleFlags 6 gives
        // the alternate and supplementary strings combined by the list format. Any bit of 1088
        // selects closed captions.
        Resources resources = (Resources) this.value;
        int roleFlags = callManager3.roleFlags;
        String captionsLabel = "";
        if ((roleFlags & 2) != 0) {
            label = resources.getString(R.string.exo_track_role_alternate);
        } else {
            label = "";
        }
        if ((roleFlags & 4) != 0) {
            label = joinNonEmpty(label, resources.getString(R.string.exo_track_role_supplementary));
        }
        if ((roleFlags & 8) != 0) {
            label = joinNonEmpty(label, resources.getString(R.string.exo_track_role_commentary));
        }
        if ((roleFlags & 1088) != 0) {
            captionsLabel = resources.getString(R.string.exo_track_role_closed_captions);
        }
        return joinNonEmpty(label, captionsLabel);
    }

    public String buildTrackLabel(CallManager3 callManager3) {
        String displayName;
        String language = callManager3.language;
        String label = callManager3.label;
        // An empty tag or "und" gives no language name, so the result then rests on the role label
        // or the track label alone.
        if (TextUtils.isEmpty(language) || "und".equals(language)) {
            displayName = "";
        } else {
            int sdkInt = Platform.SDK_INT;
            // Before API 21 the tag is used as a bare language code; from 21 it is parsed as a
            // full language tag.
            Locale languageLocale = sdkInt >= 21 ? Locale.forLanguageTag(language) : new Locale(language);
            Locale displayLocale = sdkInt >= 24 ? Locale.getDefault(Locale.Category.DISPLAY) : Locale.getDefault();
            displayName = languageLocale.getDisplayName(displayLocale);
            if (!TextUtils.isEmpty(displayName)) {
                // Capitalize the first code point of the language name.
                try {
                    int offsetByCodePoints = displayName.offsetByCodePoints(0, 1);
                    // Only the first code point is uppercased in the display locale, so a
                    // surrogate pair stays whole; "français" becomes "Français".
                    displayName = displayName.substring(0, offsetByCodePoints).toUpperCase(displayLocale) + displayName.substring(offsetByCodePoints);
                } catch (IndexOutOfBoundsException ignored) {
                }
            } else {
                displayName = "";
            }
        }
        String joined = joinNonEmpty(displayName, buildRoleLabel(callManager3));
        // Language and role take precedence over the track's own label, which is used only when
        // both are empty; an empty label gives "".
        if (TextUtils.isEmpty(joined)) {
            return TextUtils.isEmpty(label) ? "" : label;
        }
        return joined;
    }

    public long computeScrollScale(Density density, FlightSnapshot flightSnapshot) {
        float verticalFactor;
        float horizontalFactor;
        ViewConfiguration viewConfiguration = (ViewConfiguration) this.value;
        int sdkInt = Build.VERSION.SDK_INT;
        // Above API 26 the view configuration's scaled scroll factors are used; at 26 and below
        // both axes use 64 times the density. Both are negated, so the result has the opposite
        // sign of the summed delta.
        if (sdkInt > 26) {
            horizontalFactor = viewConfiguration.getScaledHorizontalScrollFactor();
        } else {
            horizontalFactor = density.getDensity() * 64;
        }
        float horizontalScale = -horizontalFactor;
        if (sdkInt > 26) {
            verticalFactor = viewConfiguration.getScaledVerticalScrollFactor();
        } else {
            verticalFactor = density.getDensity() * 64;
        }
        float verticalScale = -verticalFactor;
        List entries = flightSnapshot.entries;
        ColorValue total = new ColorValue(0L);
        int size = entries.size();
        // Sums every entry's packed scroll delta with ColorValue.plus, starting from zero.
        for (int index = 0; index < size; index++) {
            total = new ColorValue(ColorValue.plus(total.packedValue, ((FlightEntry) entries.get(index)).scrollDelta));
        }
        // The sum packs x in the high 32 bits and y in the low 32 bits.
        long packed = total.packedValue;
        float x = Float.intBitsToFloat((int) (packed >> 32));
        float y = Float.intBitsToFloat((int) (packed & 4294967295L));
        float scaledX = horizontalScale * x;
        float scaledY = verticalScale * y;
        // Repacks x high and y low; at API 26 with density 2 the factor is 128, so a total delta
        // of (1, -0.5) becomes (-128, 64).
        return (4294967295L & Float.floatToRawIntBits(scaledY)) | ((long) Float.floatToRawIntBits(scaledX) << 32);
    }

    public CloseableHandle commitAndGet() {
        SyncGroup editor = (SyncGroup) this.value;
        DiskCache cache = (DiskCache) editor.cache;
        Snapshot snapshot;
        // Commit and lookup share the cache lock so no other thread changes the entry between
        // them.
        synchronized (cache) {
            editor.complete(true);
            snapshot = cache.get(((Entry) editor.entry).key);
        }
        // Null when the cache returns no snapshot for the key after the commit; otherwise closing
        // the handle closes the snapshot.
        if (snapshot != null) {
            return new CloseableHandle(snapshot);
        }
        return null;
    }

    public final String joinNonEmpty(String... parts) {
        String joined;
        joined = "";
        // Empty parts are skipped, the first non-empty part is taken as is and each later one is
        // combined with the list format, so ("", "A", "B") gives that format applied to A and B. A
        // null part throws.
        for (String part : parts) {
            if (part.length() > 0) {
                if (TextUtils.isEmpty(joined)) {
                    joined = part;
                } else {
                    joined = ((Resources) this.value).getString(R.string.exo_item_list, joined, part);
                }
            }
        }
        return joined;
    }

    public void notifyVisibilityChanged(View view, int virtualId, boolean visible) {
        if (Build.VERSION.SDK_INT >= 27) {
            // Below API 27 the call does nothing.
            AutofillCompat.notifyVisibilityChanged(view, (AutofillManager) this.value, virtualId, visible);
        }
    }

    public final void sendRequest(ChannelPostUtils carrier, byte[] payload) {
        Tracer.begin();
        try {
            ClientStream stream = (ClientStream) this.value;
            // The path is "/" plus the method's full name; with a payload it also gets "?" and the
            // payload in Base64, and the stream is flagged as carrying its payload in the query.
            String path = "/" + (String) stream.method.fullName;
            if (payload != null) {
                stream.payloadInQuery = true;
                path = path + "?" + Encoding.BASE64.encode(payload);
            }
            synchronized (stream.transportState.lock) {
                TransportState.startStream(stream.transportState, carrier, path);
            }
        } catch (Throwable th) {
            // Ends the span on failure too; an error while ending it is attached as suppressed so
            // the original throwable still propagates.
            try {
                Tracer.INSTANCE.getClass();
            } catch (Throwable suppressed) {
                th.addSuppressed(suppressed);
            }
            throw th;
        }
        // Ends the trace span.
        Tracer.INSTANCE.getClass();
    }

    public InputStream takeValue() {
        InputStream inputStream = (InputStream) this.value;
        // Cleared so the stream is handed out once; a second call returns null.
        this.value = null;
        return inputStream;
    }

    public OpaqueHolder(int kind) {
        // The kind selects the stored object: 11 a zeroed AtomicInteger, 19 a ManagedValuesStore
        // entered into composition, 28 EGL_NO_CONTEXT, and any other kind a ConcurrentHashMap.
        switch (kind) {
            case 11:
                this.value = new AtomicInteger(0);
                return;
            case 19: {
                ManagedValuesStore store = new ManagedValuesStore();
                this.value = store;
                // A released store is not entered; an already entered one is reported through
                // ComposeErrors before enter is called, then it is marked entered.
                if (!store.released) {
                    if (store.entered) {
                        ComposeErrors.reportError("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?");
                    }
                    store.enter();
                    store.entered = true;
                }
                return;
            }
            case 28:
                this.value = EGL14.EGL_NO_CONTEXT;
                return;
            default:
                this.value = new ConcurrentHashMap<>();
                return;
        }
    }

    // Builds, for each interval between consecutive times, one arc per pair of coordinates.
    public OpaqueHolder(int[] modes, float[] times, float[][] values) {
        // Needs a mode for each segment and a values row for each time; a row and the next must
        // match in length, since start and end values share indices.
        int segmentCount = times.length - 1;
        NavRouteLambda[][] segments = new NavRouteLambda[segmentCount][];
        int arcMode = 1;
        int mode = 1;
        for (int segment = 0; segment < segmentCount; segment++) {
            // Type 0 gives mode 3, types 1 and 2 set arcMode to 1 or 2, type 3 flips arcMode,
            // types 4 and 5 give modes 4 and 5, and any other type keeps the previous segment's
            // mode; modes {3, 3, 0} give 2, 1, 3.
            int type = modes[segment];
            if (type != 0) {
                if (type != 1) {
                    if (type != 2) {
                        if (type != 3) {
                            if (type != 4) {
                                if (type == 5) {
                                    mode = 5;
                                }
                            } else {
                                mode = 4;
                            }
                        } else {
                            // Alternates between the two arc directions.
                            if (arcMode != 1) {
                                arcMode = 1;
                            } else {
                                arcMode = 2;
                            }
                            mode = arcMode;
                        }
                    } else {
                        arcMode = 2;
                        mode = arcMode;
                    }
                } else {
                    arcMode = 1;
                    mode = arcMode;
                }
            } else {
                mode = 3;
            }
            float[] startValues = values[segment];
            int next = segment + 1;
            float[] endValues = values[next];
            float startTime = times[segment];
            float endTime = times[next];
            int pairCount = startValues.length / 2;
            // One arc per x,y pair; 4 values give arcs over indices 0-1 and 2-3, each spanning
            // this segment's start and end times.
            int arcCount = (startValues.length % 2) + pairCount;
            NavRouteLambda[] arcs = new NavRouteLambda[arcCount];
            for (int arc = 0; arc < arcCount; arc++) {
                int xIndex = arc * 2;
                int yIndex = xIndex + 1;
                arcs[arc] = new NavRouteLambda(startTime, endTime, startValues[xIndex], startValues[yIndex], endValues[xIndex], endValues[yIndex], mode);
            }
            segments[segment] = arcs;
        }
        this.value = segments;
    }

    public OpaqueHolder() {
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
