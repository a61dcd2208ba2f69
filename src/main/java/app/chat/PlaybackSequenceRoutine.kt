/*
 * Both routines suspend while animations run. playbackSequence resets a controller, waits for the
 * observed state to pass the ready signal, then wobbles it back to rest. playbackTrack brings a
 * track item into view by optionally snapping near it and then animating the remaining scroll.
 */
package app.chat

import app.internal.AnimationRunner
import app.internal.AnimationSpecs
import app.internal.AnimationTarget
import bare.Animatable
import app.internal.Easing
import bare.ReadableState
import app.coroutines.ProgressSink
import app.call.controls.Track
import app.state2.ComposeUtils
import app.common.ScrollMetrics
import app.signal.ReadySignal
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

suspend fun playbackSequence(
    controller: Animatable<Float, *>,
    state: ReadableState,
    index: Int,
    offset: Float,
    readySignal: ReadySignal,
) {
    // The controller is reset first so the wobble always starts from 0, even if an earlier run
    // stopped midway.
    controller.snapTo(0f)

    // Wait until the observed state satisfies the signal before starting
    ComposeUtils.snapshotFlow { state.valueAt(index, offset) }
        .first { value -> readySignal.isReady(value) }
    delay(55L)

    // Swing out, then settle back with decreasing amplitude
    controller.animateTo(1f, AnimationSpecs.tween(durationMillis = 95, easing = Easing.standard))
    // The signs alternate and the amplitudes shrink (1, 0.82, 0.55, 0.28), which gives a damped
    // swing; the spring handles the final settle at 0.
    controller.animateTo(-0.82f, AnimationSpecs.tween(durationMillis = 135))
    controller.animateTo(0.55f, AnimationSpecs.tween(durationMillis = 115))
    controller.animateTo(-0.28f, AnimationSpecs.tween(durationMillis = 105))
    controller.animateTo(0f, AnimationSpecs.spring(dampingRatio = 0.78f, stiffness = 620f))
}

suspend fun ProgressSink.playbackTrack(
    track: Track,
    index: Int,
    offset: Float,
    target: AnimationTarget,
) {
    val adapter: ScrollMetrics = ScrollMetrics(this, track)

    val savedAnimKey = track.resolveSlot(index)
    track.slotTracker.update(savedAnimKey)
    val isAppend = index > track.firstVisibleIndex
    val visibleCount = adapter.lastVisibleIndex() - track.firstVisibleIndex + 1
    val isOffScreen = if (isAppend) (index > adapter.lastVisibleIndex()) else (index < track.firstVisibleIndex)
    // Example: with the first visible item at 10, the last at 14 and index 30, the item is
    // appended, off-screen and 20 away, so a snap happens; index 12 is on-screen, so it does not.
    val requiresScroll = isOffScreen && (kotlin.math.abs(index - track.firstVisibleIndex) >= 3)
    // Jump close to the target first when it lies far outside the visible range
    if (requiresScroll) {
        val anchor = track.firstVisibleIndex
        val scrollTarget = if (isAppend) {
            // The snap lands visibleCount items short of the target and never before the anchor;
            // with the numbers above, max(25, 10) = 25.
            maxOf(index - visibleCount, anchor)
        } else {
            minOf(index + visibleCount, anchor)
        }
        adapter.snapToItem(scrollTarget, 0)
    }

    // Distance from the current position to the target item, plus the requested offset
    fun computeInsertPos(): Float {
        val slot = adapter.distanceTo(index)
        return slot + offset
    }

    // The distance is measured after any snap, so the animation covers only what remains.
    val phase0Pos = computeInsertPos()
    var previousValue = 0f
    AnimationRunner.animate(
        initialValue = 0f,
        targetValue = phase0Pos,
        animationSpec = target,
    ) { value, _ ->
        previousValue += adapter.scrollBy(value - previousValue)
    }
}
