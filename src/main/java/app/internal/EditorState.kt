/*
 * Most methods cast the single untyped `data` payload to the type their role expects and forward
 * the work to it, so one class serves many unrelated interfaces. The payload and `kind` are fixed
 * by whichever constructor runs. Calling a method whose role does not match that payload fails
 * with a ClassCastException. Roles include a MutableStateFlow state holder, a batch of suspended
 * requests that are resumed or cancelled together, menu and popup callbacks, JPEG trimming, and
 * memory-cache key building and lookup for an image loader. Another role wires a provider graph,
 * which must be built in a fixed order.
 */
package app.internal

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.SystemClock
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.camera.core.internal.compat.quirk.LargeJpegImageQuirk
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import app.internal.d_2
import app.internal.k_2
import app.internal.q_2
import app.internal.v0_2
import app.internal.z_2
import l4.e2_2
import lh.q2
import lh.x2_2
import o.d2_2
import app.coroutines.j2_2
import ma.a
import ra.f

class EditorState : q_2, x2_2, l6.c_2, d2_2, n.w_2, o.w0_2, n.j_2, l6.h_2, g7.a2_2, qf.b_2<Any?>,
    q1.b_2, Continuation<Any?, Any?>, androidx.lifecycle.i0_2, s9.y0 {

    /**
     * Fixed at construction. The int constructor uses it to pick a default payload, and toString
     * prints the payload only when it is 1.
     */
    @JvmField
    val kind: Int

    /**
     * Holds the role-specific object that every forwarding method casts. The (kind, flag)
     * constructor leaves it null, so it must be assigned before any payload-dependent method runs.
     */
    @JvmField
    var data: Any? = null

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(data: Any?, kind: Int) {
        this.kind = kind
        this.data = data
    }

    /**
     * Stores the image loader as the payload read by createCacheKey and getCachedResult.
     */
    constructor(imageLoader: fa.l, factory: gc.j_2) {
        kind = 14
        data = imageLoader
    }

    /**
     * The stored function is what q invokes with the exception.
     */
    constructor(produceNewData: t1.q_2) {
        kind = 6
        data = produceNewData
    }

    /**
     * Chooses the payload by kind. Kind 2 gets a flow starting at l6.x0_2.b for getState and
     * setState. Kind 4 gets a quirk lookup for findJpegEndOffset. Kind 15 gets a 16-slot request
     * collection for resumeAll and cancelAll. Kind 22 gets an empty map. Any other kind gets an
     * e2_2 for addNode, removeNode and toString.
     */
    constructor(kind: Int) {
        this.kind = kind
        data = when (kind) {
            2 -> MutableStateFlow(l6.x0_2.b)
            // The lookup may yield null, in which case findJpegEndOffset always returns the full
            // array length.
            4 -> l0.a_2.a.g(LargeJpegImageQuirk::class.java) as LargeJpegImageQuirk?
            15 -> z2.b_2(arrayOfNulls<p1.h_2>(16))
            22 -> LinkedHashMap<Any?, Any?>()
            else -> e2_2(l4.o_2.a)
        }
    }

    /**
     * The delegate backs both i and h.
     */
    constructor(delegate: l6.h_2) {
        kind = 17
        data = delegate
    }

    constructor(view: TextView) {
        kind = 27
        data = s6.h_2(view)
    }

    /**
     * toMutableMap copies the parameters, so later edits to this payload leave parameters.a
     * untouched.
     */
    constructor(parameters: qa.o_2) {
        kind = 22
        data = parameters.a.toMutableMap()
    }

    /**
     * The index is ignored; the whole payload is returned as a z_2.
     */
    override fun get(index: Int): z_2 = data as z_2

    override fun toString(): String {
        return when (kind) {
            1 -> (data as e2_2).toString()
            else -> super.toString()
        }
    }

    /**
     * Gets the current state. This method is thread safe.
     */
    fun getState(): l6.v0_2 = (data as MutableStateFlow<*>).value as l6.v0_2

    /**
     * Sets the current state. This method is thread safe.
     */
    fun setState(newState: l6.v0_2) {
        (data as MutableStateFlow<l6.v0_2>).update { state ->
            when (state) {
                is l6.p0_2 -> newState
                // update retries this lambda if another thread writes first, so it must stay free
                // of side effects. An l6.d_2 with a = 3 is replaced by a new state with a = 5 but
                // kept against one with a = 3, and l6.m0 is never replaced.
                l6.x0_2.b -> newState
                // Only newer data replaces the current data
                is l6.d_2 -> if (newState.a > state.a) newState else state
                is l6.m0 -> state
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    /**
     * For an n.d0_2, the call on z.k() with false runs before the presenter's callback e is
     * notified. When e is null, only that first step happens.
     */
    override fun b(menu: n.l, allMenusAreClosing: Boolean) {
        if (menu is n.d0_2) {
            menu.z.k().c(false)
        }
        val callback = (data as o.k_2).e
        if (callback != null) {
            callback.b(menu, allMenusAreClosing)
        }
    }

    /**
     * Forwards both values unchanged to the f member of the k9.f1_2 payload.
     */
    override fun c(first: Int, second: Int) {
        (data as k9.f1_2).f.c(first, second)
    }

    /**
     * Intentionally a no-op, like u and w below.
     */
    override fun m(value: Int) {}

    override fun u(value: Int) {}

    override fun w(value: Int, offset: Float) {}

    /**
     * Resumes each of the first c stored continuations with Unit, in index order, and calls h() on
     * the collection only after all of them are resumed.
     */
    fun resumeAll() {
        val requests = data as z2.b_2<*>
        for (i in 0 until requests.c) {
            (requests.a[i] as p1.h_2).b.resumeWith(Result.success(Unit))
        }
        requests.h()
    }

    override fun p(
        scope: j2_2,
        initialOffset: Float?,
        initialVelocity: Float?,
        function: Function1<*, *>,
        continuation: q1.i_2
    ): Any? {
        // Both arguments are declared nullable but required here; a null throws
        // NullPointerException.
        val offset = initialOffset!!
        val velocity = initialVelocity!!
        // The animation state starts at 0 with the given velocity.
        val animationState: k_2 = d_2.b(0.0f, velocity, 28)
        val abs = Math.abs(offset)
        // The target keeps the offset's magnitude but takes the velocity's sign; for example,
        // offset -30 with velocity 500 gives 30.
        val result = q1.n_2.b(scope, Math.signum(velocity) * abs, offset, animationState, data as v0_2, function, continuation)
        // The suspension marker is passed back unchanged so the caller suspends.
        if (result === COROUTINE_SUSPENDED) {
            return result
        }
        return result as q1.a_2
    }

    /**
     * Continuations are copied into an array first, so cancellation can change the collection
     * without disturbing the loop. Any count left afterwards is reported with the message below.
     */
    fun cancelAll(cause: CancellationException?) {
        val requests = data as z2.b_2<*>
        val size = requests.c
        val continuations = arrayOfNulls<CancellableContinuation<*>>(size)
        for (i in 0 until size) {
            continuations[i] = (requests.a[i] as p1.h_2).b
        }
        for (i in 0 until size) {
            continuations[i]!!.cancel(cause)
        }
        if (requests.c == 0) {
            return
        }
        s1.a_2.c("uncancelled requests present")
    }

    /**
     * The error is always logged. It reaches the listener only if the dispatcher has a handler;
     * otherwise the event is dropped after logging.
     */
    fun onAudioSinkError(error: Exception) {
        j7.b_2.y("Audio sink error", error)
        val eventDispatcher = (data as s7.c0_2).v1
        val handler = eventDispatcher.a
        if (handler != null) {
            handler.post(s7.h_2(eventDispatcher, error, 6))
        }
    }

    /**
     * Returns early when the presenter l0 exists and h() is true. Otherwise s() is called on every
     * provider, and the CopyOnWriteArrayList iterates a snapshot, so providers may change during
     * the loop.
     */
    override fun t(menu: n.l?) {
        val toolbar = data as Toolbar
        val presenter = toolbar.a.l0
        if (presenter != null && presenter.h()) {
            return
        }
        for (provider in toolbar.y0_2.d as CopyOnWriteArrayList<v6.u_2>) {
            provider.a.s()
        }
    }

    /**
     * Never consumes the item event.
     */
    override fun k(menu: n.l?, item: MenuItem?): Boolean {
        return false
    }

    /**
     * Removes only callbacks posted with this menu as token, which is the token o uses.
     */
    override fun d(menu: n.l?, item: MenuItem?) {
        (data as n.f_2).f.removeCallbacksAndMessages(menu)
    }

    /**
     * First clears every pending callback (a null token matches all). It then finds the entry
     * whose b is this menu and posts c6.c1_2 200 ms later, tokened by the menu. With three entries
     * and the menu at index 2, nextItem is null. If the menu is not found, nothing is posted, but
     * the earlier callbacks stay cleared.
     */
    override fun o(menu: n.l?, item: n.n_2?) {
        val popup = data as n.f_2
        val handler = popup.f
        handler.removeCallbacksAndMessages(null)

        val items = popup.w
        var index = -1
        for (i in 0 until items.size) {
            if (menu == (items[i] as n.e_2).b) {
                index = i
                break
            }
        }

        if (index == -1) return

        val nextItem = if (index + 1 < items.size) items[index + 1] as n.e_2 else null
        handler.postAtTime(
            c6.c1_2(5, this, nextItem, item, menu),
            menu,
            SystemClock.uptimeMillis() + 200L
        )
    }

    override fun i(): Flow<*> = (data as l6.h_2).i()

    /**
     * The function is wrapped in p6.c_2 before it reaches the delegate.
     */
    override fun h(function: Function2<*, *, *>, continuation: kotlin.coroutines.Continuation<*>): Any? {
        return (data as l6.h_2).h(p6.c_2(function, null, 0), continuation)
    }

    override fun get(): Any? {
        val host = (data as b3.e_2).a as pf.i_2
        return pf.h_2(host)
    }

    override fun q(exception: l6.b_2): Any? {
        return (data as t1.q_2).invoke(exception)
    }

    /**
     * A failed task is reported through gc.w_2.f and mapped to K("NO_RECAPTCHA"). A successful
     * result must be a String.
     */
    override fun then(task: Task<Any?>): Any? {
        val verifier = data as i0.e_2
        if (!task.isSuccessful) {
            val exception = task.exception
            gc.w_2.f(exception)
            exception!!.message
            return verifier.K("NO_RECAPTCHA")
        }
        return verifier.K(task.result as String)
    }

    /**
     * Returns the offset just past the JPEG end-of-image marker, or the full length if it is not found.
     */
    fun findJpegEndOffset(bytes: ByteArray): Int {
        val quirk = data as LargeJpegImageQuirk?
        if (quirk != null && quirk.shouldCheckInvalidJpegData(bytes)) {
            // Starts at 2 to step over the two-byte start-of-image marker. Each segment is FF, a
            // type byte, then a two-byte big-endian length that includes itself.
            var i = 2
            var offset = -1
            // Four bytes are needed for the marker pair and the length field; a non-FF byte ends
            // the walk, and the full length is returned.
            while (i + 4 <= bytes.size) {
                val markerPrefix = bytes[i]
                if (markerPrefix != 0xFF.toByte()) {
                    break
                }
                var m = i + 2
                // For example, length bytes 0x00 0x10 give 16, so the next marker is at i + 18.
                val length = ((bytes[m].toInt() and 0xFF) shl 8) or (bytes[i + 3].toInt() and 0xFF)
                // Start of scan: search for the end-of-image marker
                if (bytes[i + 1] == 0xDA.toByte()) {
                    // The scan starts at the length field. If FF D9 sits at positions 100 and 101,
                    // the method returns 102.
                    while (m + 2 <= bytes.size) {
                        if (bytes[m] == 0xFF.toByte() && bytes[m + 1] == 0xD9.toByte()) {
                            offset = m + 2
                            break
                        }
                        m++
                    }
                    // The walk stops after the first start-of-scan segment whether or not the end
                    // marker was found.
                    break
                }
                // Skip to the next marker using this segment's length
                i += length + 2
            }
            return if (offset != -1) offset else bytes.size
        }
        return bytes.size
    }

    fun createCacheKey(
        request: qa.i_2,
        input: Any,
        options: qa.m_2,
        eventListener: fa.c_2
    ): oa.a_2? {
        val cacheKey = request.d
        val transformations = request.j
        // A key already set on the request is returned as-is, and no keyer runs.
        if (cacheKey != null) {
            return cacheKey
        }

        // Keyers are (keyer, class) pairs tried in list order. The first whose class accepts the
        // input's runtime class and yields a non-null key wins.
        val keyers = (data as fa.l).i.c
        var baseKey: String? = null
        for (i in 0 until keyers.size) {
            val pair = keyers[i] as Pair<*, *>
            val keyer = pair.component1() as ma.b_2<Any>
            if ((pair.component2() as Class<*>).isAssignableFrom(input.javaClass)) {
                baseKey = keyer.a(input, options)
                if (baseKey != null) break
            }
        }
        // With no base key, null is returned, and no memory-cache key exists for this input.
        baseKey ?: return null

        // Only parameters carrying a non-null memory key contribute to the extras.
        val parameters: Map<*, *> = request.B.a
        val extras: Map<String, String> = if (parameters.isEmpty()) {
            emptyMap()
        } else {
            val memoryKeys = LinkedHashMap<String, String>()
            for (entry in parameters.entries) {
                val memoryKey = (entry.value as qa.n_2).b
                if (memoryKey != null) {
                    memoryKeys[entry.key as String] = memoryKey
                }
            }
            memoryKeys
        }

        // A bare key is used when there are neither transformations nor extras.
        if (transformations.isEmpty() && extras.isEmpty()) {
            return oa.a_2(baseKey)
        }
        val mutableExtras = extras.toMutableMap()
        if (transformations.isNotEmpty()) {
            if (transformations.size > 0) {
                transformations[0]!!.javaClass
                throw ClassCastException()
            }
            mutableExtras["coil#transformation_size"] = options.d.toString()
        }
        return oa.a_2(mutableExtras, baseKey)
    }

    fun getCachedResult(
        request: qa.i_2,
        key: oa.a_2,
        size: ra.g_2,
        scale: ra.f_2
    ): oa.b_2? {
        // Returns null without touching the cache when the request's r.a flag is false.
        if (!request.r.a) {
            return null
        }
        val memoryCache = (data as fa.l).c.value as oa.c_2?
        val value: oa.b_2? = if (memoryCache != null) {
            // The strong cache is checked first; the weak cache is consulted only on a miss and
            // under its own lock.
            memoryCache.a.g(key) ?: run {
                val weakCache = memoryCache.b
                synchronized(weakCache) {
                    val entries = (weakCache.c as LinkedHashMap<*, *>)[key] as ArrayList<*>?
                    var found: oa.b_2? = null
                    if (entries != null) {
                        for (i in 0 until entries.size) {
                            val entry = entries[i] as oa.f_2
                            // Weak references may already be cleared; the first entry whose bitmap
                            // is still alive is used.
                            val bitmap = entry.b.get() as Bitmap?
                            val candidate = if (bitmap != null) oa.b_2(bitmap, entry.c) else null
                            if (candidate != null) {
                                found = candidate
                                break
                            }
                        }
                        // Periodically drop cleared references
                        if (weakCache.b++ >= 10) {
                            weakCache.j()
                        }
                    }
                    found
                }
            }
        } else {
            null
        }
        value ?: return null

        val bitmap = value.a
        val config = bitmap.config
        val valid = run valid@{
            // A null config counts as ARGB_8888. Hardware bitmaps are rejected unless the
            // request's o flag allows them.
            if ((config ?: Bitmap.Config.ARGB_8888) == Bitmap.Config.HARDWARE && !request.o) {
                return@valid false
            }
            val isSampled = value.b["coil#is_sampled"] as? Boolean ?: false
            // When the requested size equals ra.g_2.c, only entries not marked as sampled are
            // acceptable.
            if (size == ra.g_2.c) {
                return@valid !isSampled
            }
            // If the key recorded a transformation size, validity is an exact string match with
            // the requested size.
            val transformationSize = key.b["coil#transformation_size"] as String?
            if (transformationSize != null) {
                return@valid transformationSize == size.toString()
            }
            val width = bitmap.width
            val height = bitmap.height
            val widthDimension = size.a
            // A dimension that is not an ra.a_2 is treated as unbounded (Int.MAX_VALUE).
            val dstWidth = if (widthDimension is ra.a_2) widthDimension.f else Int.MAX_VALUE
            val heightDimension = size.b
            val dstHeight = if (heightDimension is ra.a_2) heightDimension.f else Int.MAX_VALUE
            val multiplier = i0.e_2.q(width, height, dstWidth, dstHeight, scale)
            val allowInexact = va.g_2.a(request)
            if (allowInexact) {
                // With inexact sizing, the multiplier is capped at 1, and it is enough for either
                // scaled dimension to land within one pixel. For example, width 200, multiplier
                // 0.5 and target 100 pass.
                val downsample = multiplier.coerceAtMost(1.0)
                if (Math.abs(dstWidth - width * downsample) <= 1.0 || Math.abs(dstHeight - downsample * height) <= 1.0) {
                    return@valid true
                }
            } else if ((dstWidth == Int.MIN_VALUE || dstWidth == Int.MAX_VALUE || Math.abs(dstWidth - width) <= 1) &&
                (dstHeight == Int.MIN_VALUE || dstHeight == Int.MAX_VALUE || Math.abs(dstHeight - height) <= 1)
            ) {
                return@valid true
            }
            (multiplier == 1.0 || allowInexact) && (!(multiplier > 1.0) || !isSampled)
        }
        return if (valid) value else null
    }

    override fun j(): Int = (data as s9.d0_2).A()

    override fun n(): Int {
        val layoutManager = data as s9.d0_2
        // Returns the layout manager's m minus B().
        return layoutManager.m - layoutManager.B()
    }

    /**
     * An unattached node is reported through i4.a_2.b, but the add still proceeds afterwards;
     * removeNode behaves the same way.
     */
    fun addNode(node: l4.l0_2) {
        if (!node.H()) {
            i4.a_2.b("DepthSortedSet.add called on an unattached node")
        }
        (data as e2_2).add(node)
    }

    fun removeNode(node: l4.l0_2): Boolean {
        if (!node.H()) {
            i4.a_2.b("DepthSortedSet.remove called on an unattached node")
        }
        return (data as e2_2).remove(node)
    }

    override fun a(listener: g7.y1_2) {
        (data as k9.f1_2).f.a(listener)
    }

    /**
     * Left edge including decoration insets and margin; for example, left 50, inset 4 and margin 8
     * give 38.
     */
    override fun f(view: View): Int {
        val layoutParams = view.layoutParams as s9.e0_2
        val insets = (view.layoutParams as s9.e0_2).b
        return view.left - insets.left - layoutParams.leftMargin
    }

    /**
     * Mirror of f: the right edge plus the right inset and right margin.
     */
    override fun v(view: View): Int {
        val layoutParams = view.layoutParams as s9.e0_2
        val insets = (view.layoutParams as s9.e0_2).b
        return view.right + insets.right + layoutParams.rightMargin
    }

    override fun g(menu: n.l): Boolean {
        val presenter = data as o.k_2

        // The presenter's own menu c is never forwarded to the callback.
        if (menu == presenter.c) return false

        (menu as n.d0_2).A.javaClass
        val callback = presenter.e
        if (callback != null) {
            return callback.g(menu)
        }
        return false
    }

    /**
     * Passes the position last stored by e to the renderer's f.
     */
    override fun r() {
        val renderer = data as k9.f1_2
        renderer.f.s(renderer.i0)
    }

    override fun e(position: Long) {
        // A zero position also sets the renderer's j0 flag; i0 is updated on every call.
        if (position == 0L) {
            (data as k9.f1_2).j0 = true
        }
        (data as k9.f1_2).i0 = position
    }

    /**
     * f0 is set before a() runs, so a() sees the flag.
     */
    override fun l() {
        val renderer = data as k9.f1_2
        renderer.f0 = true
        renderer.a()
    }

    fun setEnabledState(enabled: Boolean) {
        val holder = data as q2
        holder.c0.z(holder.H, enabled)
    }

    /**
     * Cancels any pending hide, updates the text if the view exists, then schedules the hide 2000
     * ms later, so rapid calls keep pushing the hide back.
     */
    override fun x(value: Any?) {
        val sequence = value as CharSequence?
        val fragment = data as s.e0_2
        val handler = fragment.X0
        val hideRunnable = fragment.Y0
        handler.removeCallbacks(hideRunnable)
        val textView = fragment.d1
        if (textView != null) {
            textView.text = sequence
        }
        handler.postDelayed(hideRunnable, 2000L)
    }

    override fun s(index: Int): View = (data as s9.d0_2).t(index)

    /**
     * A null Context payload throws IllegalStateException before anything is built.
     */
    fun createImageLoader(): pb.k_2 {
        val context = data as Context?
            ?: throw IllegalStateException(Context::class.java.canonicalName + " must be set")
        val component = pb.k_2()
        component.a = rb.a_2.a(pb.n_2.a)
        val contextFactory = rb.c_2(context)
        component.b = contextFactory
        val contextDependent = pf.g_2(contextFactory, 3)
        component.c = rb.a_2.a(gc.j_2(26, contextFactory, contextDependent))
        // Each later step reads component fields assigned above, so fields a through e must be set
        // in this order before f is built.
        val instanceFactory = component.b
        component.d = pf.g_2(instanceFactory, 24)
        val nameProvider = rb.a_2.a(sc.b_2(instanceFactory, 11))
        val dependency = component.d
        val storeProvider = rb.a_2.a(s6.a_2(18, dependency, nameProvider))
        component.e = storeProvider
        val config = u7.h_2()
        val factory = component.b
        val scheduler = u3.b_2(factory, storeProvider, config, 2)
        val executorProvider = component.a
        val registryProvider = component.c
        val schedulerFactory = bb.a_2(executorProvider, registryProvider, scheduler, storeProvider, storeProvider, 27)
        val uploaderFactory = a1.f_2(
            factory, registryProvider, storeProvider, scheduler, executorProvider, storeProvider, storeProvider, 5
        )
        val initializerFactory = q6.t_2(11, executorProvider, storeProvider, scheduler, storeProvider)
        component.f = rb.a_2.a(k9.y0(schedulerFactory, uploaderFactory, initializerFactory, 18))
        return component
    }

    companion object {

        /**
         * Wraps the cached bitmap in a BitmapDrawable using the request context's resources and
         * reports the memory cache as the source. A missing disk key gives null and a missing
         * sampled flag gives false. The placeholder flag is true only when chain is non-null and
         * its b is set.
         */
        @JvmStatic
        fun createResult(
            chain: d0.a1_2?,
            request: qa.i_2,
            key: oa.a_2,
            value: oa.b_2
        ): qa.q_2 {
            val bitmap = value.a
            val resources = request.a.resources
            val drawable = BitmapDrawable(resources, bitmap)
            val dataSource = ha.g_2.MEMORY_CACHE
            val extras = value.b
            val diskCacheKey = extras["coil#disk_cache_key"] as? String
            val isSampled = extras["coil#is_sampled"] as? Boolean ?: false
            val configs = va.h_2.a
            val isPlaceholderCached = chain != null && chain.b
            return qa.q_2(drawable, request, dataSource, key, diskCacheKey, isSampled, isPlaceholderCached)
        }
    }
}
