/*
 * Provides the selection UI for a chat text field: a grapheme boundary table, snapping of pointer
 * points to boundaries, picking the span under a tap, placing handles, and the composables that
 * host the gestures and the handle popups. Points travel as packed longs with x in the high 32
 * bits and y in the low 32 bits; a selection packs its start high and its end low.
 * TextSelectionContainer builds the boundary table with getGraphemeBoundaries, keeps the layout
 * and container size in state, and places handles with getHandlePosition, dropping any spot that
 * fails isPositionInBounds. Handle and gesture code posts events into one unlimited channel, and
 * startHandleDrag tags each drag with a fresh id from an AtomicLong epoch.
 */
@file:JvmName("TextSelectionHelpers")
package app.chat

import android.icu.text.BreakIterator
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.atomic.AtomicLong
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.channels.Channel
import bare.X2 as x2
import b5.a
import b5.b
import w4.a
import w4.b
import w4.c
import w4.d
import w4.e
import w4.f
import w4.g
import w4.h
import w4.j
import f4.a

// --- Constants ---

@JvmField
val handleColor: Long = s3.d0_2.d(4294134912L)

@JvmField
val handleBrush: s3.w0_2 = s3.w0_2(handleColor)

@JvmField
val handleBoxWidthDp: Float = 72f

@JvmField
val handleBoxHeightDp: Float = 64f

/**
 * Turned into whole pixels in TextSelectionHandle and passed to the popup position provider as the
 * padding around the handle.
 */
@JvmField
val handlePaddingDp: Float = 7f

/**
 * Turned into whole pixels in TextSelectionHandle and passed to the popup position provider beside
 * the padding.
 */
@JvmField
val handleRadiusDp: Float = 10f

/**
 * TextSelectionContainer turns this into pixels, floors it and keeps it at least 1 px; the result
 * sets the width used to center the cursor handle.
 */
@JvmField
val cursorWidthDp: Float = 2f

/**
 * Pairs handleColor with a value derived from it at 0.28; TextSelectionContainer passes it along
 * when it composes its content.
 */
@JvmField
val handleDrawStyle: o2.h1_2 = o2.h1_2(s3.w_2.k, s3.w_2.c(0.28f, handleColor))

// ================================================================================
// Core Selection Functions
// ================================================================================

/**
 * Walks the selection's end from its current boundary towards [offset], one boundary at a time,
 * recording every intermediate selection in [newRanges].
 */
fun expandSelectionEnd(selPtr: Ref.LongRef, boundaries: IntArray, newRanges: ArrayList<w4.o0_2>, offset: Int) {
    // The end is read from the low 32 bits of the packed selection; the start stays in the high 32
    // bits and is carried over unchanged on each step.
    var endBoundary = selPtr.element.toInt()
    // The loop only settles on offset when offset is itself an entry of boundaries. Example: table
    // [0,1,3,5], selection (0,1), offset 5 adds (0,3) and then (0,5).
    while (endBoundary != offset) {
        val nextBoundary = getNextBoundary(boundaries, endBoundary, offset)
        // A step that lands where the end already is means no progress, for example at either end
        // of the table, so the walk stops there.
        if (nextBoundary == selPtr.element.toInt()) break
        selPtr.element = w4.f0_2.b((selPtr.element shr 32).toInt(), nextBoundary)
        newRanges.add(w4.o0_2(selPtr.element))
        endBoundary = nextBoundary
    }
}

/**
 * Walks the selection's start from its current boundary towards [offset], one boundary at a time,
 * recording every intermediate selection in [newRanges].
 */
fun expandSelectionStart(selPtr: Ref.LongRef, boundaries: IntArray, newRanges: ArrayList<w4.o0_2>, offset: Int) {
    // Mirror of expandSelectionEnd: the start comes from the high 32 bits and the end is kept from
    // the low 32 bits.
    var startBoundary = (selPtr.element shr 32).toInt()
    while (startBoundary != offset) {
        val nextBoundary = getNextBoundary(boundaries, startBoundary, offset)
        // Stops when the step does not move the start, for example when the start is already at
        // the first or last entry.
        if (nextBoundary == (selPtr.element shr 32).toInt()) break
        selPtr.element = w4.f0_2.b(nextBoundary, selPtr.element.toInt())
        newRanges.add(w4.o0_2(selPtr.element))
        startBoundary = nextBoundary
    }
}

/**
 * Lists the user-perceived character boundaries of text in ascending order, from 0 through
 * text.length, using ICU's root-locale character iterator. "ab" gives [0,1,2], while a letter
 * followed by a combining accent counts as one step. The other helpers binary-search this table,
 * so its sorted order matters.
 */
fun getGraphemeBoundaries(text: String): IntArray {
    // Empty text still gets one entry, so later calls such as boundaries.last() and binarySearch
    // have something to work on.
    if (text.isEmpty()) return intArrayOf(0)
    val breakIterator = BreakIterator.getCharacterInstance(Locale.ROOT)
    breakIterator.setText(text)
    // text.length + 1 is the largest possible count: one boundary per UTF-16 unit plus the end.
    val boundaries = ArrayList<Int>(text.length + 1)
    var boundary = breakIterator.first()
    // ICU returns boundaries in increasing order and ends with DONE, so the list comes out sorted
    // without further work.
    while (boundary != BreakIterator.DONE) {
        boundaries.add(boundary)
        boundary = breakIterator.next()
    }
    return boundaries.toIntArray()
}

