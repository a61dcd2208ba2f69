// Stand-in: foundation's scroll-animation internals under their minified names, as a scroll animation's frame
// block (story/SwitchLambda kind 4) reads them: p1.e3_2 = ScrollScope, p1.y1_2 = the scrolled object whose
// c(scope, delta) scrolls by delta and returns what it consumed (foundation keeps it internal: an interface with
// that member; it is MouseWheelScrollingLogic, whose wheel animation both blocks are), p1.q1_2.a(x) = foundation's
// "zero-ish" test (|x| < 0.5 px); p1.r1_2 = MouseWheelScrollDelta, p1.g3_2 = ScrollingLogic.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE")

package p1

import kotlin.math.abs

typealias e3_2 = androidx.compose.foundation.gestures.ScrollScope

interface y1_2 {
    fun c(scope: e3_2, delta: Float): Float

    /** channel: the wheel deltas not yet scrolled (as the wheel animation's frame check, DisposableEffectLambda case 4, reads it). */
    val e: Any?

    /** trackVelocity(delta). */
    fun f(delta: r1_2)

    companion object {
        /** sumOrNull(channel): the deltas waiting in [channel] summed, or null when none waits. */
        @JvmStatic
        fun e(channel: Any?): r1_2? {
            @Suppress("UNCHECKED_CAST")
            val pending = channel as kotlinx.coroutines.channels.ReceiveChannel<Any?>
            var sum: r1_2? = null
            while (true) {
                val next = r1_2(pending.tryReceive().getOrNull() ?: break)
                sum = sum?.a(next) ?: next
            }
            return sum
        }
    }
}

/** MouseWheelScrollDelta (private there, so held as [real]): a = its value (a packed Offset), a(other) = plus. */
class r1_2(@JvmField val real: Any) {
    val a: Long get() = app.reflect.LibraryPrivates.call(real, "getValue-F1C5BW0") as Long
    fun a(other: r1_2): r1_2 = r1_2(app.reflect.LibraryPrivates.call(real, "plus", other.real)!!)
}

/** ScrollingLogic: e = reverseIfNeeded(offset), i = toFloat(offset) (offsets packed). */
typealias g3_2 = androidx.compose.foundation.gestures.ScrollingLogic

fun g3_2.e(offset: Long): Long = with(this) { androidx.compose.ui.geometry.Offset(offset).reverseIfNeeded().packedValue }

fun g3_2.i(offset: Long): Float = with(this) { androidx.compose.ui.geometry.Offset(offset).toFloat() }

object q1_2 {
    @JvmStatic fun a(value: Float): Boolean = abs(value) < 0.5f
}
