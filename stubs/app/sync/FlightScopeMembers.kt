// Stand-in: the members app.sync's gesture loops (SuspendTaskLambda) read on foundation's pointer-input types:
// on the AwaitPointerEventScope, host.size = the node's packed IntSize (width high, height low),
// awaitEvent(pass) = awaitPointerEvent as a FlightSnapshot, config() = its ViewConfiguration (timeoutMillis =
// longPressTimeoutMillis, slop = handwritingSlop, doubleTapTimeout = doubleTapTimeoutMillis); on a
// Modifier.Node, attached = isAttached and childKindSet = its aggregate child kind set. AppState is the
// stylus handwriting node's state as its gesture loop reads it (foundation's StylusHandwritingNode).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.platform.ViewConfiguration
import app.flight.FlightSnapshot

/** The node a handwriting gesture runs on: passive (not focused), the node itself, the slop callback. */
interface AppState {
    val passive: Boolean
    val node: Modifier.Node
    val onTap: () -> Unit
}

/** The pointer-input node's size, packed as lowered code reads it. */
internal class FlightHost(val size: Long)

internal val AwaitPointerEventScope.host: FlightHost
    get() = FlightHost((size.width.toLong() shl 32) or (size.height.toLong() and 0xffffffffL))

/**
 * awaitPointerEvent(pass) as a FlightSnapshot, as a step the scope hands out: the lambda's body calls it on a
 * parameter, outside the restricted block, where a suspend extension on the scope cannot be called.
 */
internal val AwaitPointerEventScope.awaitEvent: suspend (PointerEventPass) -> FlightSnapshot
    get() = { pass -> FlightSnapshot(awaitReal(this, pass)) }

private val awaitReal: suspend (AwaitPointerEventScope, PointerEventPass) -> PointerEvent =
    AwaitPointerEventScope::awaitPointerEvent

internal fun AwaitPointerEventScope.config(): ViewConfiguration = viewConfiguration

internal fun ViewConfiguration.timeoutMillis(): Long = longPressTimeoutMillis

internal fun ViewConfiguration.slop(): Float = handwritingSlop

internal fun ViewConfiguration.doubleTapTimeout(): Long = doubleTapTimeoutMillis

internal val Modifier.Node.attached: Boolean get() = isAttached

internal val Modifier.Node.childKindSet: Int get() = aggregateChildKindSet