/**
 * Returns the boundary one step from start towards target. For the table [0,1,3,5], start 1 and
 * target 5 give 3, and start 1 and target 0 give 0. If start already equals target, or the table
 * is empty, start comes back unchanged.
 */
fun getNextBoundary(boundaries: IntArray, start: Int, target: Int): Int {
    if (start == target || boundaries.isEmpty()) return start
    // binarySearch needs the sorted table; a negative result means start is not itself a boundary.
    val startIndex = boundaries.binarySearch(start)
    // A start that falls between boundaries does not take a step. It jumps to the boundary nearest
    // target, with the last entry used as the text length.
    if (startIndex < 0) return findNearestBoundary(boundaries, target, boundaries.last())
    val direction = if (start < target) 1 else -1
    val nextIndex = startIndex + direction
    // A step past either end of the table stays at the first or last entry. The expand loops see
    // this as no progress and stop.
    return if (nextIndex in boundaries.indices) boundaries[nextIndex]
           else if (direction > 0) boundaries.last() else boundaries.first()
}

/**
 * Snaps offset to the closest boundary after clamping it into 0..textLength, and ties go to the
 * earlier boundary. An empty table or a non-positive length gives 0.
 */
fun findNearestBoundary(boundaries: IntArray, offset: Int, textLength: Int): Int {
    if (boundaries.isEmpty() || textLength <= 0) return 0
    val clamped = offset.coerceIn(0, textLength)
    val exactIndex = boundaries.binarySearch(clamped)
    if (exactIndex >= 0) return boundaries[exactIndex]
    // binarySearch returns -(insertion) - 1, so -exactIndex is insertion + 1. That puts the
    // earlier neighbour at insertion - 1 and the later one at insertion. Example: table [0,2,5]
    // and offset 3 give -3, so the neighbours are 2 and 5; 3 is 1 from 2 and 2 from 5, so the
    // result is 2.
    val insertionPoint = -exactIndex
    val prevIndex = insertionPoint - 2
    val nextIndex = insertionPoint - 1
    // A missing neighbour falls back to 0 on the left or to textLength on the right.
    val prev = if (prevIndex in boundaries.indices) boundaries[prevIndex] else 0
    val next = if (nextIndex in boundaries.indices) boundaries[nextIndex] else textLength
    // With table [0,2,5], offset 4 is 2 from 2 and 1 from 5, so the result is 5. Offset 3.5 rounds
    // down in neither branch; the smaller distance wins and ties go to prev.
    return if (clamped - prev <= next - clamped) prev else next
}

/**
 * Pure function (unit-testable): Determines if a packed position is within the given packed size.
 */
fun isPositionInBounds(position: Long, boundsPacked: Long): Boolean {
    // The position holds raw float bits (x high, y low), while the bounds hold plain integers in
    // the same halves; both are unpacked before comparing.
    val x = Float.fromBits((position shr 32).toInt())
    val y = Float.fromBits((position and 0xFFFFFFFFL).toInt())
    val containerWidth = (boundsPacked shr 32).toInt().toFloat()
    val containerHeight = (boundsPacked and 0xFFFFFFFFL).toInt().toFloat()
    // The edges count as inside. With bounds (100,50), the point (100,0) passes, but (-0.5,10) and
    // any NaN coordinate fail.
    return x in 0f..containerWidth && y in 0f..containerHeight
}

/**
 * Get the raw screen position of the pointer event's motion event.
 * Returns null if there is no motion event or the position is not finite.
 */
fun getRawPointerPosition(event: f4.o_2): r3.b_2? {
    val extra = event.a() ?: return null
    val rawX = extra.rawX
    val rawY = extra.rawY
    // abs(v) <= Float.MAX_VALUE is false for NaN and for both infinities, so only finite raw
    // coordinates get through.
    if (!(abs(rawX) <= Float.MAX_VALUE && abs(rawY) <= Float.MAX_VALUE)) return null
    // The raw screen coordinates are packed as float bits, x high and y low, matching the other
    // packed positions here.
    return r3.b_2((rawX.toRawBits().toLong() shl 32) or (rawY.toRawBits().toLong() and 0xFFFFFFFFL))
}

/**
 * Resolve the boundary offset nearest to a drag position. The position is clamped into the layout;
 * [forEnd] moves it up by one pixel.
 */
fun getOffsetAtDragPosition(
    chatState: w4.l0_2,
    sizePacked: Long,
    containerPosition: Long,
    padding: Float,
    text: String,
    boundaries: IntArray,
    forEnd: Boolean
): Int {
    // The layout is centered vertically in the container, and gapY is half the height left over,
    // never negative. A container 100 px tall holding a 60 px layout gives 20.
    val gapY = (((sizePacked and 0xFFFFFFFFL).toInt() - (chatState.c and 0xFFFFFFFFL).toInt()) / 2f).coerceAtLeast(0f)
    // Horizontal padding before the text is removed, so x is measured from the layout's left edge.
    val adjX = Float.fromBits((containerPosition shr 32).toInt()) - padding
    val layoutSize = chatState.c
    val clampX = adjX.coerceIn(0f, (layoutSize shr 32).toInt().toFloat())
    // For an end handle the point moves up one pixel before clamping, so a y on a line's lower
    // edge is measured inside that line.
    val adjY = Float.fromBits((containerPosition and 0xFFFFFFFFL).toInt()) - gapY - if (forEnd) 1f else 0f
    // y is capped at height - 1 so the point stays within the last line; maxOf keeps the upper
    // bound at 0 or more for a zero-height layout.
    val clampY = adjY.coerceIn(0f, maxOf(0f, (layoutSize and 0xFFFFFFFFL).toInt() - 1f))
    val measureX = clampX.toRawBits().toLong()
    // The clamped point is repacked as float bits, x high and y low, before it is measured against
    // the layout.
    val measurePosition = (clampY.toRawBits().toLong() and 0xFFFFFFFFL) or (measureX shl 32)
    val position = chatState.b.g(measurePosition)
    // Empty text or an empty table gives 0. Otherwise the measured offset is snapped: with table
    // [0,2,5], a raw 4 becomes 5.
    if (text.isEmpty() || boundaries.isEmpty()) return 0
    return findNearestBoundary(boundaries, position, text.length)
}

