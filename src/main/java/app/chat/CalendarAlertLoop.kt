/*
 * Follows one press in the Initial pointer pass: it consumes the first down, fixes a baseline
 * position, then maps each later position's offset from that baseline, added to tickState's value,
 * to an index. onChange fires only when the index differs from the last one sent. Callbacks and
 * values are read through MutableState, so the current ones are used. onDone runs in finally, so
 * it fires on release, when no pressed pointer remains, or on cancellation.
 */
package app.chat

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.geometry.isUnspecified
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

// Follows one pressed pointer and reports every change of the mapped index until it is released.
suspend fun AwaitPointerEventScope.CalendarAlertLoop(
    clockState: MutableState<Offset>,
    tickState: MutableState<Offset>,
    countState: MutableState<Int>,
    lengthState: MutableState<() -> Long>,
    mapper: MutableState<(Offset) -> Int>,
    onChange: MutableState<(Long, Int) -> Unit>,
    onDone: MutableState<(Long) -> Unit>,
) {
    val first = awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
    first.consume()
    val initialClock = clockState.value
    // Returning here skips the try block, so onDone is not called when clockState is unspecified.
    if (initialClock.isUnspecified) return
    val seedDisappearance = FlightRepository.pointerPosition(currentEvent)
    // The baseline prefers the position taken from the down event and otherwise offsets the first
    // pointer's position by the clock origin.
    val baseline = seedDisappearance ?: (initialClock + first.position)
    var sentClock = tickState.value
    // Starting from countState means the first onChange fires only once the mapped index leaves
    // the current count.
    var lastTs = countState.value
    var cumulative = first.id
    // Read once, so every onChange and the final onDone receive the same value.
    val age = lengthState.value()
    try {
        while (true) {
            val fr = awaitPointerEvent(PointerEventPass.Initial)
            // Keep the tracked pointer; fall back to any pressed one when it is gone.
            val next = fr.changes.firstOrNull { it.id == cumulative }
                ?: fr.changes.firstOrNull { it.pressed }
                ?: break
            cumulative = next.id
            if (!next.pressed) break
            next.consume()
            val unmarkEvents = FlightRepository.pointerPosition(fr)
                ?: clockState.value.takeIf { v -> v.isSpecified }?.let { v -> v + next.position }
            if (unmarkEvents != null) {
                // Example: tickState (0,0), baseline (100,100), pointer now at (130,100) gives the
                // mapper (30,0).
                val levelNext = mapper.value(sentClock + (unmarkEvents - baseline))
                // Repeated moves that map to the same index send nothing; a move from 2 to 3 sends
                // (age, 3) once.
                if (levelNext != lastTs) {
                    onChange.value(age, levelNext)
                    lastTs = levelNext
                }
            }
        }
    } finally {
        onDone.value(age)
    }
}
