/*
 * Packs many unrelated roles into one class, chosen by the integer kind set in each constructor.
 * The two untyped fields data and extra hold whatever that role needs, and each method casts them
 * to the types its role expects, so calling a method meant for another kind throws. The roles
 * include an availability cache, a connectivity monitor, an image memory cache that overflows into
 * a weak cache, bitmap decode option building, and an HTTP callable response handler that
 * completes a task. Others set up caption tracks, act as a subcomposition slot handle, keep a
 * cached storage keyset per name, and quote JSON names. Constructors install the objects that the
 * methods later cast, so the chosen constructor fixes which methods can be called.
 */
package app.runtime

import analytics.EventInfo
import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.ColorSpace
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.util.Log
import android.util.SparseArray
import android.util.SparseIntArray
import availability.AvailabilityChecker
import bitmaphw.ConfigurableHardwareGate
import bitmaputil.BitmapSizes
import bytes.ByteAccumulator
import bytes.ByteSequence
import bytes.PrefixOptions
import codec.ValueCodec
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.internal.Preconditions
import androidx.compose.runtime.collection.mutableVectorOf
import androidx.compose.runtime.snapshots.Snapshot
import androidx.media3.common.util.Assertions
import com.google.android.gms.internal.firebase_auth_api.d4_2
import com.google.android.gms.internal.firebase_auth_api.e4_2
import com.google.android.gms.internal.firebase_auth_api.u7_2
import com.google.android.gms.internal.firebase_auth_api.y7_2
import com.google.android.gms.tasks.TaskCompletionSource
import connectivity.ForegroundTracker
import connectivity.MemoryTrimTracker
import connectivity.Reachability
import deps.Holder
import extractor.CaptionOutputBuffer
import extractor.ExtractorSink
import extractor.HeaderSet
import functions.CallableException
import functions.CallableRequest
import functions.CallableResult
import functions.DependencyProvider
import functions.StatusCode
import futures.ResultCallback
import http.PendingRequest
import httpheaders.HeaderListBuilder
import imaging.CacheMode
import imaging.DecodeOptions
import imaging.FailureResult
import imaging.ImageLoadRequest
import inject.InstanceHolder
import app.scoped.ScopeProvider
import java.io.IOException
import java.io.InterruptedIOException
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.security.GeneralSecurityException
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.IdentityHashMap
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicBoolean
import json.JsonEscaping
import listeners.ReachabilityListener
import loaders.ImageLoaderHandle
import logging.Diagnostics
import media.Concat
import media.EventFlags
import media.TrackFormat
import media.TrackFormatBuilder
import memory.BoundedCache
import memory.CacheEntry
import memory.CacheKey
import memory.CachedValue
import memory.MemoryStore
import modifiers.ChainNode
import netcallbacks.ConnectivityReceiver
import netcallbacks.NetworkChangeCallback
import node.DelegateHolderNode
import node.ElementState
import node.FlaggedNode
import node.LayoutElement
import node.NodeWalker
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import pausing.PauseCheck
import preconditions.ArgumentChecks
import registries.IdRegistry
import rpc.AttributeKey
import rpc.KeyedAttributes
import rpc.ScheduledTask
import runtime.Holders
import bare.ValueHolder
import schedulers.SchedulerSource
import setup.ContextService
import sizing.Extent
import sizing.ScaleMode
import sizing.TargetSize
import subcompose.PausableSlot
import subcompose.SlotHandle
import subcompose.SlotPolicy
import subcompose.SlotState
import subcompose.SubcomposeState
import support.BitmapConfigs
import support.DeviceFlags
import support.HardwareBitmapGate
import support.LegacyHardwareBitmapGate
import support.NetworkMonitor
import support.RequestRules
import surfaces.OutputSurface
import surfaces.ReleaseInfo
import surfaces.SurfaceTarget
import tracks.TrackIds
import urls.RequestUrl
import vectors.GrowableArray
import viewhost.Host
import weakref.WeakCache

class MultiTask : PausableSlot, ResultCallback, MemoryStore, Callback, ScopeProvider {
    // Selects which of the roles below this instance plays.
    @JvmField
    val kind: Int

    /**
     * Main payload of the active role; its runtime type depends on which constructor ran.
     */
    @JvmField
    var data: Any? = null

    /**
     * Secondary payload; buildMap, releaseLock and reset null it to mark a step done, while
     * putIdentity and getUnmodifiableMap fill it lazily.
     */
    @JvmField
    var extra: Any? = null

    constructor(kind: Int, data: Any?, extra: Any?) {
        this.kind = kind
        this.data = data
        this.extra = extra
    }