/**
 * Find the range between the two boundaries around the character under [containerPosition].
 * Returns null if the position is outside the text or its line.
 */
fun selectWordAtPosition(
    chatState: w4.l0_2,
    text: String,
    sizePacked: Long,
    containerPosition: Long,
    padding: Float,
    wordBoundaries: IntArray
): w4.o0_2? {
    if (text.length != 0) {
        val layout = chatState.b
        val lineCount = layout.f
        val layoutSize = chatState.c
        if (lineCount != 0) {
            val layoutHeight = (layoutSize and 0xFFFFFFFFL).toInt()
            // Uses the same vertical centering as getOffsetAtDragPosition: half the spare
            // container height, never negative.
            val gapY = (((sizePacked and 0xFFFFFFFFL).toInt() - layoutHeight) / 2f).coerceAtLeast(0f)
            val adjX = Float.fromBits((containerPosition shr 32).toInt()) - padding
            val adjY = Float.fromBits((containerPosition and 0xFFFFFFFFL).toInt()) - gapY
            val localPosition = (adjX.toRawBits().toLong() shl 32) or (adjY.toRawBits().toLong() and 0xFFFFFFFFL)
            // Points above or below the layout give null, and so do points left or right of it
            // (checked next). Unlike the drag path, nothing here is clamped.
            if (!(adjY < 0f) && !(adjY > layoutHeight)) {
                if (!(adjX < 0f) && !(adjX > (layoutSize shr 32).toInt())) {
                    val lineIndex = layout.e(adjY)
                    if (lineIndex >= 0 && lineIndex < lineCount) {
                        // A line's two edge positions may come in either order, for example for
                        // right-to-left lines. min/max gives the span the line actually covers,
                        // and points past the end of a short line are rejected.
                        val lineLeft = minOf(chatState.g(lineIndex), chatState.h(lineIndex))
                        val lineRight = maxOf(chatState.g(lineIndex), chatState.h(lineIndex))
                        if (!(adjX < lineLeft) && !(adjX > lineRight)) {
                            // The measured offset is kept inside 0..text.length before it is
                            // looked up in the table.
                            val clampedPos = layout.g(localPosition).coerceIn(0, text.length)
                            val length = text.length
                            var range: w4.o0_2?
                            if (length > 0 && wordBoundaries.size >= 2) {
                                var index = wordBoundaries.binarySearch(clampedPos.coerceIn(0, length))
                                if (index < 0) {
                                    // A position between entries uses the entry before it. The
                                    // index is clamped so a following entry exists. With
                                    // [0,3,7,10] and position 5, the search returns -3, the index
                                    // becomes 1, and the range is 3..7.
                                    index = (-index - 2).coerceIn(0, wordBoundaries.lastIndex - 1)
                                } else if (index >= wordBoundaries.lastIndex) {
                                    // An exact hit on the last entry, the text end, takes the
                                    // final pair instead. With [0,3,7,10] and position 10, the
                                    // range is 7..10.
                                    index = wordBoundaries.lastIndex - 1
                                }
                                val wordStart = wordBoundaries[index]
                                index++
                                val wordEnd = wordBoundaries[index]
                                range = w4.o0_2(w4.f0_2.b(wordStart, wordEnd))
                                // An empty or reversed pair gives no range, so the function falls
                                // through to null.
                                if (wordStart >= wordEnd) {
                                    range = null
                                }
                            } else {
                                range = null
                            }
                            if (range != null) {
                                return range
                            }
                        }
                    }
                }
            }
        }
    }
    return null
}

/**
 * Resolve the position of the selection handle at [offset], shifted by [padding] and [gapY], and the
 * side it points to, which flips for right-to-left text.
 * Returns null if the offset or its line is outside the layout.
 */
