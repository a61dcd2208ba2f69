// Stand-in: the base and helpers of app.coroutines.DraggableScrollNode (foundation's DraggableNode as the app copies
// it). BaseScrollNode = foundation's DragGestureNode (internal there) under the member names the copy overrides:
// isEnabled = startDragImmediately, dispatchDragDelta = onDragStarted (the start position, packed), dispatchFlingVelocity
// = onDragStopped, performFling = drag (its ScrollScope is the forEachDelta block). DragBehavior = the draggable state
// (drag runs the block on its drag scope under a mutator mutex, as DefaultDraggableState does); DragCallbacks = the
// no-op onDragStarted/onDragStopped the node never launches, or detectVerticalDragGestures' four callbacks; ScrollCoroutine =
// the launched onDragStarted call; ProfileEntry = the transformable node's event channel.
package app.coroutines

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitHorizontalTouchSlopOrCancellation
import androidx.compose.foundation.gestures.awaitTouchSlopOrCancellation
import androidx.compose.foundation.gestures.awaitVerticalTouchSlopOrCancellation
import androidx.compose.foundation.gestures.drag
import androidx.compose.foundation.gestures.horizontalDrag
import androidx.compose.foundation.gestures.verticalDrag
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNode
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.input.pointer.util.addPointerInputChange
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.PointerInputModifierNode
import androidx.compose.ui.unit.IntSize
import app.interaction.InteractionTracker
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

typealias Velocity = androidx.compose.ui.unit.Velocity

/** The forEachDelta block of a drag: it calls its argument once per drag delta until the drag ends. */
typealias ScrollScope = suspend ((DragDelta) -> Unit) -> Unit

abstract class BaseScrollNode(
    @JvmField var canDrag: Function1<Any?, Any?>,
    @JvmField var enabled: Boolean,
    @JvmField var interactionSource: InteractionTracker?,
    @JvmField var orientationLock: Orientation?,
) : DelegatingNode(), PointerInputModifierNode {

    abstract fun isEnabled(): Boolean

    abstract fun dispatchDragDelta(delta: Long)

    abstract fun dispatchFlingVelocity(velocity: Velocity)

    abstract suspend fun performFling(scope: ScrollScope)

    fun createCoroutineScope(): CoroutineScope = coroutineScope

    private val pointerInputNode = delegate(SuspendingPointerInputModifierNode {
        awaitEachGesture {
            val down = awaitFirstDown(requireUnconsumed = false)
            if (canDrag(down) != true) return@awaitEachGesture
            val tracker = VelocityTracker().apply { addPointerInputChange(down) }
            var overSlop = Offset.Zero
            val start = if (isEnabled()) down else when (orientationLock) {
                Orientation.Vertical -> awaitVerticalTouchSlopOrCancellation(down.id) { c, o -> c.consume(); overSlop = Offset(0f, o) }
                Orientation.Horizontal -> awaitHorizontalTouchSlopOrCancellation(down.id) { c, o -> c.consume(); overSlop = Offset(o, 0f) }
                null -> awaitTouchSlopOrCancellation(down.id) { c, o -> c.consume(); overSlop = o }
            } ?: return@awaitEachGesture
            val interaction = DragInteraction.Start()
            interactionSource?.tryEmit(interaction)
            val deltas = Channel<DragDelta>(Channel.UNLIMITED)
            dispatchDragDelta(down.position.packedValue)
            coroutineScope.launch { performFling { forEach -> for (d in deltas) forEach(d) } }
            if (overSlop != Offset.Zero) deltas.trySend(DragDelta(overSlop.packedValue, false))
            val onChange = { c: PointerInputChange ->
                tracker.addPointerInputChange(c)
                deltas.trySend(DragDelta(c.positionChange().packedValue, false))
                c.consume()
            }
            val completed = when (orientationLock) {
                Orientation.Vertical -> verticalDrag(start.id, onChange)
                Orientation.Horizontal -> horizontalDrag(start.id, onChange)
                null -> drag(start.id, onChange)
            }
            deltas.close()
            interactionSource?.tryEmit(if (completed) DragInteraction.Stop(interaction) else DragInteraction.Cancel(interaction))
            dispatchFlingVelocity(if (completed) tracker.calculateVelocity() else Velocity.Zero)
        }
    })

    override fun onPointerEvent(pointerEvent: PointerEvent, pass: PointerEventPass, bounds: IntSize) {
        if (enabled) pointerInputNode.onPointerEvent(pointerEvent, pass, bounds)
    }

    override fun onCancelPointerInput() = pointerInputNode.onCancelPointerInput()
}

class DragBehavior(@JvmField val dragScope: DragScopeAdapter) {
    private val mutex = MutatorMutex()

    suspend fun drag(block: suspend (DragScopeAdapter) -> Unit) =
        mutex.mutateWith(dragScope, MutatePriority.UserInput) { block(this) }
}

class DragCallbacks private constructor(
    private val kind: Int,
    @JvmField val onDragStart: Any?,
    @JvmField val onVerticalDrag: Any?,
    @JvmField val onDragEnd: Any?,
    @JvmField val onDragCancel: Any?,
) : Function3<Any?, Any?, Any?, Any?> {
    /** detectVerticalDragGestures' callbacks as its gesture block holds them (app.coroutines.detectDrag); completion is the lowered block's (null). */
    constructor(onDragStart: Any?, onVerticalDrag: Any, onDragEnd: Any?, onDragCancel: Any?, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
        this(2, onDragStart, onVerticalDrag, onDragEnd, onDragCancel)

    private constructor(kind: Int) : this(kind, null, null, null, null)

    override fun invoke(scope: Any?, value: Any?, completion: Any?): Any? = Unit

    companion object {
        @JvmField val noOpOnDragStarted = DragCallbacks(0)
        @JvmField val noOpOnDragStopped = DragCallbacks(1)
    }
}

/** The node's onDragStarted(scope, start position), launched on the node's scope. */
class ScrollCoroutine(
    private val node: DraggableScrollNode,
    private val startPosition: Long,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        suspendCoroutineUninterceptedOrReturn<Any?> { node.onDragStarted.invoke(scope, Offset(startPosition), it) }
    }
}

/** foundation's TransformableNode as the ctrl + mouse wheel zoom loop reads it: its channel of transform events. */
class ProfileEntry(@JvmField val events: Channel<Any?>)
