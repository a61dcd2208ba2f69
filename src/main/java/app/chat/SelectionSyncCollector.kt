/*
 * Runs as a suspend block that drains a channel of selection gesture events and turns them into
 * TextFieldValue updates passed to the current callback. A long-press or handle-drag start is
 * accepted only when its id equals the shared counter and the field still holds the event's text.
 * Accepting it records the gesture id, the text, the value, and either the anchor range or the
 * dragged handle. Move events with the recorded id become a list of intermediate selections, each
 * applied through checkAndEmit until the gesture stops being current, and a matching end event
 * clears the recorded state.
 */
package app.chat

import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue
import b5.b
import app.haptics.HapticFeedback
import app.state2.Dispatchers2
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.Channel

/**
 * The selection container's LaunchedEffect block: applies the selection commands of [channel] (long-press
 * and handle drags) to the text field's value, one boundary step at a time.
 */
class SelectionSyncCollector(private val channel: Channel<EmptyMarker>, private val counter: AtomicLong, private val stateSource: State<TextFieldValue>, private val callbackSource: State<(TextFieldValue) -> Unit>, private val dispatcher: HapticFeedback) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = collect()

    suspend fun collect() {
        // The state lives in Ref cells so checkAndEmit can read them and update the saved value,
        // letting each step build on the previous one; -1 marks that no gesture is active.
        val gestureId = Ref.LongRef()
        gestureId.element = -1L
        val savedText = Ref.ObjectRef<String>()
        savedText.element = ""
        val savedMessage = Ref.ObjectRef<TextFieldValue?>()
        var range: w4.o0_2? = null
        var granularity: Granularity? = null
        // The loop ends only when the channel is closed or the coroutine is cancelled.
        val events = channel.iterator()
        while (events.hasNext()) {
            when (val event = events.next()) {
                is StartLongPress -> {
                    // A start whose id no longer matches the counter belongs to an older gesture
                    // and is dropped.
                    if (event.gestureId == counter.get()) {
                        val current = stateSource.value
                        // If the field's text changed since the gesture began, the event's offsets
                        // may not fit the current text, so it is ignored.
                        if (current.text == event.text) {
                            gestureId.element = event.gestureId
                            savedText.element = event.text
                            range = event.initialSelection
                            savedMessage.element = current.copy(selection = event.initialSelection.real)
                            callbackSource.value(savedMessage.element ?: throw IllegalArgumentException("Required value was null."))
                            Dispatchers2.of(coroutineContext).dispatch(BlinkAction(22))
                            // The gesture may have been superseded while suspended.
                            if (gestureId.element == counter.get() && stateSource.value.text == savedText.element) {
                                savedMessage.element = stateSource.value.copy(selection = event.initialSelection.real)
                                callbackSource.value(savedMessage.element ?: throw IllegalArgumentException("Required value was null."))
                            }
                            // Clearing the handle makes MoveHandle events no-ops until a
                            // DragStartEvent arrives.
                            granularity = null
                        }
                    }
                }
                is MoveLongPressEvent -> {
                    val anchor = range
                    val element = savedMessage.element
                    // Only moves of the recorded long-press gesture count, and only while an
                    // anchor range and saved value exist.
                    if (event.gestureId == gestureId.element && anchor != null && element != null) {
                        val ranges = longPressRanges(getGraphemeBoundaries(savedText.element), anchor.a, element.b, event.targetBoundary)
                        for (r in ranges) {
                            if (!checkAndEmit(gestureId, counter, savedMessage, savedText, dispatcher, stateSource, callbackSource, r.a)) break
                        }
                    }
                }
                is DragStartEvent -> {
                    if (event.gestureId == counter.get()) {
                        val current = stateSource.value
                        if (current.text == event.text) {
                            gestureId.element = event.gestureId
                            savedText.element = event.text
                            granularity = event.handle
                            savedMessage.element = current
                            // Dropping the anchor range makes long-press moves no-ops during a
                            // handle drag.
                            range = null
                        }
                    }
                }
                is GestureEnd -> {
                    // An end for a different gesture leaves the current one untouched.
                    if (event.gestureId == gestureId.element) {
                        gestureId.element = -1L
                        savedText.element = ""
                        savedMessage.element = null
                        granularity = null
                        range = null
                    }
                }
                is MoveHandle -> {
                    val g = granularity
                    val element = savedMessage.element
                    // The handle granularity is set only by DragStartEvent, so this runs only
                    // during a handle drag.
                    if (event.gestureId == gestureId.element && g != null && element != null) {
                        val ranges = handleRanges(getGraphemeBoundaries(savedText.element), element.b, event.targetBoundary, g)
                        for (r in ranges) {
                            if (!checkAndEmit(gestureId, counter, savedMessage, savedText, dispatcher, stateSource, callbackSource, r.a)) break
                        }
                    }
                }
            }
        }
    }

    companion object {
        // Applies one selection step; returns false once the gesture is no longer current.
        private suspend fun checkAndEmit(
            gestureId: Ref.LongRef, counter: AtomicLong, messageRef: Ref.ObjectRef<TextFieldValue?>, textRef: Ref.ObjectRef<String>,
            dispatcher: HapticFeedback, stateSource: State<TextFieldValue>, callbackSource: State<(TextFieldValue) -> Unit>, packed: Long
        ): Boolean {
            // A changed counter means a newer gesture has started, so this step and the rest of
            // the list are abandoned.
            if (gestureId.element != counter.get()) return false
            val element = messageRef.element ?: return false
            // Both the live field and the saved value must still hold the gesture's text, because
            // the offsets come from that text's boundaries.
            if (stateSource.value.text != textRef.element || element.text != textRef.element) return false
            messageRef.element = element.copy(selection = w4.o0_2(packed).real)
            val updated = messageRef.element ?: throw IllegalArgumentException("Required value was null.")
            callbackSource.value(updated)
            dispatcher.perform(9)
            Dispatchers2.of(coroutineContext).dispatch(BlinkAction(23))
            // This is checked again after the dispatch so the caller's loop stops if a new gesture
            // began in the meantime.
            return gestureId.element == counter.get()
        }

        // Steps the selection from its current boundaries toward the range spanned by the anchor and the target.
        private fun longPressRanges(boundaries: IntArray, anchor: Long, selection: Long, target: Int): List<w4.o0_2> {
            // With fewer than two boundaries there is no step to take.
            if (boundaries.size < 2) return emptyList()
            val last = boundaries.last()
            val anchorStart = findNearestBoundary(boundaries, (anchor shr 32).toInt(), last)
            val anchorEnd = findNearestBoundary(boundaries, (anchor and 0xFFFFFFFFL).toInt(), last)
            // An anchor that collapses to one boundary gives nothing to extend from.
            if (anchorStart >= anchorEnd) return emptyList()
            val targetBoundary = findNearestBoundary(boundaries, target, last)
            // The target extends whichever side of the anchor it lies beyond; for example, with
            // anchor 3..5 and target 8 the new range is 3..8, and a target inside 3..5 keeps 3..5.
            val newRange = when { targetBoundary < anchorStart -> w4.f0_2.b(targetBoundary, anchorEnd); targetBoundary > anchorEnd -> w4.f0_2.b(anchorStart, targetBoundary); else -> w4.f0_2.b(anchorStart, anchorEnd) }
            val current = Ref.LongRef()
            current.element = w4.f0_2.b(findNearestBoundary(boundaries, (selection shr 32).toInt(), last), findNearestBoundary(boundaries, (selection and 0xFFFFFFFFL).toInt(), last))
            if (w4.o0_2.b(current.element, newRange)) return emptyList()
            val list = ArrayList<w4.o0_2>()
            // When the selection previously started before the anchor but the new range starts at
            // the anchor, the start is stepped back toward the anchor first. Likewise, the next
            // line handles an end that had gone past the anchor.
            if ((current.element shr 32).toInt() < anchorStart && (newRange shr 32).toInt() == anchorStart) expandSelectionStart(current, boundaries, list, anchorStart)
            if ((current.element and 0xFFFFFFFFL).toInt() > anchorEnd && (newRange and 0xFFFFFFFFL).toInt() == anchorEnd) expandSelectionEnd(current, boundaries, list, anchorEnd)
            expandSelectionStart(current, boundaries, list, (newRange shr 32).toInt())
            expandSelectionEnd(current, boundaries, list, (newRange and 0xFFFFFFFFL).toInt())
            return list
        }

        // Moves the dragged handle boundary by boundary toward the target, keeping the other end fixed.
        private fun handleRanges(boundaries: IntArray, selection: Long, target: Int, granularity: Granularity): List<w4.o0_2> {
            if (boundaries.size < 2) return emptyList()
            val last = boundaries.last()
            // A target outside the text's boundary range is ignored.
            if (target < 0 || target > last) return emptyList()
            var targetIndex = target
            var fromOffset = (selection shr 32).toInt()
            val endOffset = (selection and 0xFFFFFFFFL).toInt()
            val lowBoundary = findNearestBoundary(boundaries, minOf(fromOffset, endOffset), last)
            val highBoundary = findNearestBoundary(boundaries, maxOf(fromOffset, endOffset), last)
            when (granularity) {
                // The lower handle is clamped to at most the boundary before the upper end, so it
                // cannot meet or cross it; for example, with boundaries [0,3,5,8] and upper end 5
                // at index 2, the target is held within 0..3.
                Granularity.LowerOffset -> { if (highBoundary <= 0) return emptyList(); val highIndex = boundaries.indexOf(highBoundary); val prevIndex = highIndex.coerceAtLeast(1) - 1; targetIndex = targetIndex.coerceIn(0, if (prevIndex >= 0 && prevIndex < boundaries.size) boundaries[prevIndex] else 0) }
                Granularity.Cursor -> Unit
                // The upper handle is clamped to at least the boundary after the lower end; for
                // example, with boundaries [0,3,5,8] and lower end 3, the target is held within
                // 5..8.
                Granularity.UpperOffset -> { if (lowBoundary >= last) return emptyList(); val lowIndex = boundaries.indexOf(lowBoundary); val nextIndex = lowIndex.coerceAtLeast(0) + 1; targetIndex = targetIndex.coerceIn(if (nextIndex >= 0 && nextIndex < boundaries.size) boundaries[nextIndex] else last, last) }
            }
            // The stepping starts from the dragged end: the low boundary for LowerOffset, the high
            // one for UpperOffset, and the selection start for Cursor.
            when (granularity) {
                Granularity.LowerOffset -> fromOffset = lowBoundary
                Granularity.Cursor -> Unit
                Granularity.UpperOffset -> fromOffset = highBoundary
            }
            val fromBoundary = findNearestBoundary(boundaries, fromOffset, last)
            val toBoundary = findNearestBoundary(boundaries, targetIndex, last)
            val fromIndex = boundaries.indexOf(fromBoundary); val toIndex = boundaries.indexOf(toBoundary)
            // The offsets are every boundary after the start index up to and including the target
            // index; for example, in [0,3,5,8], index 1 to 3 gives 5, 8 and index 2 to 0 gives 3,
            // 0.
            val offsets: IntArray = if (fromIndex < 0 || toIndex < 0 || fromIndex == toIndex) IntArray(0)
            else { val step = if (toIndex > fromIndex) 1 else -1; val count = kotlin.math.abs(toIndex - fromIndex); IntArray(count) { k -> boundaries[step * (k + 1) + fromIndex] } }
            val list = ArrayList<w4.o0_2>(offsets.size)
            for (offset in offsets) {
                // Each step keeps the undragged end fixed, while Cursor puts both ends at the same
                // offset.
                val packed = when (granularity) {
                    Granularity.LowerOffset -> w4.f0_2.b(offset, highBoundary)
                    Granularity.Cursor -> w4.f0_2.b(offset, offset)
                    Granularity.UpperOffset -> w4.f0_2.b(lowBoundary, offset)
                }
                list.add(w4.o0_2(packed))
            }
            return list
        }
    }
}
