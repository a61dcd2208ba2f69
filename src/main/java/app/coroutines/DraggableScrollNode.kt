/*
 * A scroll node that turns drag deltas and fling velocities into coroutines and sends fling-time
 * drags through dragBehavior. dispatchDragDelta, dispatchFlingVelocity and performFling read
 * onDragStarted, onDragStopped and dragBehavior respectively. The two dispatch methods read their
 * callback only when enabled is true, so each property must be set before its method runs, or
 * access throws UninitializedPropertyAccessException.
 */
package app.coroutines

import app.interaction.InteractionTracker
import app.bringintoview.ScopedTaskLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class DraggableScrollNode(
    canDrag: Function1<Any?, Any?>,
    enabled: Boolean,
    interactionSource: InteractionTracker?,
    orientationLock: Orientation,
    ) : BaseScrollNode(canDrag, enabled, interactionSource, orientationLock) {

    lateinit var onDragStarted: Function3<Any?, Any?, Any?, Any?>
    lateinit var onDragStopped: Function3<Any?, Any?, Any?, Any?>
    var reverseDirection: Boolean = false
    lateinit var dragBehavior: DragBehavior
    lateinit var orientation: Orientation
    var startDragImmediately: Boolean = false

    override fun isEnabled(): Boolean = startDragImmediately

    override fun dispatchDragDelta(delta: Long) {
        // UNDISPATCHED makes the ScrollCoroutine run on the caller's thread until its first
        // suspension. Nothing is launched when the node is disabled or when the start callback is
        // the shared no-op.
        if (enabled && onDragStarted != DragCallbacks.noOpOnDragStarted) {
            createCoroutineScope().launch(start = CoroutineStart.UNDISPATCHED, block = ScrollCoroutine(this, delta, null))
        }
    }

    override fun dispatchFlingVelocity(velocity: Velocity) {
        if (enabled && onDragStopped != DragCallbacks.noOpOnDragStopped) {
            createCoroutineScope().launch(start = CoroutineStart.UNDISPATCHED, block = ScopedTaskLambda(this, velocity, 23) as suspend CoroutineScope.() -> Unit)
        }
    }

    override suspend fun performFling(scope: ScrollScope) {
        dragBehavior.drag(ScopedTaskLambda(scope, this, 22) as suspend (DragScopeAdapter) -> Unit)
    }
}
