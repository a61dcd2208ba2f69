// Stand-in: foundation text's detectPreDragGesturesWithObserver block (a suspend lambda there) under the name
// textfield.CaptureJob kind 1 constructs: per gesture, the first down goes to the observer's onDown, and once that
// pointer is no longer pressed, onUp.
package textfield

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import app.ui2.ComposerSlot
import kotlin.coroutines.Continuation

class StatusLambda(
    private val observer: ComposerSlot,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (AwaitPointerEventScope) -> Unit {
    override suspend fun invoke(scope: AwaitPointerEventScope) {
        val down = firstDown(scope, true, PointerEventPass.Main)
        observer.onDown(down.position.packedValue)
        // Wait for that pointer to come up.
        do {
            val event = nextEvent(scope, PointerEventPass.Main)
        } while (event.changes.any { it.id == down.id && it.pressed })
        observer.onUp()
    }

    // The scope's suspend functions reached through references, as the lifted block runs inside the gesture's
    // own coroutine (flight.FlightScope does the same).
    private companion object {
        val firstDown: suspend (AwaitPointerEventScope, Boolean, PointerEventPass) -> PointerInputChange =
            AwaitPointerEventScope::awaitFirstDown
        val nextEvent: suspend (AwaitPointerEventScope, PointerEventPass) -> PointerEvent =
            AwaitPointerEventScope::awaitPointerEvent
    }
}
