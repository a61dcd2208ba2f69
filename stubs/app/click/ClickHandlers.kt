// Stand-in: foundation's text selection gesture steps (SelectionGestures.kt, private there) under the readable
// names app.sync's selection gesture loop calls: awaitSnapshot = awaitDown, handleSingle =
// touchSelectionFirstPress, handleRepeated = touchSelectionSubsequentPress, handleButtons = mouseSelection
// with a ClicksCounter holding the loop's count and last click. Reached by reflection; MouseSelectionObserver
// is foundation's (internal) observer type.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_PARAMETER_TYPE")

package app.click

import androidx.compose.foundation.text.TextDragObserver
import androidx.compose.foundation.text.selection.ClicksCounter
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import app.coroutines.callPrivateSuspend
import app.flight.FlightEntry
import app.flight.FlightSnapshot
import app.range.ScrollRangeSpec

typealias MouseSelectionObserver = androidx.compose.foundation.text.selection.MouseSelectionObserver

object ClickHandlers {
    private val gestures: Class<*> = Class.forName("androidx.compose.foundation.text.selection.SelectionGesturesKt")

    @JvmStatic suspend fun awaitSnapshot(scope: AwaitPointerEventScope): FlightSnapshot =
        FlightSnapshot(callPrivateSuspend(gestures, "awaitDown", scope) as PointerEvent)

    @JvmStatic suspend fun handleSingle(scope: AwaitPointerEventScope, observer: TextDragObserver, snapshot: FlightSnapshot) {
        callPrivateSuspend(gestures, "touchSelectionFirstPress", scope, observer, snapshot.event)
    }

    @Suppress("UNUSED_PARAMETER")
    @JvmStatic suspend fun handleRepeated(scope: AwaitPointerEventScope, observer: TextDragObserver, snapshot: FlightSnapshot, count: Int) {
        callPrivateSuspend(gestures, "touchSelectionSubsequentPress", scope, observer, snapshot.event)
    }

    @JvmStatic suspend fun handleButtons(scope: AwaitPointerEventScope, observer: MouseSelectionObserver, state: ScrollRangeSpec, snapshot: FlightSnapshot) {
        val counter = ClicksCounter(scope.viewConfiguration)
        counter.clicks = state.count
        counter.prevClick = (state.last as FlightEntry?)?.change
        callPrivateSuspend(gestures, "mouseSelection", scope, observer, counter, snapshot.event)
    }
}
