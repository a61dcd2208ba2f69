package app.story

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.positionChange
import app.state2.MutableState
import kotlin.coroutines.Continuation

/**
 * Changes a scale value while a single pointer is dragged horizontally. Once more than
 * one pointer is pressed the drag has no further effect; [onFinish] runs when every
 * pointer is up.
 */
class ZoomGestureRoutine(
    private val minScale: Float,
    private val maxScale: Float,
    private val scaleState: MutableState<Float>,
    private val onScale: MutableState<(Float) -> Unit>,
    private val onFinish: MutableState<() -> Unit>
) : suspend (AwaitPointerEventScope) -> Unit {
    /** The launched form (ZoomGestureHandler's gesture block): the completion is the block's own. */
    constructor(
        minScale: Float, maxScale: Float, scaleState: MutableState<Float>, onScale: MutableState<(Float) -> Unit>,
        onFinish: MutableState<() -> Unit>, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    ) : this(minScale, maxScale, scaleState, onScale, onFinish)

    override suspend fun invoke(scope: AwaitPointerEventScope) {
        val gesture: suspend AwaitPointerEventScope.() -> Unit = { run() }
        gesture(scope)
    }

    suspend fun AwaitPointerEventScope.run() {
        val ref = awaitFirstDown(requireUnconsumed = false)
        // running accumulates unclamped, so dragging past a limit must be undone before the
        // reported scale moves back.
        var running = scaleState.value
        ref.consume()
        var locked = false
        var frame = awaitPointerEvent(PointerEventPass.Main)
        while (true) {
            val touches = frame.changes
            // Once a second pointer is active, locked stays true for the rest of the gesture.
            if (touches.count { it.pressed } > 1) {
                locked = true
            }
            val touch = touches.firstOrNull { it.id == ref.id }
            if (!locked && touch != null) {
                // A move from x 100 to x 60 (leftward) gives a delta of 40.
                if (touch.pressed && touch.positionChange() != Offset.Zero) {
                    val next = VideoPickerFunctions.scaleForDrag(
                        running,
                        touch.previousPosition.x - touch.position.x,
                        size.width
                    )
                    // A null result keeps the previous running scale.
                    if (next != null) running = next
                    val clamped = VideoPickerFunctions.clamp(running, minScale, maxScale)
                    if (clamped != null) onScale.value(clamped)
                }
                // The reference pointer is consumed even when it has not moved.
                touch.consume()
            }
            // The loop ends only once no pointer is active.
            if (!touches.any { it.pressed }) break
            frame = awaitPointerEvent(PointerEventPass.Main)
        }
        onFinish.value()
    }
}
