// Stand-in: foundation's ContentInViewNode (internal there: the scrollable's bring-into-view responder) under the
// minified names the first commit's app.bringintoview.SwitchingLambda kinds 0 and 6 read: p1.j_2 the node (k0 the
// viewport size as a packed IntSize, i0 its queue of requests, j0 = trackingFocusedChild, h0 the focused child's
// bounds, Y0 = relocationOffset, W0 = isMaxVisible, V0 = calculateScrollDelta), p1.h_2 a request (a its bounds,
// b the caller to resume), p1.i4_2 the scroll animation's state (e its value), p1.d_2 the BringIntoViewSpec; and as
// app.bringintoview.ScopedTaskLambda kind 0 (bringChildIntoView) reads it: W0(rect) = isMaxVisible in its own
// viewport, l0 = isAnimationRunning, X0 = launchAnimation (on [scope], scrolling through [scrollBy], both set by the
// scrollable that holds the node). p1.a_2 = app.coroutines.SwitchLambda (the pool of foundation's one-argument
// lambdas: 0 a request's cancellation, 1 a draggable's delta, 2 a scrollable's delta), p1.k_2 = its drag scope.
package p1

import androidx.compose.foundation.gestures.BringIntoViewSpec
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize
import androidx.compose.runtime.withFrameNanos
import kotlin.coroutines.resume
import kotlin.math.abs
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

typealias d_2 = BringIntoViewSpec

class h_2(@JvmField val a: () -> r3.c_2?, @JvmField val b: CancellableContinuation<Unit>)

typealias k_2 = app.coroutines.DragScopeAdapter

/** app.coroutines.SwitchLambda under its minified name, as a one-argument callback (a handler, a delta's block). */
class a_2(kind: Int, first: Any?, second: Any?) : (Any?) -> Unit {
    private val pool = app.coroutines.SwitchLambda(kind, first, second)

    override fun invoke(data: Any?) {
        pool.invoke(data)
    }
}

class i4_2 {
    @JvmField var e: Float = 0f
}

/** The node's pending requests, oldest first (b: the vector the callers read from its end). */
class RequestQueue {
    @JvmField val b: z2.b_2<h_2> = z2.b_2(arrayOfNulls(16))
}

class j_2(@JvmField val orientation: Orientation, @JvmField val spec: d_2) {
    @JvmField var k0: Long = 0L
    @JvmField val i0 = RequestQueue()
    @JvmField var j0: Boolean = false
    @JvmField var h0: () -> r3.c_2? = { null }
    @JvmField var l0: Boolean = false
    @JvmField var scope: CoroutineScope? = null
    @JvmField var scrollBy: (suspend (Float) -> Float)? = null

    /** isMaxVisible of [rect] in the node's own viewport. */
    fun W0(rect: r3.c_2): Boolean = W0(this, rect, 0L, 0L, 1)

    /**
     * launchAnimation ([unused]: R8's slot): frame by frame, SwitchingLambda kind 6's step (requests now in view
     * resume; the delta to the next) and a scroll by that delta, until no delta is left; then the requests still
     * queued resume. With no scroll attached nothing can scroll, and the requests resume at once.
     */
    fun X0(@Suppress("UNUSED_PARAMETER") unused: Long) {
        val scroll = scrollBy
        val launchScope = scope
        if (scroll == null || launchScope == null) {
            resumeAll()
            return
        }
        l0 = true
        launchScope.launch(start = CoroutineStart.UNDISPATCHED) {
            val target = i4_2()
            val step = app.bringintoview.SwitchingLambda(this@j_2, target, spec, 6)
            try {
                while (true) {
                    step.invoke()
                    if (target.e == 0f) break
                    withFrameNanos { }
                    scroll(target.e)
                }
            } finally {
                l0 = false
                resumeAll()
                j0 = false
            }
        }
    }

    private fun resumeAll() {
        val requests = i0.b
        while (requests.c > 0) requests.l(requests.c - 1).b.resume(Unit)
    }

    /** The offset that brings [rect] into a container of [size] along the orientation ([unused]: R8's slot). */
    fun Y0(size: Long, @Suppress("UNUSED_PARAMETER") unused: Long, rect: r3.c_2): Long {
        val container = IntSize((size shr 32).toInt(), (size and 0xffffffffL).toInt()).toSize()
        return when (orientation) {
            Orientation.Vertical -> Offset(0f, spec.calculateScrollDistance(rect.b, rect.d - rect.b, container.height))
            Orientation.Horizontal -> Offset(spec.calculateScrollDistance(rect.a, rect.c - rect.a, container.width), 0f)
        }.packedValue
    }

    companion object {
        /** isMaxVisible: [rect] needs no more than half a pixel to show in the viewport (mask bit 0: the node's own size). */
        @JvmStatic
        fun W0(node: j_2, rect: r3.c_2, size: Long, @Suppress("UNUSED_PARAMETER") unused: Long, mask: Int): Boolean {
            val offset = Offset(node.Y0(if (mask and 1 != 0) node.k0 else size, 0L, rect))
            return abs(offset.x) <= 0.5f && abs(offset.y) <= 0.5f
        }

        /** calculateScrollDelta: the distance to the newest request's bounds that fit, else the focused child's. */
        @JvmStatic
        fun V0(node: j_2, spec: d_2, @Suppress("UNUSED_PARAMETER") unused: Long): Float {
            if (node.k0 == 0L) return 0f
            val viewport = IntSize((node.k0 shr 32).toInt(), (node.k0 and 0xffffffffL).toInt()).toSize()
            var target: r3.c_2? = null
            val requests = node.i0.b
            for (index in requests.c - 1 downTo 0) {
                val bounds = requests.a[index]?.a?.invoke() ?: continue
                if (bounds.real.size.width <= viewport.width && bounds.real.size.height <= viewport.height) target = bounds
                else { if (target == null) target = bounds; break }
            }
            val rect = target ?: (if (node.j0) node.h0() else null) ?: return 0f
            return when (node.orientation) {
                Orientation.Vertical -> spec.calculateScrollDistance(rect.b, rect.d - rect.b, viewport.height)
                Orientation.Horizontal -> spec.calculateScrollDistance(rect.a, rect.c - rect.a, viewport.width)
            }
        }
    }
}