fun getHandlePosition(
    chatState: w4.l0_2,
    offset: Int,
    isSelectionStart: Boolean,
    padding: Float,
    gapY: Float
): UpperLowerPosition? {
    // The offset must lie within the text held by the layout, the same chain that
    // TextSelectionContainer compares with the field text.
    if (offset !in 0..chatState.a.a.b.length) return null
    val layout = chatState.b
    val layoutSize = chatState.c
    val gapIdx = layout.d(offset)
    // An offset whose line index is outside the layout's line count gives no handle.
    if (gapIdx !in 0 until layout.f) return null
    // An end handle takes its direction from the character before it, because the end sits after
    // the last selected character. At offset 0 it stays 0.
    val anchorOffset = if (isSelectionStart) offset else maxOf(offset - 1, 0)
    val anchorDirection = chatState.a(anchorOffset)
    // The second argument tells whether the anchor's direction matches the direction at the offset
    // itself; this picks which side of a bidi boundary the x comes from.
    val baseX = chatState.e(offset, anchorDirection == chatState.j(offset))
    // x and y are clamped into the layout size, so a handle never sits outside the text area
    // before padding and gap are added.
    val clampedX = baseX.coerceIn(0f, (layoutSize shr 32).toInt().toFloat())
    val baseY = layout.b(gapIdx)
    val clampedY = baseY.coerceIn(0f, (layoutSize and 0xFFFFFFFFL).toInt().toFloat())
    // Padding and the vertical gap move the point from layout space into container space, which is
    // what isPositionInBounds later checks.
    val totalX = padding + clampedX
    val totalY = gapY + clampedY
    val position = (totalX.toRawBits().toLong() shl 32) or (totalY.toRawBits().toLong() and 0xFFFFFFFFL)
    // In left-to-right text the start handle gets LEFT and the end handle gets RIGHT; a
    // right-to-left anchor swaps them. For example, a start with an Rtl anchor gives RIGHT.
    val deltaY = if (isSelectionStart != (anchorDirection == h5.j_2.Rtl)) TabAlignment.LEFT else TabAlignment.RIGHT
    return UpperLowerPosition(position, deltaY)
}

/**
 * Wraps [content] in a box that handles selection gestures for the text field [value] and, while the
 * field is focused, shows the selection handles or the cursor handle in popups.
 */
