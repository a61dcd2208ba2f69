// Stand-in: foundation's ContentInViewNode (internal there: the scrollable's bring-into-view responder) under the
// minified names the first commit's app.bringintoview.SwitchingLambda kinds 0 and 6 read: p1.j_2 the node (k0 the
// viewport size as a packed IntSize, i0 its queue of requests, j0 = trackingFocusedChild, h0 the focused child's
// bounds, Y0 = relocationOffset, W0 = isMaxVisible, V0 = calculateScrollDelta), p1.h_2 a request (a its bounds,
// b the caller to resume), p1.i4_2 the scroll animation's state (e its value), p1.d_2 the BringIntoViewSpec.
package p1

import androidx.compose.foundation.gestures.BringIntoViewSpec
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize
import kotlin.coroutines.Continuation
import kotlin.math.abs

typealias d_2 = BringIntoViewSpec

class h_2(@JvmField val a: () -> r3.c_2?, @JvmField val b: Continuation<Unit>)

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
