package app.chat

import app.chat.state.RangePacker
import app.chat.state.TextRange
import app.haptics.HapticFeedback
import app.message.MessageUi
import app.state2.Dispatchers2
import app.state2.MutableState
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.Channel

class SelectionSyncCollector(private val channel: Channel<SelectionSyncCommand>, private val counter: AtomicLong, private val stateSource: MutableState<MessageUi>, private val callbackSource: MutableState<(MessageUi) -> Unit>, private val dispatcher: HapticFeedback) {
    suspend fun collect() {
        val gestureId = Ref.LongRef()
        gestureId.element = -1L
        val savedText = Ref.ObjectRef<String>()
        savedText.element = ""
        val savedMessage = Ref.ObjectRef<MessageUi?>()
        var range: TextRange? = null
        var granularity: Granularity? = null
        val events = channel.iterator()
        while (events.hasNext()) {
            when (val event = events.next()) {
                is StartLongPress -> {
                    // Only the gesture the counter currently holds may start; commands from
                    // superseded gestures are dropped.
                    if (event.gestureId == counter.get()) {
                        val current = stateSource.value
                        if (current.message.id == event.text) {
                            gestureId.element = event.gestureId
                            savedText.element = event.text
                            range = TextRange(event.initialSelection)
                            savedMessage.element = current.copy(selection = event.initialSelection)
                            callbackSource.value(savedMessage.element ?: throw IllegalArgumentException("Required value was null."))
                            Dispatchers2.of(coroutineContext).dispatch(BlinkAction(22))
                            // The gesture may have been superseded while suspended.
                            if (gestureId.element == counter.get() && stateSource.value.message.id == savedText.element) {
                                // The state is read again after the suspension so that changes
                                // made meanwhile are not overwritten by the earlier copy.
                                savedMessage.element = stateSource.value.copy(selection = event.initialSelection)
                                callbackSource.value(savedMessage.element ?: throw IllegalArgumentException("Required value was null."))
                            }
                            // Clearing the granularity makes handle moves ignored while a long
                            // press is active.
                            granularity = null
                        }
                    }
                }
                is MoveLongPressEvent -> {
                    val anchor = range
                    val element = savedMessage.element
                    if (event.gestureId == gestureId.element && anchor != null && element != null) {
                        val ranges = longPressRanges(TextSelectionHelpers.getGraphemeBoundaries(savedText.element), anchor.packed, element.selection, event.targetBoundary)
                        for (r in ranges) {
                            // Steps stop at the first rejected one, and the rest of the list is
                            // dropped.
                            if (!checkAndEmit(gestureId, counter, savedMessage, savedText, dispatcher, stateSource, callbackSource, r.packed)) break
                        }
                    }
                }
                is StartHandle -> {
                    if (event.gestureId == counter.get()) {
                        val current = stateSource.value
                        if (current.message.id == event.text) {
                            gestureId.element = event.gestureId
                            savedText.element = event.text
                            granularity = event.handle
                            savedMessage.element = current
                            // Clearing the anchor makes long-press moves ignored while a handle is
                            // dragged.
                            range = null
                        }
                    }
                }
                is GestureEnd -> {
                    if (event.gestureId == gestureId.element) {
                        // -1 means no active gesture, so later moves and ends match nothing until
                        // a new start.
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
                    if (event.gestureId == gestureId.element && g != null && element != null) {
                        val ranges = handleRanges(TextSelectionHelpers.getGraphemeBoundaries(savedText.element), element.selection, event.targetBoundary, g)
                        for (r in ranges) {
                            if (!checkAndEmit(gestureId, counter, savedMessage, savedText, dispatcher, stateSource, callbackSource, r.packed)) break
                        }
                    }
                }
            }
        }
    }

    companion object {
        // Applies one selection step; returns false once the gesture is no longer current.
        private suspend fun checkAndEmit(
            gestureId: Ref.LongRef, counter: AtomicLong, messageRef: Ref.ObjectRef<MessageUi?>, textRef: Ref.ObjectRef<String>,
            dispatcher: HapticFeedback, stateSource: MutableState<MessageUi>, callbackSource: MutableState<(MessageUi) -> Unit>, packed: Long
        ): Boolean {
            // A stale gesture must not change the selection, so this is checked before anything is
            // emitted.
            if (gestureId.element != counter.get()) return false
            val element = messageRef.element ?: return false
            // Both the live state and the saved copy must still show the message this gesture
            // started on, or the step would land on a different message.
            if (stateSource.value.message.id != textRef.element || element.message.id != textRef.element) return false
            // The step is built from the saved copy, not the live state, so successive steps build
            // on one another.
            messageRef.element = element.copy(selection = packed)
            val updated = messageRef.element ?: throw IllegalArgumentException("Required value was null.")
            callbackSource.value(updated)
            dispatcher.perform(9)
            Dispatchers2.of(coroutineContext).dispatch(BlinkAction(23))
            // The dispatch above can suspend, so the gesture is checked again. False here means
            // this step was already emitted but no later steps should follow.
            return gestureId.element == counter.get()
        }

        // Steps the selection from its current boundaries toward the range spanned by the anchor and the target.
        private fun longPressRanges(boundaries: IntArray, anchor: Long, selection: Long, target: Int): List<TextRange> {
            if (boundaries.size < 2) return emptyList()
            val last = boundaries.last()
            val anchorStart = TextSelectionHelpers.findNearestBoundary(boundaries, TextRange.start(anchor), last)
            val anchorEnd = TextSelectionHelpers.findNearestBoundary(boundaries, TextRange.end(anchor), last)
            // An empty or inverted anchor after snapping yields no steps.
            if (anchorStart >= anchorEnd) return emptyList()
            val targetBoundary = TextSelectionHelpers.findNearestBoundary(boundaries, target, last)
            // With boundaries [0,2,5,9] and anchor (2,5), target 9 gives (2,9), target 0 gives
            // (0,5), and target 5 keeps (2,5).
            val newRange = when { targetBoundary < anchorStart -> RangePacker.pack(targetBoundary, anchorEnd); targetBoundary > anchorEnd -> RangePacker.pack(anchorStart, targetBoundary); else -> RangePacker.pack(anchorStart, anchorEnd) }
            val current = Ref.LongRef()
            current.element = RangePacker.pack(TextSelectionHelpers.findNearestBoundary(boundaries, TextRange.start(selection), last), TextSelectionHelpers.findNearestBoundary(boundaries, TextRange.end(selection), last))
            if (TextRange.equalsPacked(current.element, newRange)) return emptyList()
            val list = ArrayList<TextRange>()
            // The code reads the start from the high 32 bits and the end from the low 32 bits.
            // This runs before the general steps so that a side that used to reach past the anchor
            // is handled first.
            if ((current.element shr 32).toInt() < anchorStart && (newRange shr 32).toInt() == anchorStart) TextSelectionHelpers.expandSelectionStart(current, boundaries, list, anchorStart)
            if ((current.element and 0xFFFFFFFFL).toInt() > anchorEnd && (newRange and 0xFFFFFFFFL).toInt() == anchorEnd) TextSelectionHelpers.expandSelectionEnd(current, boundaries, list, anchorEnd)
            TextSelectionHelpers.expandSelectionStart(current, boundaries, list, (newRange shr 32).toInt())
            TextSelectionHelpers.expandSelectionEnd(current, boundaries, list, (newRange and 0xFFFFFFFFL).toInt())
            return list
        }

        // Moves the dragged handle boundary by boundary toward the target, keeping the other end fixed.
        private fun handleRanges(boundaries: IntArray, selection: Long, target: Int, granularity: Granularity): List<TextRange> {
            if (boundaries.size < 2) return emptyList()
            val last = boundaries.last()
            if (target < 0 || target > last) return emptyList()
            var targetIndex = target
            var fromOffset = (selection shr 32).toInt()
            val endOffset = (selection and 0xFFFFFFFFL).toInt()
            val lowBoundary = TextSelectionHelpers.findNearestBoundary(boundaries, minOf(fromOffset, endOffset), last)
            val highBoundary = TextSelectionHelpers.findNearestBoundary(boundaries, maxOf(fromOffset, endOffset), last)
            when (granularity) {
                // The start handle is capped at the boundary before the high end, so the selection
                // cannot collapse or invert. With boundaries [0,2,5,9] and selection (2,5), the
                // target is capped at 2.
                Granularity.Start -> { if (highBoundary <= 0) return emptyList(); val highIndex = boundaries.indexOf(highBoundary); val prevIndex = highIndex.coerceAtLeast(1) - 1; targetIndex = targetIndex.coerceIn(0, if (prevIndex >= 0 && prevIndex < boundaries.size) boundaries[prevIndex] else 0) }
                // FlyOver moves a collapsed caret that starts from the selection's start offset.
                Granularity.FlyOver -> Unit
                // With boundaries [0,2,5,9] and selection (2,5), the end handle's target is kept
                // within 5..9.
                Granularity.End -> { if (lowBoundary >= last) return emptyList(); val lowIndex = boundaries.indexOf(lowBoundary); val nextIndex = lowIndex.coerceAtLeast(0) + 1; targetIndex = targetIndex.coerceIn(if (nextIndex >= 0 && nextIndex < boundaries.size) boundaries[nextIndex] else last, last) }
            }
            when (granularity) {
                Granularity.Start -> fromOffset = lowBoundary
                Granularity.FlyOver -> Unit
                Granularity.End -> fromOffset = highBoundary
            }
            val fromBoundary = TextSelectionHelpers.findNearestBoundary(boundaries, fromOffset, last)
            val toBoundary = TextSelectionHelpers.findNearestBoundary(boundaries, targetIndex, last)
            val fromIndex = boundaries.indexOf(fromBoundary); val toIndex = boundaries.indexOf(toBoundary)
            // A boundary that is not in the array (index -1), or no movement, gives no steps.
            val offsets: IntArray = if (fromIndex < 0 || toIndex < 0 || fromIndex == toIndex) IntArray(0)
            else { val step = if (toIndex > fromIndex) 1 else -1; val count = kotlin.math.abs(toIndex - fromIndex); IntArray(count) { k -> boundaries[step * (k + 1) + fromIndex] } }
            val list = ArrayList<TextRange>(offsets.size)
            for (offset in offsets) {
                val packed = when (granularity) {
                    Granularity.Start -> RangePacker.pack(offset, highBoundary)
                    Granularity.FlyOver -> RangePacker.pack(offset, offset)
                    Granularity.End -> RangePacker.pack(lowBoundary, offset)
                }
                list.add(TextRange(packed))
            }
            return list
        }
    }
}
