/*
 * Packs twelve unrelated one-argument callbacks into one class. The constructor stores up to three
 * captured values, and caseId picks which branch of invoke runs, casting those values and the
 * argument to the types that branch needs. The branches route image states to callbacks, swap
 * painters inside states, build dispose actions, set graphics-layer alpha, scale and origin, and
 * pick a transform pivot. Others draw with borrowed draw parameters, draw a hosted view, drain a
 * channel on failure, filter a focus search, launch a settle animation and place a dragged child.
 * No state passes between branches; each call reads only the captured fields and its argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.feed

import android.view.View
import androidx.compose.material3.internal.AnchoredDraggableState
import androidx.compose.material3.internal.DraggableAnchors
import anchors.DragOffsetNode
import anchors.anchors
import anchors.currentOffset
import anchors.dragState
import anchors.orientation
import app.compose.lambdas.LayoutChild
import app.compose.lambdas.MeasureContext
import app.compose.lambdas.PlacementContext
import app.compose.lambdas.owner
import androidx.compose.runtime.State as ReadableState
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.story.DisposeAction2
import focus.DrawInvalidation
import focus.FocusHandleImpl
import focus.root
import gestures.Axis
import graphics.CanvasBridge
import graphics.GraphicsLayerScope
import graphics.DEFAULT
import graphics.Offset
import graphics.canvas
import graphics.density
import graphics.direction
import graphics.drawParams
import graphics.layer
import graphics.setAlpha
import graphics.setCanvas
import graphics.setDensity
import graphics.setDirection
import graphics.setOrigin
import graphics.setScaleX
import graphics.setScaleY
import graphics.setSize
import graphics.size
import interop.Fragment
import interop.drawingInProgress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import layers.ChangeList
import material.CompletionCallback
import material.PanelState
import motion.SettleTask
import navgraph.NavGraph
import navstack.BackStackEntry
import app.compose.lambdas.NavBackStackEntry
import node.Owner
import node.TreeNode
import node.host
import paint.Painter
import pipeline.CoroutineHolder
import pipeline.channel
import platform.AndroidOwner
import results.ErrorKind
import results.cause
import snapshots.IdSet
import transitions.AnimatedContentScope2
import androidx.compose.animation.ExitTransition as BackStackEntryHolder
import androidx.compose.animation.EnterTransition as BackStackEntryState
import transitions.TransitionPhase
import transitions.pivot
import transitions.scaling
import transitions.spec
import kotlin.math.roundToInt

/**
 * Single-argument lambda whose behaviour is selected by [caseId].
 *
 * @property action first captured value
 * @property target second captured value
 * @property next   third captured value
 */
