package app.story

import app.coroutines.awaitFirstPress
import app.geometry.ColorValue
import app.pointer.DispatcherKind
import app.pointer.FlightScope
import app.pointer.FlightUtils
import app.state2.MutableState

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
) {
    suspend fun FlightScope.run() {
        val ref = awaitFirstPress(2)
        // running accumulates unclamped, so dragging past a limit must be undone before the
        // reported scale moves back.
        var running = scaleState.value
        ref.consume()
        var locked = false
        var frame = awaitEvent(DispatcherKind.Main)
        while (true) {
            val touches = frame.entries
            // Once a second pointer is active, locked stays true for the rest of the gesture.
            if (touches.count { it.active } > 1) {
                locked = true
            }
            val touch = touches.firstOrNull { FlightUtils.idsEqual(it.id, ref.id) }
            if (!locked && touch != null) {
                // The upper 32 bits of an offset hold x as float bits; start x 100 and current x
                // 60 give a delta of 40.
                if (touch.active && !ColorValue.valuesEqual(FlightUtils.positionDelta(touch, false), 0L)) {
                    val next = VideoPickerFunctions.scaleForDrag(
                        running,
                        Float.fromBits((touch.startOffset shr 32).toInt()) -
                            Float.fromBits((touch.currentOffset shr 32).toInt()),
                        (config.size shr 32).toInt()
                    )
                    // A null result keeps the previous running scale.
                    if (next != null) running = next
                    val clamped = VideoPickerFunctions.clampScale(running, minScale, maxScale)
                    if (clamped != null) onScale.value(clamped)
                }
                // The reference pointer is consumed even when it has not moved.
                touch.consume()
            }
            // The loop ends only once no pointer is active.
            if (!touches.any { it.active }) break
            frame = awaitEvent(DispatcherKind.Main)
        }
        onFinish.value()
    }
}
