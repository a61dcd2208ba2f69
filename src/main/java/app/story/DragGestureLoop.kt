package app.story

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.input.pointer.util.addPointerInputChange
import kotlin.coroutines.Continuation
import kotlin.math.abs

/**
 * One gesture of DragGestureHandler2's loop (the per-gesture block it hands to awaitEachGesture, with a
 * completion slot that is always null), written from the states it is given: [pressed] while a pointer is down;
 * once it has moved past [minX] across or [minY] along, [dragging] while it moves and [scrolled] once it has;
 * on lifting after a drag, the lift's vertical speed (px/s) goes to [velocity] and [flung] is set. A lift
 * without a drag runs the callback [onTap] holds.
 */
class DragGestureLoop(
    private val minX: Float,
    private val minY: Float,
    private val pressed: x2.c1_2<Boolean>,
    private val dragging: x2.c1_2<Boolean>,
    private val scrolled: x2.c1_2<Boolean>,
    private val flung: x2.c1_2<Boolean>,
    private val velocity: x2.h1_2,
    private val onTap: x2.c1_2<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (AwaitPointerEventScope) -> Unit {

    // The scope restricts suspension to its own members, so the gesture runs as a lambda with it as receiver.
    private val body: suspend AwaitPointerEventScope.() -> Unit = {
        val down = awaitFirstDown(requireUnconsumed = false)
        pressed.value = true
        val tracker = VelocityTracker()
        tracker.addPointerInputChange(down)
        var moved = Offset.Zero
        var dragged = false
        while (true) {
            val change = awaitPointerEvent().changes.firstOrNull { it.id == down.id } ?: break
            tracker.addPointerInputChange(change)
            if (!change.pressed) break
            moved += change.positionChange()
            if (!dragged && (abs(moved.x) > minX || abs(moved.y) > minY)) {
                dragged = true
                dragging.value = true
                scrolled.value = true
            }
            if (dragged) change.consume()
        }
        pressed.value = false
        if (dragged) {
            dragging.value = false
            velocity.floatValue = tracker.calculateVelocity().y
            flung.value = true
        } else {
            (onTap.value as? Function0<*>)?.invoke()
        }
    }

    override suspend fun invoke(scope: AwaitPointerEventScope) = body(scope)
}