class StateActionLambda(
    private val action: Any?,
    private val target: Any?,
    private val next: Any?,
    private val caseId: Int,
) : Function1<Any?, Any?> {

    /**
     * This secondary constructor reorders its arguments: the function passed last is stored as
     * action, the first field, while target and next keep their order.
     */
    constructor(target: Any?, next: Any?, action: Function1<*, *>, caseId: Int) :
        this(action as Any?, target, next, caseId)

    override fun invoke(p1: Any?): Any? {
        when (caseId) {
            // Case 0 dispatches by state type: dismiss events go to action, successes to target
            // and errors to next. A null callback is skipped, any other input type is ignored, and
            // the branch returns Unit.
            0 -> {
                when (p1) {
                    is DismissEvent -> (action as Function1<Any?, Any?>?)?.invoke(p1)
                    is SuccessState -> (target as Function1<Any?, Any?>?)?.invoke(p1)
                    is ErrorState -> (next as Function1<Any?, Any?>?)?.invoke(p1)
                }
                return Unit
            }
            1 -> {
                // Case 1 swaps in a captured painter for dismiss and error states and returns
                // every other input unchanged.
                return when (p1) {
                    is DismissEvent -> (action as Painter?)?.let { DismissEvent(it) } ?: p1
                    is ErrorState -> {
                        val s = p1
                        val result = s.result
                        // For an error whose cause is an ErrorKind the target painter is used,
                        // otherwise the next painter; when that painter is null, the original
                        // state s is returned as is.
                        if (result.cause is ErrorKind) (target as Painter?)?.let { ErrorState(it, result) }
                            ?: s
                        else (next as Painter?)?.let { ErrorState(it, result) } ?: s
                    }
                    else -> p1
                }
            }
            2 -> {
                // Case 2 ignores p1 and wraps the three captured values in a DisposeAction2 with
                // variant 2.
                return DisposeAction2(action as IdSet, target, next as AnimatedContentScope2, 2)
            }
            3 -> {
                val s = p1 as GraphicsLayerScope
                // A missing alpha or scale state defaults to 1. For example, an alpha state of 0.5
                // with no scale state gives alpha 0.5 and scaleX = scaleY = 1.
                val alpha = (action as ReadableState<*>?)?.let { (it.value as Number).toFloat() }
                    ?: 1.0f
                val scale = (target as ReadableState<*>?)?.let { (it.value as Number).toFloat() }
                    ?: 1.0f
                s.setAlpha(alpha)
                s.setScaleX(scale)
                s.setScaleY(scale)
                // The transform origin is the packed Offset from next's state, or Offset.DEFAULT
                // when next is null.
                s.setOrigin((next as ReadableState<*>?)?.let { (it.value as Offset).packedValue } ?: Offset.DEFAULT)
                return Unit
            }
            4 -> {
                val direction = p1 as TransitionPhase
                val targetEntry = target as BackStackEntryState
                val initialEntry = next as BackStackEntryHolder
                val ordinal = direction.ordinal
                // Ordinal 0 prefers the target entry's scaling pivot over the initial entry's,
                // ordinal 2 prefers the reverse, and ordinal 1 takes the captured action offset.
                // Any other ordinal throws.
                val finalOffset: Offset? = when (ordinal) {
                    0 -> {
                        targetEntry.spec.scaling?.let { Offset(it.pivot) } ?: initialEntry.spec.scaling?.let { Offset(it.pivot) }
                    }
                    1 -> action as Offset?
                    2 -> {
                        initialEntry.spec.scaling?.let { Offset(it.pivot) } ?: targetEntry.spec.scaling?.let { Offset(it.pivot) }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                // A null from any branch falls back to Offset.DEFAULT, so this branch always
                // returns a non-null Offset.
                return Offset(finalOffset?.packedValue ?: Offset.DEFAULT)
            }
            5 -> {
                val drawScope = p1 as DrawScope
                val entry = target as NavBackStackEntry
                val previousOwner = entry.owner
                // Case 5 sets the entry's owner to next for the duration of the draw; the outer
                // finally puts the previous owner back even if drawing throws.
                entry.owner = next as Owner
                try {
                    // Draw parameters of the incoming scope, handed to the entry while the block runs.
                    val savedDensity = drawScope.drawParams().density()
                    val savedLayoutDirection = drawScope.drawParams().direction()
                    val savedCanvas = drawScope.drawParams().canvas()
                    val savedSize = drawScope.drawParams().size()
                    val savedGraphicsLayer = drawScope.drawParams().layer as ChangeList

                    val block = action as (Any?) -> Unit

                    // The entry's own draw parameters, restored after the block.
                    val receiverDensity = entry.drawParams().density()
                    val receiverLayoutDirection = entry.drawParams().direction()
                    val receiverCanvas = entry.drawParams().canvas()
                    val receiverSize = entry.drawParams().size()
                    val receiverGraphicsLayer = entry.drawParams().layer as ChangeList

                    // Copies the scope's parameters onto the entry, so the block draws with the
                    // scope's canvas, size, density, direction and layer.
                    val drawParams = entry.drawParams()
                    drawParams.setDensity(savedDensity)
                    drawParams.setDirection(savedLayoutDirection)
                    drawParams.setCanvas(savedCanvas)
                    drawParams.setSize(savedSize)
                    drawParams.layer = savedGraphicsLayer

                    // The save here pairs with the restore in the finally, so canvas state changed
                    // by the block is rolled back.
                    savedCanvas.save()
                    try {
                        block(entry)
                    } finally {
                        // Canvas save/restore must be guaranteed even when the body throws.
                        savedCanvas.restore()

                        // Puts back the entry's own parameters read before the swap, so the entry
                        // leaves this call with the parameters it came in with.
                        val originalParams = entry.drawParams()
                        originalParams.setDensity(receiverDensity)
                        originalParams.setDirection(receiverLayoutDirection)
                        originalParams.setCanvas(receiverCanvas)
                        originalParams.setSize(receiverSize)
                        originalParams.layer = receiverGraphicsLayer
                    }
                } finally {
                    entry.owner = previousOwner
                }
                return Unit
            }
            6 -> {
                val drawScope = p1 as DrawScope
                val fragment = action as Fragment
                val androidComposeView: TreeNode = target as TreeNode
                val hostedView = next as Fragment
                val canvas = drawScope.drawParams().canvas()
                // Case 6 skips drawing entirely when the fragment's view is GONE; otherwise
                // drawingInProgress is set around the draw.
                if (fragment.view.visibility != View.GONE) {
                    fragment.drawingInProgress = true
                    // The hosted view is drawn onto the native canvas only when the node's host is
                    // an AndroidOwner. With any other host nothing is drawn, but the flag is still
                    // set and then cleared.
                    val owner = androidComposeView.host as? AndroidOwner
                    owner?.let {
                        val androidCanvas = CanvasBridge.nativeCanvas(canvas)
                        it.androidViewsHandler
                        hostedView.draw(androidCanvas)
                    }
                    fragment.drawingInProgress = false
                }
                return Unit
            }

            7 -> {
                // Report the failure cause first.
                (action as (Any?) -> Any?).invoke(p1 as Throwable)

                // Close the channel, then hand every element still queued to the callback with the cause.
                val holder = target as CoroutineHolder
                val channel = holder.channel
                // Closing with p1 as the cause stops new sends, while tryReceive still hands out
                // the items already buffered.
                channel.close(p1)
                while (true) {
                    // The loop ends at the first tryReceive that yields nothing, which happens
                    // once the buffer is empty.
                    val item = channel.tryReceive().getOrNull() ?: break
                    (next as (Any?, Any?) -> Unit).invoke(item, p1)
                }
                return Unit
            }
            8 -> {
                val idSet = action as IdSet
                val entry = target as BackStackEntry
                // Case 8 ignores p1 and adds the entry to the id set before returning a
                // DisposeAction2 with variant 3 over the graph, the entry and the set.
                idSet.add(entry)

                val graph = next as NavGraph

                return DisposeAction2(graph, entry, idSet, 3)
            }
            9 -> {
                val node = p1 as DrawInvalidation
                var isSuccess: Boolean
                // Case 9 returns false for the target node itself, throws when the search reaches
                // the focus root, and otherwise returns the answer of the action predicate.
                if (node == target as DrawInvalidation) {
                    isSuccess = false
                }
                else if (node == (next as FocusHandleImpl).root) {
                    throw IllegalStateException("Focus search landed at the root.")
                }
                else {
                    isSuccess = (action as (DrawInvalidation) -> Boolean).invoke(node)
                }
                return isSuccess
            }

            10 -> {
                val value = (p1 as Number).toFloat()
                val state = target as PanelState
                // Case 10 launches SettleTask for the panel toward the received float in the
                // captured scope.
                val job = (action as CoroutineScope).launch(
                    block = SettleTask(state, value, null) as suspend CoroutineScope.() -> Unit
                )
                // The completion handler runs whether the job finishes normally, fails or is
                // cancelled, and receives the state and the next callback.
                job.invokeOnCompletion(CompletionCallback(state, next as () -> Unit, 1))
                return Unit
            }

            else -> {
                // This branch handles caseId 11 and every other value not matched above.
                val scope = p1 as PlacementContext
                val node = target as DragOffsetNode
                val measureContext = action as MeasureContext
                // During lookahead the child is placed at the anchor position of the drag target
                // value; otherwise it is placed at the current drag offset.
                val offset = if (measureContext.isLookingAhead) {
                    ((node.dragState as AnchoredDraggableState<Any?>).anchors() as DraggableAnchors<Any?>)
                        .positionOf((node.dragState as AnchoredDraggableState<Any?>).targetValue)
                } else (node.dragState as AnchoredDraggableState<Any?>).currentOffset()
                val orientation = node.orientation
                // Only the axis that matches the orientation gets the offset. For example, an
                // offset of 12.6 places at (13, 0) when horizontal and at (0, 13) when vertical.
                val x = if (orientation == Axis.Horizontal) offset else 0.0f
                val y = if (orientation != Axis.Vertical) 0.0f else offset
                with(scope) { (next as LayoutChild).place(x.roundToInt(), y.roundToInt()) }
                return Unit
            }
        }
    }
}