fun TextSelectionContainer(
    value: b5.c0_2,
    onValueChange: (b5.c0_2) -> Unit,
    modifier: l3.r_2,
    tabWidth: Float,
    content: f3.s_2,
    composer: x2.s_2,
    changed: Int,
    defaults: Int
) {
    // Reassigned because a tabWidth left out by the caller is replaced by 0 further down.
    var tabWidth = tabWidth
    composer.e0(1199698994)
    // Each parameter gets a two-bit field in dirty: the higher value of the pair marks it changed,
    // the lower marks it unchanged.
    var dirty = (if (composer.g(value)) 4 else 2) or changed or (if (composer.i(onValueChange)) 32 else 16) or
        (if (composer.g(modifier)) 256 else 128)
    // Bit 8 of defaults marks tabWidth as omitted. Its dirty field is then forced on, and the
    // value becomes 0 below.
    val tabWidthDefaulted = defaults and 8
    if (tabWidthDefaulted != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.d(tabWidth)) 2048 else 1024)
    }
    // 9362 is 0x2492, the pattern where all four parameter fields read unchanged. With any other
    // pattern the body runs; otherwise the else branch at the end skips it.
    if (composer.T(dirty and 1, (dirty and 0x2493) != 9362)) {
        if (tabWidthDefaulted != 0) {
            tabWidth = 0f
        }
        var cached = composer.Q()
        val empty = x2.o_2.a
        val lastSelectionTime = (if (cached === empty) kotlin.collections.c_2.t(composer) else cached) as r1.l
        // focusRequester holds a Boolean. When it is true and a layout exists, the handles section
        // at the end is composed.
        val focusRequester = a.b_2.s(lastSelectionTime, composer, 6)

        // --- Composition locals ---
        val hapticFeedback = composer.k(m4.q1_2.l) as a4.a_2
        val density = composer.k(m4.q1_2.h) as i5.c_2
        val clock = composer.k(m4.q1_2.s) as m4.g3_2

        // --- Computed values ---
        val tabWidthPx = density.h0(tabWidth)
        // Cursor width in whole pixels, at least 1. For example, 2 dp at density 2.625 gives 5.25,
        // which floors to 5.
        val gapY = Math.floor(density.h0(cursorWidthDp).toDouble()).toFloat().coerceAtLeast(1.0f)

        // --- Remembered state ---
        cached = composer.Q()
        if (cached === empty) {
            // The container size starts at packed 0. The handles section checks against 0 and
            // stays hidden until a real size is stored.
            cached = x2.j_2.s(i5.l(0L))
            composer.n0(cached)
        }
        val containerSize = cached as x2.c1_2
        cached = composer.Q()
        if (cached === empty) {
            // The layout starts as null, and no handles are drawn while it is null.
            cached = x2.j_2.s(null)
            composer.n0(cached)
        }
        val liveChatState: x2.d3_2 = cached as x2.c1_2
        cached = composer.Q()
        if (cached === empty) {
            cached = x2.j_2.s(false)
            composer.n0(cached)
        }
        val cursorVisible = cached as x2.c1_2
        cached = composer.Q()
        if (cached === empty) {
            cached = x2.j_2.s(false)
            composer.n0(cached)
        }
        val isFocused = cached as x2.c1_2
        val annotatedText = value.a
        val selection = value.b
        // The boundary table is rebuilt only when the text changes or on first composition;
        // otherwise the cached table is reused.
        val textChanged = composer.g(annotatedText.b)
        cached = composer.Q()
        if (textChanged || cached === empty) {
            cached = getGraphemeBoundaries(annotatedText.b)
            composer.n0(cached)
        }
        val wordBoundaries = cached as IntArray
        cached = composer.Q()
        if (cached === empty) {
            // The drag epoch counter; startHandleDrag increments it to give each drag a new id.
            cached = AtomicLong(0L)
            composer.n0(cached)
        }
        val epoch = cached as AtomicLong
        cached = composer.Q()
        if (cached === empty) {
            // An unlimited channel, so trySend from handle callbacks fails only if the channel is
            // closed, never for lack of room.
            cached = Channel<EmptyMarker>(Channel.UNLIMITED)
            composer.n0(cached)
        }
        @Suppress("UNCHECKED_CAST")
        val eventChannel = cached as Channel<EmptyMarker>
        // The value parameter's dirty field; a reading of 4 marks value as changed, and several
        // cached objects below are rebuilt on that.
        val valueDirty = dirty and 0xe
        // These holders keep one identity across recompositions while their contents follow the
        // latest value, callback, layout, size and table. Lambdas built once still see current
        // data.
        val currentValue = updatedState(value, composer)
        val currentOnValueChange = updatedState(onValueChange, composer)
        val currentLayout = updatedState(liveChatState.value as w4.l0_2?, composer)
        val containerSizeValue = (containerSize.value as i5.l).a
        val currentContainerSize = updatedState(i5.l(containerSizeValue).real, composer)
        val currentBoundaries = updatedState(wordBoundaries, composer)

        // --- Effects ---
        val channelChanged = composer.i(eventChannel)
        cached = composer.Q()
        if (channelChanged || cached === empty) {
            cached = t1.l0_2(eventChannel, 6)
            composer.n0(cached)
        }
        x2.m0.c(eventChannel, cached as t1.l0_2, composer)
        val collectorChanged = composer.i(epoch) or composer.g(currentValue) or composer.g(currentOnValueChange) or
            composer.i(hapticFeedback) or composer.i(eventChannel)
        cached = composer.Q()
        if (collectorChanged || cached === empty) {
            // Built from the channel, the epoch, the value and callback holders, and haptic
            // feedback; it is rebuilt when any of those inputs change.
            cached = SelectionSyncCollector(eventChannel, epoch, currentValue, currentOnValueChange, hapticFeedback)
            composer.n0(cached)
        }
        x2.m0.g(eventChannel, cached as SelectionSyncCollector, composer)
        val text = annotatedText.b
        cached = composer.Q()
        if (cached === empty) {
            cached = bh.b3_2(cursorVisible, null, 5)
            composer.n0(cached)
        }
        // Keyed on the text and given the cursorVisible state.
        x2.m0.g(text, cached as bh.b3_2, composer)
        val focused = focusRequester.value as Boolean
        val focusChanged = composer.g(focusRequester)
        cached = composer.Q()
        if (focusChanged || cached === empty) {
            // Keyed on the focus flag and given both the focus holder and cursorVisible.
            cached = IsCursorActiveEffect(focusRequester, cursorVisible, null, 0)
            composer.n0(cached)
        }
        x2.m0.g(focused, cached as IsCursorActiveEffect, composer)
        val collapsed = w4.o0_2.c(selection)
        val valueChanged = valueDirty == 4
        cached = composer.Q()
        if (valueChanged || cached === empty) {
            // Keyed on whether the selection is collapsed, and rebuilt when value changes.
            cached = androidx.lifecycle.r_2(value, cursorVisible, null, 11)
            composer.n0(cached)
        }
        x2.m0.g(collapsed, cached as androidx.lifecycle.r_2, composer)
        val pendingSelectionKey = w4.o0_2(selection)
        val focusedValue = isFocused.value as Boolean
        val valueOrCallbackChanged = (valueDirty == 4) or composer.g(currentOnValueChange)
        cached = composer.Q()
        if (valueOrCallbackChanged || cached === empty) {
            // Keyed on the selection together with the focus flag; it is given isFocused and the
            // callback holder.
            cached = ab.v_2(value, isFocused, currentOnValueChange, null, 12)
            composer.n0(cached)
        }
        x2.m0.f(pendingSelectionKey, focusedValue, cached as ab.v_2, composer)

        // --- Gestures ---
        cached = composer.Q()
        if (cached === empty) {
            // Holds containerSize and is merged into the caller's modifier.
            cached = StateSetter(containerSize, 22)
            composer.n0(cached)
        }
        val mergedGestureModifier = j4.c0_2.m(modifier, cached as StateSetter)
        val gestureChanged = composer.i(clock) or composer.g(currentLayout) or composer.g(currentValue) or
            composer.g(currentContainerSize) or composer.g(currentBoundaries) or composer.d(tabWidthPx) or
            composer.i(epoch) or composer.i(eventChannel)
        cached = composer.Q()
        if (gestureChanged || cached === empty) {
            // Gets the clock, padding in pixels, epoch, channel, focus and cursor states, and the
            // updated holders. Any change among its keys builds a new handler.
            cached = PointerGestureHandler2(
                clock,
                tabWidthPx,
                epoch,
                eventChannel,
                isFocused,
                cursorVisible,
                currentLayout,
                currentValue,
                currentContainerSize,
                currentBoundaries
            )
            composer.n0(cached)
        }
        val pointerModifier = f4.n0_2.b(mergedGestureModifier, Unit, cached as PointerInputEventHandler)

        // --- Box layout node ---
        val measurePolicy = t1.p_2.d(l3.c_2.a, false)
        val compositeKeyHash = composer.T.hashCode()
        val localMap = composer.m()
        val materializedModifier = l3.a_2.c(pointerModifier, composer)
        val nodeFactory = l4.i_2.b
        composer.g0()
        // First composition creates the layout node; later compositions reuse it. The setters that
        // follow push the measure policy, locals, key hash and modifier.
        if (composer.S) {
            composer.l(nodeFactory)
        } else {
            composer.q0()
        }
        x2.j_2.B(measurePolicy, l4.i_2.f, composer)
        x2.j_2.B(localMap, l4.i_2.e, composer)
        x2.j_2.m(composer, compositeKeyHash, l4.i_2.g)
        x2.j_2.x(l4.i_2.h, composer)
        x2.j_2.B(materializedModifier, l4.i_2.d, composer)
        composer.c0(-529051882)
        x2.j_2.a(
            o2.i1_2.a.a(handleDrawStyle),
            f3.t_2.d(-1595817992, dh.q_2(12, content, lastSelectionTime, containerSize, liveChatState), composer),
            composer,
            56
        )

        // --- Handles ---
        val layout = liveChatState.value as w4.l0_2?
        val layoutText = layout?.a?.a?.b
        // Handles need a layout measured for the current text. A layout left from before an edit
        // would map offsets against different text.
        val textMatchesCursor = layoutText == text
        if (focusRequester.value as Boolean && layout != null) {
            val layoutSize = layout.c
            // A container size still at 0 means no size has been stored yet, so no handles are
            // placed.
            if (textMatchesCursor && !i5.l.b((containerSize.value as i5.l).a, 0L)) {
                // The same centering gap as elsewhere: a container 100 px tall holding a 60 px
                // layout gives 20.
                val verticalOffset = ((((containerSize.value as i5.l).a and 0xFFFFFFFFL).toInt() -
                    (layoutSize and 0xFFFFFFFFL).toInt()) / 2.0f).coerceAtLeast(0.0f)
                val handleMovedChanged = composer.i(layout) or composer.d(tabWidthPx) or (valueDirty == 4) or
                    composer.i(wordBoundaries)
                cached = composer.Q()
                if (handleMovedChanged || cached === empty) {
                    // One move callback is shared by every handle. It is rebuilt when the layout,
                    // padding, value or boundary table changes.
                    cached = l1.b1_2(layout, tabWidthPx, value, wordBoundaries, containerSize, 2)
                    composer.n0(cached)
                }
                val onHandleMoved = cached as l1.b1_2
                // A selection with two different ends gets start and end handles. A collapsed
                // selection gets the single cursor handle in the else branch.
                if (!w4.o0_2.c(selection)) {
                    composer.c0(-527187605)
                    val leftOffset = (selection shr 32).toInt()
                    val rightOffset = (selection and 0xFFFFFFFFL).toInt()
                    // The packed selection may be reversed, so min/max give the visual order. The
                    // pair (7,3) gives start 3 and end 7.
                    val startOffset = minOf(leftOffset, rightOffset)
                    val endOffset = maxOf(leftOffset, rightOffset)
                    // A handle whose spot falls outside the container is dropped rather than drawn
                    // off-screen.
                    var startPosition = getHandlePosition(layout, startOffset, true, tabWidthPx, verticalOffset)
                    if (startPosition == null ||
                        !isPositionInBounds(startPosition.position, (containerSize.value as i5.l).a)
                    ) {
                        startPosition = null
                    }
                    if (startPosition == null) {
                        composer.c0(-526710082)
                        composer.q(false)
                    } else {
                        composer.c0(-526710081)
                        val handle = Granularity.LowerOffset
                        composer.a0(210451452, handle)
                        val startTabAlignment = startPosition.alignment
                        val startPos = startPosition.position
                        val dragStartChanged = composer.i(epoch) or composer.i(eventChannel) or composer.g(currentValue)
                        cached = composer.Q()
                        if (dragStartChanged || cached === empty) {
                            // The last argument is 0 for the start handle, 1 for the end handle
                            // and 2 for the cursor handle, keeping their drag starts apart.
                            cached = OffsetSupplier(epoch, eventChannel, currentValue, 0)
                            composer.n0(cached)
                        }
                        val onDragStart = cached as OffsetSupplier
                        val dragChanged = composer.i(eventChannel)
                        cached = composer.Q()
                        if (dragChanged || cached === empty) {
                            cached = HandleGestureForwarder(eventChannel)
                            composer.n0(cached)
                        }
                        val onDrag = cached as HandleGestureForwarder
                        val dragEndChanged = composer.i(eventChannel)
                        cached = composer.Q()
                        if (dragEndChanged || cached === empty) {
                            cached = GestureEndHandler2(eventChannel)
                            composer.n0(cached)
                        }
                        TextSelectionHandle(
                            handle,
                            startTabAlignment,
                            startPos,
                            startOffset,
                            onHandleMoved,
                            onDragStart,
                            onDrag,
                            cached as GestureEndHandler2,
                            composer,
                            6
                        )
                        composer.q(false)
                        composer.q(false)
                    }
                    var endPosition = getHandlePosition(layout, endOffset, false, tabWidthPx, verticalOffset)
                    if (endPosition == null ||
                        !isPositionInBounds(endPosition.position, (containerSize.value as i5.l).a)
                    ) {
                        endPosition = null
                    }
                    if (endPosition == null) {
                        composer.c0(-525761792)
                    } else {
                        composer.c0(-525761791)
                        val handle = Granularity.UpperOffset
                        composer.a0(-1519084751, handle)
                        val endTabAlignment = endPosition.alignment
                        val endPos = endPosition.position
                        val dragStartChanged = composer.i(epoch) or composer.i(eventChannel) or composer.g(currentValue)
                        cached = composer.Q()
                        if (dragStartChanged || cached === empty) {
                            cached = OffsetSupplier(epoch, eventChannel, currentValue, 1)
                            composer.n0(cached)
                        }
                        val onDragStart = cached as OffsetSupplier
                        val dragChanged = composer.i(eventChannel)
                        cached = composer.Q()
                        if (dragChanged || cached === empty) {
                            cached = MoveHandleReference(eventChannel)
                            composer.n0(cached)
                        }
                        val onDrag = cached as MoveHandleReference
                        val dragEndChanged = composer.i(eventChannel)
                        cached = composer.Q()
                        if (dragEndChanged || cached === empty) {
                            cached = GestureEndHandler2(eventChannel)
                            composer.n0(cached)
                        }
                        TextSelectionHandle(
                            handle,
                            endTabAlignment,
                            endPos,
                            endOffset,
                            onHandleMoved,
                            onDragStart,
                            onDrag,
                            cached as GestureEndHandler2,
                            composer,
                            6
                        )
                        composer.q(false)
                    }
                    composer.q(false)
                    composer.q(false)
                } else {
                    // The cursor handle appears only while the cursor is visible and the text is
                    // not empty.
                    if (cursorVisible.value as Boolean && text.length > 0) {
                        composer.c0(-1263852968)
                        val offset = (selection shr 32).toInt()
                        var cursorPosition: r3.b_2?
                        if (offset >= 0 && offset <= layout.a.a.b.length) {
                            val cursorRect = layout.c(offset)
                            val cursorLeft = cursorRect.a
                            val halfCursorWidth = gapY / 2.0f
                            // The center of the cursor is kept at least half a width inside both
                            // layout edges. For a layout 200 px wide, a 5 px cursor and left 199,
                            // the value 201.5 is capped at 197.5.
                            val cursorPosX = (cursorLeft + halfCursorWidth)
                                .coerceAtMost((layoutSize shr 32).toInt() - halfCursorWidth)
                                .coerceAtLeast(halfCursorWidth)
                            // Odd cursor widths sit on half pixels, even widths on whole pixels
                            val finalPaddedCursorPosX = tabWidthPx + if (gapY.toInt() % 2 == 1) {
                                // A 5 px cursor at 197.3 floors to 197 and becomes 197.5. A 2 px
                                // cursor at 197.3 rounds to 197.
                                Math.floor(cursorPosX.toDouble()).toFloat() + 0.5f
                            } else {
                                Math.rint(cursorPosX.toDouble()).toFloat()
                            }
                            // y is the vertical centering gap plus cursorRect.d, taken from the
                            // rectangle at the cursor offset.
                            val finalDiagonalSteps = verticalOffset + cursorRect.d
                            val xBits = finalPaddedCursorPosX.toRawBits().toLong()
                            val pLong = (finalDiagonalSteps.toRawBits().toLong() and 0xFFFFFFFFL) or (xBits shl 32)
                            cursorPosition = r3.b_2(pLong)
                        } else {
                            cursorPosition = null
                        }
                        // As with the selection handles, a cursor point outside the container
                        // gives no handle.
                        if (cursorPosition == null ||
                            !isPositionInBounds(cursorPosition.a, (containerSize.value as i5.l).a)
                        ) {
                            cursorPosition = null
                        }
                        if (cursorPosition == null) {
                            composer.c0(-524736343)
                        } else {
                            composer.c0(-524736342)
                            val plan3 = cursorPosition.a
                            val handle = Granularity.Cursor
                            composer.a0(-348272633, handle)
                            // The cursor handle is centered, whatever the text direction.
                            val alignment = TabAlignment.CENTER
                            val dragStartChanged = composer.i(epoch) or composer.i(eventChannel) or composer.g(currentValue)
                            cached = composer.Q()
                            if (dragStartChanged || cached === empty) {
                                cached = OffsetSupplier(epoch, eventChannel, currentValue, 2)
                                composer.n0(cached)
                            }
                            val onDragStart = cached as OffsetSupplier
                            val dragChanged = composer.i(eventChannel)
                            cached = composer.Q()
                            if (dragChanged || cached === empty) {
                                cached = MoveHandleGestureRef(eventChannel)
                                composer.n0(cached)
                            }
                            val onDrag = cached as MoveHandleGestureRef
                            val dragEndChanged = composer.i(eventChannel)
                            cached = composer.Q()
                            if (dragEndChanged || cached === empty) {
                                cached = HandleGestureForwarder2(eventChannel)
                                composer.n0(cached)
                            }
                            TextSelectionHandle(
                                handle,
                                alignment,
                                plan3,
                                offset,
                                onHandleMoved,
                                onDragStart,
                                onDrag,
                                cached as HandleGestureForwarder2,
                                composer,
                                54
                            )
                            composer.q(false)
                        }
                        composer.q(false)
                    } else {
                        composer.c0(-550511478)
                    }
                    composer.q(false)
                }
                composer.q(false)
            } else {
                composer.q(false)
            }
        } else {
            composer.q(false)
        }
        composer.q(true)
    } else {
        composer.W()
    }
    val scope = composer.u()
    if (scope != null) {
        // The restart lambda stores every argument, so the function can be composed again with the
        // same inputs.
        scope.d = TextSelectionContainerRestart(value, onValueChange, modifier, tabWidth, content, changed, defaults)
    }
}

