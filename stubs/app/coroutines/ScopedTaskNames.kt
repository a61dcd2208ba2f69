// Stand-in: foundation's scroll, drag, transform and press internals under the minified names of package
// app.coroutines that app.bringintoview.ScopedTaskLambda's kinds 19-28 read. Where the app already holds the type
// under a readable name, the minified name is that type: a1_2 = DraggableScrollNode (C0 = reverseDirection, y0_2 =
// orientation, B0 = onDragStopped as a suspend call), a0_2 = Velocity (a = packed), z1_2 = Orientation, u0_2 =
// ScrollScope (a drag's forEachDelta), e3_2 = ScrollDeltaScope, t3_2 = ForEachGestureKt (p1.t3_2). Public
// foundation types: j2_2 = ScrollScope, q_2 = TransformScope, d2_2 = PressGestureScope. Internal ones are
// interfaces with the members read: p_2 = DefaultScrollableState (b its scroll scope, c its mutex, d
// isScrollingState), g3_2 = ScrollingLogic (k its outerStateScope, l its nested scroll scope), r_2 =
// DefaultTransformableState (d isTransformingState), f4_2 = TransformableNode (its transform events, state, lock
// and pan permission). e4_2 = TransformableNode's event consumer, app.ui2.o1_2 its zoom/pan/rotation detector.
package app.coroutines

import androidx.compose.foundation.MutatorMutex
import androidx.compose.foundation.gestures.TransformScope
import androidx.compose.foundation.gestures.TransformableState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

typealias a1_2 = DraggableScrollNode
typealias a0_2 = Velocity
typealias z1_2 = Orientation
typealias u0_2 = ScrollScope
typealias e3_2 = ScrollDeltaScope
typealias t3_2 = p1.t3_2
typealias j2_2 = androidx.compose.foundation.gestures.ScrollScope
typealias q_2 = TransformScope
typealias d4_2 = suspend (TransformScope) -> Unit
typealias d2_2 = androidx.compose.foundation.gestures.PressGestureScope

/** reverseDirection. */
val a1_2.C0: Boolean get() = reverseDirection

/** orientation. */
val a1_2.y0_2: z1_2 get() = orientation

/** onDragStopped(scope, velocity) as the suspend call it is (the node holds its compiled form). */
val a1_2.B0: suspend (CoroutineScope, Float) -> Unit
    get() = { scope, velocity -> suspendCoroutineUninterceptedOrReturn<Any?> { onDragStopped.invoke(scope, velocity, it) } }

/** The velocity packed as Velocity packs it (x high, y low 32 bits). */
val a0_2.a: Long get() = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

/** ScrollingLogic (internal in foundation): k = outerStateScope, the scroll scope its scroll runs in; l = its nested scroll scope. */
interface g3_2 {
    var k: j2_2
    val l: e3_2
}

interface p_2 {
    val b: j2_2
    val c: MutatorMutex
    val d: MutableState<Boolean>
}

interface r_2 {
    val d: MutableState<Boolean>
}

interface f4_2 {
    /** The transform events (e4_2 consumes them): TransformStarted, TransformDelta, TransformStopped. */
    val events: Channel<Any?>
    val state: TransformableState
    val lockRotationOnZoomPan: Boolean
    val canPan: (Offset) -> Boolean

    /** A transform gesture's events, as the node's detector (app.ui2.o1_2) sends them. */
    sealed class Event {
        object Started : Event()
        class Delta(val zoom: Float, val pan: Offset, val rotation: Float) : Event()
        object Stopped : Event()
    }
}


/**
 * TransformableNode's event consumer: a started gesture transforms the state under the user-input priority,
 * each delta in turn, until the gesture stops; then it waits for the next start.
 */
class e4_2(private val node: f4_2, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (true) {
            var event = node.events.receive()
            if (event !is f4_2.Event.Started) continue
            try {
                node.state.transform(androidx.compose.foundation.MutatePriority.UserInput) {
                    while (event !is f4_2.Event.Stopped) {
                        (event as? f4_2.Event.Delta)?.let { transformBy(it.zoom, it.pan, it.rotation) }
                        event = node.events.receive()
                    }
                }
            } catch (cancelled: kotlinx.coroutines.CancellationException) {
                // a newer gesture took the state over
            }
        }
    }
}
