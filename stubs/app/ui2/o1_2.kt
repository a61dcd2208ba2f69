// Stand-in: foundation's TransformableNode gesture block (its awaitEachGesture body around detectZoom, private
// there) under the minified name app.ui2.o1_2, which app.bringintoview.ScopedTaskLambda kind 28 runs for each
// gesture: past the touch slop (zoom, rotation, or a pan the node allows) a TransformStarted goes to the node's
// events, then every zoom/pan/rotation change, and TransformStopped when the pointers lift or the gesture ends.
package app.ui2

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateCentroidSize
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateRotation
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.positionChanged
import app.coroutines.f4_2
import kotlin.coroutines.Continuation
import kotlin.math.PI
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class o1_2(
    private val node: f4_2,
    private val scope: CoroutineScope,
    completion: Continuation<*>?,
) : suspend (AwaitPointerEventScope) -> Unit {
    override suspend fun invoke(pointerScope: AwaitPointerEventScope) {
        try {
            detectZoom(pointerScope)
        } catch (exception: kotlinx.coroutines.CancellationException) {
            if (!scope.isActive) throw exception
        } finally {
            node.events.trySend(f4_2.Event.Stopped)
        }
    }

    private suspend fun detectZoom(pointerScope: AwaitPointerEventScope) {
        var rotation = 0f
        var zoom = 1f
        var pan = Offset.Zero
        var pastTouchSlop = false
        val touchSlop = pointerScope.viewConfiguration.touchSlop
        var lockedToPanZoom = false
        firstDown(pointerScope, false, PointerEventPass.Main)
        do {
            val event = nextEvent(pointerScope, PointerEventPass.Main)
            val canceled = event.changes.any { it.isConsumed }
            if (!canceled) {
                val zoomChange = event.calculateZoom()
                val rotationChange = event.calculateRotation()
                val panChange = event.calculatePan()
                if (!pastTouchSlop) {
                    zoom *= zoomChange
                    rotation += rotationChange
                    pan += panChange
                    val centroidSize = event.calculateCentroidSize(useCurrent = false)
                    val zoomMotion = abs(1 - zoom) * centroidSize
                    val rotationMotion = abs(rotation * PI.toFloat() * centroidSize / 180f)
                    val panMotion = pan.getDistance()
                    if (zoomMotion > touchSlop || rotationMotion > touchSlop || (panMotion > touchSlop && node.canPan(panChange))) {
                        pastTouchSlop = true
                        lockedToPanZoom = node.lockRotationOnZoomPan && rotationMotion < touchSlop
                        node.events.trySend(f4_2.Event.Started)
                    }
                }
                if (pastTouchSlop) {
                    val effectiveRotation = if (lockedToPanZoom) 0f else rotationChange
                    if (effectiveRotation != 0f || zoomChange != 1f || (panChange != Offset.Zero && node.canPan(panChange))) {
                        node.events.trySend(f4_2.Event.Delta(zoomChange, panChange, effectiveRotation))
                    }
                    event.changes.forEach { if (it.positionChanged()) it.consume() }
                }
            } else {
                node.events.trySend(f4_2.Event.Stopped)
            }
            val finalEvent = nextEvent(pointerScope, PointerEventPass.Final)
            // Someone consumed while we were waiting for touch slop.
            val finallyCanceled = finalEvent.changes.any { it.isConsumed } && !pastTouchSlop
        } while (!canceled && !finallyCanceled && event.changes.any { it.pressed })
    }

    // The scope's suspend functions reached through references, as the block runs inside the gesture's own
    // coroutine (flight.FlightScope does the same).
    private companion object {
        val firstDown: suspend (AwaitPointerEventScope, Boolean, PointerEventPass) -> PointerInputChange =
            AwaitPointerEventScope::awaitFirstDown
        val nextEvent: suspend (AwaitPointerEventScope, PointerEventPass) -> PointerEvent =
            AwaitPointerEventScope::awaitPointerEvent
    }
}