/** rememberUpdatedState as the mutable state it is (the handle and gesture lambdas take a MutableState). */
@Suppress("UNCHECKED_CAST")
private fun <T> updatedState(value: T, composer: x2.s_2): androidx.compose.runtime.MutableState<T> =
    x2.j_2.A(value, composer) as androidx.compose.runtime.MutableState<T>

/**
 * Starts a new handle drag: bumps [epoch] and posts the drag start with the current text to [eventChannel].
 * Returns the new drag id.
 */
fun startHandleDrag(epoch: AtomicLong, eventChannel: Channel<EmptyMarker>, currentValue: androidx.compose.runtime.State<b5.c0_2>, handle: Granularity): Long {
    // incrementAndGet gives each drag an id larger than every earlier one, so events from an older
    // drag can be told apart.
    val dragId = epoch.incrementAndGet()
    // The event carries the text as it is when the drag starts, together with which handle moved.
    eventChannel.trySend(DragStartEvent(dragId, (currentValue.value as b5.c0_2).a.b, handle))
    return dragId
}

/**
 * Shows one selection or cursor handle in a popup placed at [thickness].
 */
fun TextSelectionHandle(
    handleSide: Granularity,
    position: TabAlignment,
    thickness: Long,
    offset: Int,
    bias: Function1<*, *>,
    seed: Function0<*>,
    thumbPositionProvider: Function2<*, *, *>,
    thumbAreaProvider: Function1<*, *>,
    composer: x2.s_2,
    changed: Int
) {
    composer.e0(1439882524)
    // Each parameter's changed-or-unchanged bit pair is built into dirty. A position field already
    // set by the caller is kept as given.
    val dirty = (if ((changed and 0x30) == 0) changed or (if (composer.e(position.ordinal)) 32 else 16) else changed) or
        (if (composer.f(thickness)) 256 else 128) or (if (composer.e(offset)) 2048 else 1024) or
        (if (composer.i(bias)) 16384 else 8192) or (if (composer.i(seed)) 131072 else 65536) or
        (if (composer.i(thumbPositionProvider)) 1048576 else 524288) or
        (if (composer.i(thumbAreaProvider)) 8388608 else 4194304)
    // Mask 0x492493 checks every parameter field plus bit 0; the body runs unless all of them read
    // unchanged.
    if (composer.T(dirty and 1, (0x492493 and dirty) != 4793490)) {
        val density = composer.k(m4.q1_2.h) as i5.c_2
        // The holders let the popup content read the latest position, offset and callbacks without
        // being rebuilt when they change.
        val currentPosition = updatedState(r3.b_2(thickness).real, composer)
        val ref = updatedState(offset, composer)
        val hapticFeedback = updatedState(bias, composer)
        val loopBuffer = updatedState(seed, composer)
        val offsetSupplier = updatedState(thumbPositionProvider, composer)
        val thumbPositionProvider2 = updatedState(thumbAreaProvider, composer)
        var cached = composer.Q()
        val empty = x2.o_2.a
        if (cached === empty) {
            cached = x2.j_2.s(r3.b_2(9205357640488583168L))
            composer.n0(cached)
        }
        // Remembered across recompositions and given to the popup content. Its current value is
        // also exposed through tapPosition.
        val gestureStartFrameTimeMs = cached as x2.c1_2
        val dragPosition = (gestureStartFrameTimeMs.value as r3.b_2).a
        val tapPosition = updatedState(r3.b_2(dragPosition).real, composer)
        // Handle position rounded to whole pixels, x in the high and y in the low 32 bits
        val x = Float.fromBits((thickness shr 32).toInt())
        val y = Float.fromBits((thickness and 0xFFFFFFFFL).toInt())
        // roundToInt rounds half up: 10.5 becomes 11, and -10.5 becomes -10.
        val roundedX = x.roundToInt()
        val roundedY = y.roundToInt()
        val packed = (roundedX.toLong() shl 32) or (roundedY.toLong() and 0xFFFFFFFFL)
        // Padding and size are turned into whole pixels with the current density.
        val tapPixelPadding = density.t0(handlePaddingDp)
        val tapRegionSize = density.t0(handleRadiusDp)
        // The position provider is rebuilt when the rounded point, the alignment field, the
        // padding or the size changes.
        val providerChanged = composer.f(packed) or ((dirty and 0x70) == 32) or composer.e(tapPixelPadding) or
            composer.e(tapRegionSize)
        cached = composer.Q()
        if (providerChanged || cached === empty) {
            cached = ComposerHandlePopupPositionProvider(packed, position, tapPixelPadding, tapRegionSize)
            composer.n0(cached)
        }
        // The popup is placed by the provider. Its content handles pointer input for this handle,
        // using the holders, the raw and rounded positions, and the gesture-start state.
        m5.n_2.a(
            cached as ComposerHandlePopupPositionProvider,
            null,
            m5.d0_2(8, 0),
            f3.t_2.d(
                -2014117318,
                PointerInputContent(
                    handleSide,
                    tapPosition,
                    currentPosition,
                    ref,
                    loopBuffer,
                    hapticFeedback,
                    offsetSupplier,
                    thumbPositionProvider2,
                    thickness,
                    packed,
                    position,
                    tapPixelPadding,
                    tapRegionSize,
                    gestureStartFrameTimeMs
                ),
                composer
            ),
            composer,
            3456,
            2
        )
    } else {
        composer.W()
    }
    val scope = composer.u()
    if (scope != null) {
        // The restart lambda stores every argument, so the handle can be composed again with the
        // same inputs.
        scope.d = TextSelectionHandleRestart(
            handleSide,
            position,
            thickness,
            offset,
            bias,
            seed,
            thumbPositionProvider,
            thumbAreaProvider,
            changed
        )
    }
}