    /**
     * Leaves data and extra null until a later call fills them.
     */
    constructor(kind: Int, marker: Boolean) {
        this.kind = kind
    }

    constructor(data: Any?, kind: Int) {
        this.kind = kind
        this.data = data
    }

    constructor(extra: Any?, data: Any?, marker: Boolean, kind: Int) {
        this.kind = kind
        this.extra = extra
        this.data = data
    }

    /**
     * Starts an empty entry list for toString kind 0; the owner is used there only for its simple
     * class name.
     */
    constructor(owner: Any?) {
        kind = 0
        extra = owner
        data = ArrayList<String>()
    }

    constructor(kind: Int) {
        this.kind = kind
        // Picks the containers for kind-only roles; any kind other than 12, 14, 15 or 21 gets the
        // SparseIntArray and checker that getClientAvailability casts.
        when (kind) {
            12 -> data = mutableVectorOf<LayoutElement>()
            14 -> {
                data = mutableVectorOf<Reference<*>>()
                extra = ReferenceQueue<Any>()
            }
            15 -> data = HashMap<Any?, Any?>()
            21 -> {
                data = IdRegistry(0)
                extra = IdRegistry(0)
            }
            else -> {
                val checker = AvailabilityChecker.getInstance()
                data = SparseIntArray()
                extra = checker
            }
        }
    }

    /**
     * Holds the network monitor for applyHardwareFallback and a hardware-bitmap gate chosen per
     * device: a blocked device gets a gate built with two false flags, SDK 26 and 27 get the
     * legacy gate, and every other SDK gets a gate built with true and false.
     */
    constructor(loader: ImageLoaderHandle, monitor: NetworkMonitor) {
        kind = 25
        data = monitor
        val sdk = Build.VERSION.SDK_INT
        extra = if (DeviceFlags.hardwareBlocked) {
            ConfigurableHardwareGate(false, false)
        } else if (sdk != 26 && sdk != 27) {
            ConfigurableHardwareGate(true, false)
        } else {
            LegacyHardwareBitmapGate()
        }
    }

    constructor(element: LayoutElement, policy: SlotPolicy) {
        kind = 11
        data = element
        extra = Holders.stateOf(policy)
    }

    /**
     * The header builder is turned into a header set once here; toString for kind 23 prints only
     * the URL.
     */
    constructor(request: PendingRequest) {
        kind = 23
        data = request.url as RequestUrl
        val headers = request.headers as HeaderListBuilder
        extra = HeaderSet(headers)
    }

    /**
     * One output slot per caption format, filled by index in prepareCaptions; both sizes come from
     * the same list, so they match.
     */
    constructor(formats: List<*>) {
        kind = 4
        data = formats
        extra = arrayOfNulls<CaptionOutputBuffer>(formats.size)
    }

    constructor(source: SchedulerSource, executor: Executor, scheduler: ScheduledExecutorService) {
        kind = 16
        data = executor
        extra = scheduler
    }

    /**
     * Checks the context first, then registers foreground and memory-trim trackers on the
     * application and listens for network changes, falling back to the connectivity-change
     * broadcast when the connectivity service is missing.
     */
    constructor(context: Context?) {
        kind = 18
        data = ArrayList<ReachabilityListener>()
        ArgumentChecks.checkArgument(context != null, "Context must be non-null")
        extra = context
        val systemService = context!!.getSystemService("connectivity") as ConnectivityManager?
        val applicationContext = context.applicationContext as Application
        // Shared by the lifecycle tracker and the trim tracker, so both read and write the same
        // foreground state.
        val foreground = AtomicBoolean()
        applicationContext.registerActivityLifecycleCallbacks(ForegroundTracker(this, foreground))
        applicationContext.registerComponentCallbacks(MemoryTrimTracker(foreground, 0))
        if (systemService != null) {
            systemService.registerDefaultNetworkCallback(NetworkChangeCallback(this, 1))
        } else {
            context.registerReceiver(
                ConnectivityReceiver(this, 1),
                IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
            )
        }
    }

    /**
     * Bitmaps that fit go to the bounded cache; store hands anything larger than its max size to
     * the weak cache.
     */
    constructor(maxSize: Int, weakCache: WeakCache) {
        kind = 20
        data = weakCache
        extra = BoundedCache(maxSize, this)
    }

    constructor(code: Int, name: String?, items: ArrayList<*>?, payload: ByteArray?) {
        kind = 5
        // Null items become the shared empty list; otherwise the list is wrapped read-only.
        data = if (items == null) Collections.EMPTY_LIST else Collections.unmodifiableList(items)
        extra = payload
    }

