/*
 * Handles a single pointer from its first down: if it stays within the touch slop until the
 * long-press timeout, a selection is computed from the current text layout and the gesture is
 * streamed into the channel. The Compose states are inputs read when the press matures, while
 * loadingState, pendingState and channel carry results out. Each started gesture takes one id from
 * sequenceCounter, and every event it sends carries that id, ending with GestureEnd.
 */
package app.chat

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.IntSize
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.Continuation
import kotlinx.coroutines.channels.Channel

internal class ChatFlightCollector(
    private val clock: ViewConfiguration,
    private val density: Float,
    private val sequenceCounter: AtomicLong,
    private val channel: Channel<EmptyMarker>,
    private val loadingState: MutableState<Boolean>,
    private val pendingState: MutableState<Boolean>,
    private val currentStateFlow: MutableState<TextLayoutResult?>,
    private val messageFlow: MutableState<TextFieldValue>,
    private val positionFlow: MutableState<IntSize>,
    private val geometryFlow: MutableState<IntArray>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (AwaitPointerEventScope) -> Unit {
    // The scope restricts suspension to its own members, so the pass runs as a lambda with it as receiver.
    private val body: suspend AwaitPointerEventScope.() -> Unit = { collect() }

    override suspend fun invoke(scope: AwaitPointerEventScope) = body(scope)

    /** One gesture: a long press selects the word under it and a drag after it extends the selection. */
    private suspend fun AwaitPointerEventScope.collect() {
        // requireUnconsumed = false with the Initial pass lets this handler take the down even if
        // another handler already consumed it.
        val down = awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
        // The finally block clears loadingState on every exit, including early returns and
        // cancellation.
        loadingState.value = true
        val flightId = down.id
        val requestedAtMs = down.position
        var pressCancelledBeforeLift = false
        // Set only once StartLongPress is sent, so GestureEnd goes out only for gestures that
        // started.
        var flightSequenceId: Long? = null
        try {
            // true when the press ended or left the touch slop before the long-press timeout
            val resolvedEarly = withTimeoutOrNull(clock.longPressTimeoutMillis) {
                var resolved = false
                while (!resolved) {
                    val change = awaitPointerEvent(PointerEventPass.Initial).changes
                        .firstOrNull { it.id == flightId }
                    if (change == null || !change.pressed) {
                        resolved = true
                    } else if ((change.position - requestedAtMs).getDistance() > clock.touchSlop) {
                        // Example: with an 8 px slop, moving from (100, 100) to (106, 106) is
                        // about 8.5 px away and cancels the press.
                        pressCancelledBeforeLift = true
                        pendingState.value = false
                        resolved = true
                    }
                }
                resolved
            }
            // The loop exits only with resolved = true, so the result is true or, when the timeout
            // fires first, null; null is the long press.
            if (resolvedEarly == true) {
                return
            }
            // These states are read once, after the timeout, so later changes to them do not
            // affect this gesture.
            val chatState = currentStateFlow.value
            val flightMessage = messageFlow.value
            val rowTop = positionFlow.value
            val flightGeometry = geometryFlow.value
            // A layout built for other text would map positions into the wrong string, so it must
            // match the message; empty text or a zero rowTop also yields no selection.
            val sameText = chatState?.layoutInput?.text?.text == flightMessage.annotatedString.text
            val geometry = if (chatState != null &&
                sameText &&
                flightMessage.annotatedString.text.isNotEmpty() &&
                rowTop != IntSize.Zero
            ) {
                selectWordAtPosition(
                    chatState,
                    flightMessage.annotatedString.text,
                    rowTop.packedValue,
                    requestedAtMs.packedValue,
                    density,
                    flightGeometry,
                )
            } else {
                null
            }
            if (geometry == null) {
                // No flight: wait until the pointer is released.
                while (true) {
                    val change = awaitPointerEvent(PointerEventPass.Initial).changes
                        .firstOrNull { it.id == flightId }
                    if (change == null || !change.pressed) break
                }
                return
            }
            // geometry is non-null only when chatState was, so this never returns; it lets the
            // compiler treat chatState as non-null below.
            if (chatState == null) {
                return
            }
            val sequenceId = sequenceCounter.incrementAndGet()
            flightSequenceId = sequenceId
            channel.trySend(
                StartLongPress(
                    sequenceId,
                    flightMessage.annotatedString.text,
                    geometry,
                ),
            )
            pendingState.value = false
            var lastPosition = requestedAtMs
            // Starting from the offset at the down position means a first move sends an event only
            // if it reaches a different offset.
            var lastOffset = getOffsetAtDragPosition(
                chatState,
                rowTop.packedValue,
                requestedAtMs.packedValue,
                density,
                flightMessage.annotatedString.text,
                flightGeometry,
                false,
            )
            while (true) {
                val change = awaitPointerEvent(PointerEventPass.Initial).changes
                    .firstOrNull { it.id == flightId }
                if (change == null || !change.pressed) break
                val position = change.position
                // Events where this finger has not moved are skipped and left unconsumed.
                if (position != lastPosition) {
                    pressCancelledBeforeLift = true
                    change.consume()
                    val offset = getOffsetAtDragPosition(
                        chatState,
                        rowTop.packedValue,
                        change.position.packedValue,
                        density,
                        flightMessage.annotatedString.text,
                        flightGeometry,
                        false,
                    )
                    // Example: a small drag that still maps to offset 12 sends nothing; reaching
                    // 13 sends one MoveLongPressEvent.
                    if (offset != lastOffset) {
                        channel.trySend(MoveLongPressEvent(sequenceId, offset))
                    }
                    lastOffset = offset
                    lastPosition = position
                }
            }
        } finally {
            // trySend does not suspend, so it still works here after the coroutine is cancelled.
            flightSequenceId?.let { sequenceId ->
                channel.trySend(GestureEnd(sequenceId))
            }
            loadingState.value = false
        }
    }
}