    /**
     * Builds a flag-to-info map in flag order; every flag must have an entry in infos, since a
     * missing one fails the non-null cast.
     */
    constructor(flags: EventFlags, infos: SparseArray<*>) {
        kind = 28
        data = flags
        val byFlag = SparseArray<EventInfo>(flags.size())
        for (i in 0 until flags.size()) {
            val flag = flags.get(i)
            val info = infos.get(flag) as EventInfo
            byFlag.append(flag, info)
        }
        extra = byFlag
    }

    constructor(task: ScheduledTask, future: ScheduledFuture<*>) {
        kind = 10
        data = task
        // The future must be non-null because cancel later calls it.
        Diagnostics.checkNotNull(future, "future")
        extra = future
    }

    companion object {
        @JvmField
        var cachedInstance: MultiTask? = null

        /**
         * Keeps one cached instance for the most recent name only: asking for a different name
         * replaces it, so alternating between two names rebuilds the keyset on every call.
         */
        @JvmStatic
        fun getStorageInstance(context: Context, name: String): MultiTask {
            val current = cachedInstance
            // The current name is kept in data of the kind-27 instance and compared null-safely.
            if (current == null || !Objects.equals(current.data as String?, name)) {
                var keyset: u7_2? = null
                try {
                    d4_2.a()
                    keyset = createStorageKeyset(context, name)
                } catch (e: GeneralSecurityException) {
                    // Goes through recoverKeyset; if that also fails the keyset is null, and the
                    // instance is still cached with it.
                    keyset = recoverKeyset(context, name, e)
                } catch (e: IOException) {
                    keyset = recoverKeyset(context, name, e)
                }
                cachedInstance = MultiTask(27, name, keyset)
            }
            return cachedInstance!!
        }

        /**
         * Only a GeneralSecurityException triggers recovery: the stored keyset entry is removed
         * from the name's preference file with apply, then creation is tried once more, and a
         * second failure of either type gives null. Any other exception returns null at once.
         */
        private fun recoverKeyset(context: Context, name: String, exc: Throwable): u7_2? {
            val message = exc.message
            if (exc is GeneralSecurityException) {
                context.getSharedPreferences("com.google.firebase.auth.api.crypto.$name", 0)
                    .edit().remove("StorageCryptoKeyset").apply()
                return try {
                    createStorageKeyset(context, name)
                } catch (e: GeneralSecurityException) {
                    val message2 = e.message
                    null
                } catch (e2: IOException) {
                    val message3 = e2.message
                    null
                }
            }
            return null
        }

        /**
         * Fills the builder with the context, the fixed keyset key, the per-name preference file
         * name and the per-name keystore URI, then builds; a null context throws
         * IllegalArgumentException before any field is set.
         */
        @JvmStatic
        @Throws(IOException::class, GeneralSecurityException::class)
        fun createStorageKeyset(context: Context?, name: String): u7_2 {
            val builder = y7_2()
            val prefFileName = Concat.join("com.google.firebase.auth.api.crypto.", name)
            if (context == null) {
                throw IllegalArgumentException("need an Android context")
            }
            builder.a = context
            builder.b = "StorageCryptoKeyset"
            builder.c = prefFileName
            builder.g = e4_2.b
            val keyUri = Concat.join("android-keystore://firebear_main_key_id_for_storage_crypto.", name)
            if (keyUri.startsWith("android-keystore://")) {
                builder.d = keyUri
                return builder.e()
            }
            throw IllegalArgumentException("key URI must start with android-keystore://")
        }

        /**
         * Runs pending pass callbacks depth-first over the element tree: an element with no
         * pending passes ends the recursion for its whole subtree, and an element that qualifies
         * has each chain node carrying bit 256 notified before its children are visited.
         */
        @JvmStatic
        fun dispatchPendingLayout(element: LayoutElement) {
            if (element.pendingPassCount <= 0) {
                return
            }
            // Callbacks run only when the element is idle, has no pending measure or layout, is
            // not detached and is attached; otherwise they are skipped, but the flag is still
            // cleared and the children are still visited.
            if (element.stateHolder.state == ElementState.Idle && !element.isMeasurePending() &&
                !element.isLayoutPending() && !element.detached && element.isAttached()
            ) {
                var node: ChainNode? = element.chain.head
                // The head's aggregate set tells whether any node in the chain carries bit 256; if
                // none does, the walk is skipped.
                if ((node!!.aggregateKindSet and 256) != 0) {
                    while (node != null) {
                        if ((node.kindSet and 256) != 0) {
                            var current: ChainNode? = node
                            var stack: GrowableArray<ChainNode?>? = null
                            // A FlaggedNode is notified with its host; a delegate holder with
                            // matching delegates descends into them; anything else pops the next
                            // pending node from the stack.
                            while (current != null) {
                                if (current is FlaggedNode) {
                                    current.onFlag(NodeWalker.requireHost(current, 256))
                                } else if ((current.kindSet and 256) != 0 && current is DelegateHolderNode) {
                                    var delegate: ChainNode? = current.firstDelegate
                                    var count = 0
                                    // Example: with delegates A (bit set), B (clear) and C (set),
                                    // A becomes current, then C raises the count to 2, so A and C
                                    // are pushed and current is cleared; both are later popped in
                                    // turn.
                                    while (delegate != null) {
                                        if ((delegate.kindSet and 256) != 0) {
                                            count++
                                            if (count == 1) {
                                                current = delegate
                                            } else {
                                                if (stack == null) {
                                                    stack = mutableVectorOf<ChainNode?>()
                                                }
                                                if (current != null) {
                                                    stack.add(current)
                                                    current = null
                                                }
                                                stack.add(delegate)
                                            }
                                        }
                                        delegate = delegate.child
                                    }
                                    // A single matching delegate is walked directly instead of being stacked.
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                current = NodeWalker.popOrNull(stack)
                            }
                        }
                        // Stops once the aggregate set shows that no remaining node carries the
                        // bit.
                        if ((node.aggregateKindSet and 256) == 0) {
                            break
                        }
                        node = node.child
                    }
                }
            }
            // Cleared even when the callbacks were skipped above.
            element.needsPass = false
            val children = element.childElements()
            var i2 = 0
            val size = children.size
            while (i2 < size) {
                dispatchPendingLayout(children[i2])
                i2++
            }
        }

        @JvmStatic
        fun createFailure(request: ImageLoadRequest, throwable: Throwable): FailureResult {
            // The first argument is left null; only the request and the throwable are recorded.
            return FailureResult(null, request, throwable)
        }

        /**
         * Quotes each name as a JSON string in UTF-8 and bundles the results as prefix options,
         * together with a copy of the names, in a kind-6 instance.
         */
        @JvmStatic
        fun jsonQuote(vararg names: String): MultiTask {
            try {
                val byteSequences = arrayOfNulls<ByteSequence>(names.size)
                val buffer = ByteAccumulator()
                var i = 0
                for (name in names) {
                    val replacements = JsonEscaping.replacementChars
                    buffer.writeByte(34)
                    val length = name.length
                    var start = 0
                    for (index in 0 until length) {
                        val charAt = name[index]
                        val replacement: String
                        // ASCII characters go through the replacement table and pass unchanged
                        // when it has no entry; of the rest, only U+2028 and U+2029 are escaped,
                        // since JavaScript treats them as line terminators.
                        if (charAt < '\u0080') {
                            replacement = replacements[charAt.code] ?: continue
                        } else {
                            replacement = if (charAt == '\u2028') {
                                "\\u2028"
                            } else if (charAt == '\u2029') {
                                "\\u2029"
                            } else {
                                continue
                            }
                        }
                        // Unescaped runs are copied in bulk, flushing only the text since the last
                        // escape. Example: for x, U+2028, y, the x is written, then the
                        // six-character escape, then y after the loop.
                        if (start < index) {
                            buffer.writeUtf8(name, start, index)
                        }
                        buffer.writeUtf8(replacement)
                        start = index + 1
                    }
                    if (start < length) {
                        buffer.writeUtf8(name, start, length)
                    }
                    buffer.writeByte(34)
                    // Reads off the leading byte, the opening quote, so each stored sequence holds
                    // the escaped name and its closing quote; reading the full size also empties
                    // the buffer for the next name.
                    buffer.readByte()
                    byteSequences[i] = buffer.readByteString(buffer.size)
                    i++
                }
                val namesCopy = names.clone()
                // requireNoNulls holds because the loop fills every slot.
                return MultiTask(6, namesCopy, PrefixOptions.of(*byteSequences.requireNoNulls()))
            } catch (e: IOException) {
                // Any IOException from the buffer is rethrown as an AssertionError, so callers see
                // no checked exception.
                throw AssertionError(e)
            }
        }
    }

    /**
     * Answers from a cache keyed by minimum version before asking the checker. Example: with {12
     * -> 0} cached, a request for 11 finds the larger key 12 marked available and stores 0 for 11
     * without calling the checker; with an empty cache the scan ends at -1 and the checker's
     * answer is stored.
     */
    fun getClientAvailability(context: Context, client: Api.Client): Int {
        Preconditions.checkNotNull(context)
        Preconditions.checkNotNull(client)
        val minVersion = client.minApkVersion
        val cache = data as SparseIntArray
        val cached = synchronized(cache) {
            cache.get(minVersion, -1)
        }
        if (cached != -1) {
            return cached
        }
        synchronized(cache) {
            var result = 0
            var index = 0
            while (true) {
                if (index >= cache.size()) {
                    result = -1
                    break
                }
                val key = cache.keyAt(index)
                // A newer version already known to be available settles the answer.
                if (key > minVersion && cache.get(key) == 0) {
                    break
                }
                index++
            }
            if (result == -1) {
                result = (extra as AvailabilityChecker).isGooglePlayServicesAvailable(context, minVersion)
            }
            // Every result, including a non-zero one, is cached for this version.
            cache.put(minVersion, result)
            return result
        }
    }

    /**
     * Returns true when there is nothing left to resume; otherwise it resumes the slot's
     * composition with the pause check and returns what resume reports.
     */
    override fun dispatchEvent(check: PauseCheck): Boolean {
        val slotState = getActiveEntry()
        val composition = slotState?.composition
        if (composition == null || composition.isComplete()) {
            return true
        }
        val state = data as SubcomposeState
        // Reads while resuming are not observed (the snapshot's read observer is set aside and restored).
        return Snapshot.withoutReadObservation {
            val root = state.root
            // Root requests are suppressed only while resume runs.
            root.suppressRequests = true
            val resumed = composition.resume(check)
            root.suppressRequests = false
            resumed
        }
    }

    /**
     * Finishes any active composition for the slot key before returning the handle for that same
     * key.
     */
    override fun apply(): SlotHandle {
        val state = data as SubcomposeState
        val slotState = getActiveEntry()
        if (slotState != null) {
            state.finishComposition(slotState, false)
        }
        return state.handleFor(extra)
    }

    /**
     * Entries are stored already formatted as name=value and later joined by toString kind 0.
     */
    fun appendKeyValue(value: Any?, name: String) {
        (data as ArrayList<String>).add("$name=$value")
    }

    /**
     * Merges pending identity entries into the existing attributes, with pending values winning on
     * duplicate keys, then clears extra so later calls return the built map unchanged. With
     * nothing pending, data is returned as is.
     */
    fun buildMap(): KeyedAttributes {
        if (extra != null) {
            val pending = extra as IdentityHashMap<AttributeKey?, Any?>
            for (entry in (data as KeyedAttributes).map.entries) {
                if (!pending.containsKey(entry.key)) {
                    pending[entry.key as AttributeKey?] = entry.value
                }
            }
            data = KeyedAttributes(pending)
            extra = null
        }
        return data as KeyedAttributes
    }

    /**
     * Kind 8 cancels the subcomposition slot only when it has a composition; any other kind is
     * treated as a scheduled task, marked cancelled before its future is cancelled without
     * interrupting a running run.
     */
    override fun cancel() {
        when (kind) {
            8 -> {
                val slotState = getActiveEntry()
                if (slotState?.composition != null) {
                    SubcomposeState.cancelSlot(data as SubcomposeState, extra)
                }
            }
            else -> {
                (data as ScheduledTask).cancelled = true
                (extra as ScheduledFuture<*>).cancel(false)
            }
        }
    }

    fun reset() {
        data = null
        extra = null
    }

    fun isSet(i: Int): Boolean {
        return (data as EventFlags).contains(i)
    }

    /**
     * Completes the task from the HTTP reply: the status code gives an initial error code, an
     * error object in the body may refine it, any non-OK code fails the task, and otherwise the
     * data field, or result if data is absent, is decoded as the result.
     */
    override fun onResponse(call: Call, response: Response) {
        val taskCompletionSource = this.data as TaskCompletionSource<CallableResult>
        // Example: 404 maps to NOT_FOUND; an unlisted code such as 418 maps to UNKNOWN.
        var code = when (response.code) {
            200 -> StatusCode.OK
            409 -> StatusCode.ABORTED
            429 -> StatusCode.RESOURCE_EXHAUSTED
            400 -> StatusCode.INVALID_ARGUMENT
            401 -> StatusCode.UNAUTHENTICATED
            403 -> StatusCode.PERMISSION_DENIED
            404 -> StatusCode.NOT_FOUND
            503 -> StatusCode.UNAVAILABLE
            504 -> StatusCode.DEADLINE_EXCEEDED
            499 -> StatusCode.CANCELLED
            500 -> StatusCode.INTERNAL
            501 -> StatusCode.UNIMPLEMENTED
            else -> StatusCode.UNKNOWN
        }
        // The body is read once as text here and reused for both the error parse and the result
        // parse.
        val body = response.body!!
        val text = body.string()
        var message = code.name
        var details: Any? = null
        // A body without an error object throws JSONException, which is ignored, so the code from
        // the HTTP status stands. Example: 200 with a body holding only result 5 keeps OK and
        // later yields 5.
        try {
            val error = JSONObject(text).getJSONObject("error")
            if (error.opt("status") is String) {
                // A status string overrides the HTTP mapping, so a 200 reply carrying an error
                // status still fails; an unknown name makes valueOf throw
                // IllegalArgumentException, which turns into INTERNAL.
                code = StatusCode.valueOf(error.getString("status"))
                message = code.name
            }
            if (error.opt("message") is String) {
                // An empty message keeps the code's name as the message.
                if (error.getString("message").length > 0) {
                    message = error.getString("message")
                }
            }
            val rawDetails = error.opt("details")
            if (rawDetails != null) {
                // Keeps the raw value if decoding fails.
                details = rawDetails
                details = ValueCodec.decode(rawDetails)
            }
        } catch (e: IllegalArgumentException) {
            code = StatusCode.INTERNAL
            message = "INTERNAL"
        } catch (e: JSONException) {
        }
        val failure = if (code == StatusCode.OK) null else CallableException(message, code, details)
        if (failure != null) {
            taskCompletionSource.setException(failure)
            return
        }
        val responseJson: JSONObject
        try {
            responseJson = JSONObject(text)
        } catch (e: JSONException) {
            taskCompletionSource.setException(
                CallableException(
                    "Response is not valid JSON object.",
                    StatusCode.INTERNAL,
                    e
                )
            )
            return
        }
        var opt = responseJson.opt("data")
        if (opt == null) {
            opt = responseJson.opt("result")
        }
        if (opt == null) {
            taskCompletionSource.setException(
                CallableException(
                    "Response is missing data field.",
                    StatusCode.INTERNAL,
                    null as Any?
                )
            )
            return
        }
        taskCompletionSource.setResult(CallableResult(ValueCodec.decode(opt)))
    }

    /**
     * Each hit returns a new value object; entries reach the bounded cache only through store.
     */
    override fun lookup(key: CacheKey?): CachedValue? {
        val entry = (extra as BoundedCache).get(key) as CacheEntry?
        return if (entry != null) {
            CachedValue(entry.bitmap, entry.extras)
        } else {
            null
        }
    }

    /**
     * Builds a new service on every call from the held context and the provider's current
     * dependency.
     */
    override fun get(): Any {
        val context = (data as InstanceHolder).instance as Context
        val dependency = (extra as DependencyProvider).get()
        return ContextService(context, dependency as Holder)
    }

    /**
     * Creates one caption track per format: each gets a fresh ID and track type 3, must be CEA-608
     * or CEA-708, and receives a format copied from the input, using the generator's format ID
     * when the input has none. Each track is saved in the slot with the same index.
     */
    fun prepareCaptions(output: ExtractorSink, idGenerator: TrackIds) {
        val captionOutputBuffer = extra as Array<CaptionOutputBuffer?>
        for (i in captionOutputBuffer.indices) {
            // The new ID must be generated before trackId and formatId are read below.
            idGenerator.generateNewId()
            val track = output.track(idGenerator.trackId, 3)
            val format = (data as List<*>)[i] as TrackFormat
            val mimeType = format.sampleMimeType
            val z = "application/cea-608" == mimeType || "application/cea-708" == mimeType
            Assertions.checkArgument(
                z,
                "Invalid closed caption MIME type provided: $mimeType"
            )
            var id = format.id
            if (id == null) {
                id = idGenerator.formatId as String?
            }
            val builder = TrackFormatBuilder()
                .setId(id)
                .setSampleMimeType(mimeType)
                .setSelectionFlags(format.selectionFlags)
                .setLanguage(format.language)
                .setAccessibilityChannel(format.accessibilityChannel)
                .setInitializationData(format.initializationData)
            track.format(builder.build())
            captionOutputBuffer[i] = track
        }
    }

    fun getLazyValue(): SlotPolicy {
        return (extra as ValueHolder).value as SlotPolicy
    }

    /**
     * Resolves the slot key in extra to its layout node and then to that node's state; an unknown
     * key gives null, and so does a node with no state.
     */
    fun getActiveEntry(): SlotState? {
        val state = data as SubcomposeState
        val element = state.slotNodes.get(extra) as LayoutElement?
        if (element != null) {
            return state.nodeStates.get(element) as SlotState?
        }
        return null
    }

    /**
     * InterruptedIOException, which includes socket timeouts, maps to DEADLINE_EXCEEDED; every
     * other I/O failure maps to INTERNAL.
     */
    override fun onFailure(call: Call, e: IOException) {
        val taskCompletionSource = this.data as TaskCompletionSource<CallableResult>
        if (e is InterruptedIOException) {
            taskCompletionSource.setException(
                CallableException(
                    "DEADLINE_EXCEEDED",
                    StatusCode.DEADLINE_EXCEEDED,
                    e
                )
            )
            return
        }

        taskCompletionSource.setException(
            CallableException(
                "INTERNAL",
                StatusCode.INTERNAL,
                e
            )
        )
    }

    /**
     * Places a bitmap by its allocation size. Up to the bounded cache's max it goes there; a
     * larger one is removed from the bounded cache under that key, so lookup cannot return an
     * older entry, and is kept in the weak cache. Example: with a max of 8 MB, a 12 MB bitmap
     * lands in the weak cache.
     */
    override fun store(
        key: CacheKey?,
        bitmap: Bitmap,
        map: Map<*, *>
    ) {
        val size = BitmapSizes.allocationSize(bitmap)
        val cache = extra as BoundedCache
        val maxSize = cache.maxSize()
        if (size <= maxSize) {
            (extra as BoundedCache).put(key, CacheEntry(bitmap, map, size))
            return
        }
        (extra as BoundedCache).remove(key)
        (data as WeakCache).put(key, bitmap, map, size)
    }

    /**
     * Reports ready when there is no active slot or composition; otherwise it reports whether the
     * composition has completed.
     */
    override fun isReady(): Boolean {
        val slotState = getActiveEntry()
        if (slotState != null) {
            val composition = slotState.composition
            if (composition != null) {
                return composition.isComplete()
            }
        }
        return true
    }

    override fun onSuccess(o: Any?) {
        val message = o as OutputSurface
        ((extra as Holder).target as SurfaceTarget).accept(message)
    }

    /**
     * Trims by level: 40 and above asks the cache to trim to -1, below any real size; 10 to 19
     * halves it; other levels leave it alone. Example: at level 15 with 6 MB cached, the target is
     * 3 MB.
     */
    override fun onTrimMemory(level: Int) {
        if (level >= 40) {
            (extra as BoundedCache).trimToSize(-1)
        } else if (10 <= level && level < 20) {
            val cache = extra as BoundedCache
            val size = cache.size()
            cache.trimToSize(size / 2)
        }
    }

    /**
     * Builds the read-only copy once under the instance lock; later changes to the HashMap in data
     * are not seen by callers of this method.
     */
    @Synchronized
    fun getUnmodifiableMap(): Map<*, *> {
        if (extra == null) {
            extra = Collections.unmodifiableMap(HashMap(data as HashMap<*, *>))
        }
        return extra as Map<*, *>
    }

    fun isNetworkConnected(): Boolean {
        val activeNetworkInfo: NetworkInfo? =
            ((extra as Context).getSystemService("connectivity") as ConnectivityManager).activeNetworkInfo
        // No active network counts as disconnected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }

    /**
     * A cancellation during a release with reason 2 is logged at debug level; any other failure is
     * logged as a warning.
     */
    override fun onFailure(th: Throwable) {
        val reason = (data as ReleaseInfo).reason
        if (reason == 2 && th is CancellationException) {
            Diagnostics.log(Log.DEBUG, "SurfaceProcessorNode")
            return
        }
        Diagnostics.log(Log.WARN, "SurfaceProcessorNode")
    }

    /**
     * Kind 0 prints the owner's simple class name and the stored entries, for example Owner{a=1,
     * b=2}; kind 23 prints only the URL; other kinds use the default.
     */
    override fun toString(): String {
        when (kind) {
            0 -> {
                val sb = StringBuilder(100)
                sb.append(extra!!.javaClass.simpleName)
                sb.append('{')
                val entries = data as ArrayList<*>
                val size = entries.size
                for (i in 0 until size) {
                    sb.append(entries[i] as String)
                    if (i < size - 1) {
                        sb.append(", ")
                    }
                }
                sb.append('}')
                return sb.toString()
            }
            23 -> return "Request{url=" + (data as RequestUrl) + "}"
            else -> return super.toString()
        }
    }

    /**
     * Derives decode options from the request and the target size; only the bitmap config, scale
     * and RGB_565 permission are computed, the rest is copied, and the color space is left null.
     */
    fun createRequestOptions(
        request: ImageLoadRequest,
        size: TargetSize
    ): DecodeOptions {
        val transformations = request.transformations
        var config = request.bitmapConfig
        // The requested config is kept only when there are no transformations or the config is in
        // the supported set; otherwise ARGB_8888 is forced.
        if (transformations.isEmpty() || BitmapConfigs.supportedConfigs.contains(config)) {
            val hardware = Bitmap.Config.HARDWARE
            // A hardware config falls back to ARGB_8888 when the request disallows hardware or the
            // gate rejects this size.
            if (config == hardware &&
                (config == hardware && !request.allowHardware || !(extra as HardwareBitmapGate).allowsFor(size))
            ) {
                config = Bitmap.Config.ARGB_8888
            }
        } else {
            config = Bitmap.Config.ARGB_8888
        }
        val width = size.width
        val undefined = Extent.UNDEFINED
        // The request's scale applies only when both dimensions are defined; otherwise FIT is
        // used.
        val scale = if (width != undefined && size.height != undefined) request.scale else ScaleMode.FIT
        // RGB_565 is allowed only for untransformed requests whose config is not ALPHA_8.
        val allowRgb565 = request.allowRgb565 && request.transformations.isEmpty() &&
            config != Bitmap.Config.ALPHA_8
        return DecodeOptions(
            request.context,
            config,
            null,
            size,
            scale,
            RequestRules.allowInexactSize(request),
            allowRgb565,
            request.premultipliedAlpha,
            request.diskCacheKey,
            request.headers,
            request.tags,
            request.parameters,
            request.memoryCachePolicy,
            request.diskCachePolicy,
            request.networkCachePolicy
        )
    }

    fun notifyReachability(z: Boolean) {
        val listeners = data as ArrayList<ReachabilityListener>
        // Listeners run while the list's lock is held, so a listener that blocks holds up the
        // rest.
        synchronized(listeners) {
            for (listener in listeners) {
                listener.accept(if (z) Reachability.REACHABLE else Reachability.UNREACHABLE)
            }
        }
    }

    /**
     * Only ever reports reachable; entering the foreground while offline sends nothing.
     */
    fun onEnterForeground() {
        Diagnostics.logFormatted(1, "AndroidConnectivityMonitor", arrayOf<Any>(), "App has entered the foreground.")
        if (isNetworkConnected()) {
            notifyReachability(true)
        }
    }

    /**
     * The host refreshes only on the call that clears a non-null extra; further calls do nothing
     * until extra is set again.
     */
    fun releaseLock() {
        if (extra != null) {
            extra = null
            (data as Host).refresh(true)
        }
    }

    /**
     * Creates the pending map lazily with room for one entry; keys compare by identity, so equal
     * but distinct keys stay apart until buildMap merges them.
     */
    fun putIdentity(key: AttributeKey?, value: Any?) {
        if (extra == null) {
            extra = IdentityHashMap<AttributeKey?, Any?>(1)
        }
        (extra as IdentityHashMap<AttributeKey?, Any?>).put(key, value)
    }

    /**
     * Returns the same options object when nothing changes, otherwise a copy with a possibly
     * downgraded config and network policy. Example: a hardware config the gate now refuses, with
     * network reads on and the device offline, yields ARGB_8888 and DISABLED; when online, only
     * the config changes.
     */
    fun applyHardwareFallback(options: DecodeOptions): DecodeOptions {
        var config = options.config
        var networkPolicy = options.networkCachePolicy
        val hardware = Bitmap.Config.HARDWARE
        // Starts true so that the offline branch, which never assigns it, still produces the copy.
        var changed = true
        val configChanged: Boolean
        if (config == hardware && !(extra as HardwareBitmapGate).allowsNow()) {
            config = Bitmap.Config.ARGB_8888
            configChanged = true
        } else {
            configChanged = false
        }
        if (options.networkCachePolicy.readEnabled) {
            val monitor = data as NetworkMonitor
            // The monitor is refreshed and read under its own lock, so the online flag matches
            // that refresh.
            val online = synchronized(monitor) {
                monitor.refresh()
                monitor.online
            }
            if (!online) {
                networkPolicy = CacheMode.DISABLED
            } else {
                changed = configChanged
            }
        } else {
            changed = configChanged
        }
        if (!changed) {
            return options
        }
        val colorSpace: ColorSpace? = options.colorSpace
        return DecodeOptions(
            options.context,
            config,
            colorSpace,
            options.size,
            options.scale,
            options.allowInexactSize,
            options.allowRgb565,
            options.premultipliedAlpha,
            options.diskCacheKey,
            options.headers,
            options.tags,
            options.parameters,
            options.memoryCachePolicy,
            options.diskCachePolicy,
            networkPolicy
        )
    }
}
