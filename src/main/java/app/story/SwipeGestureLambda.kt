package app.story

import android.os.SystemClock
import kotlinx.coroutines.Job
import x2.getValue
import x2.setValue

class SwipeGestureLambda(
    private val animatable: l1.c_2,
    private val density: i5.c_2,
    private val onSwipe: (Float) -> Unit,
    private val canGoBack: Boolean,
    private val onCancel: () -> Unit,
    private val dragJob: x2.c1_2<Job?>,
    private val isDragging: x2.c1_2<Boolean>,
    private val offsetX: x2.h1_2,
    private val offsetY: x2.h1_2,
    private val dismissed: x2.c1_2<Boolean>,
    private val onHorizontalSwipe: x2.c1_2<(Int) -> Unit>,
    private val onUndecidedTap: x2.c1_2<(Int) -> Unit>,
    private val isLocked: x2.c1_2<Boolean>
) {

    suspend fun f4.r0_2.invokeSuspend() {
        val firstDown = p1.s3_2.c(this)
        // No gesture is tracked until the animated value reaches 0.999; an earlier return leaves
        // the drag state and offsets untouched.
        if ((animatable.d() as Number).toFloat() < 0.999f) return

        // Any earlier drag job is cancelled before dragging is flagged, so two jobs never drive
        // the offsets at once.
        dragJob.getValue()?.cancel()
        isDragging.setValue(true)

        val gestureStartTime = SystemClock.uptimeMillis()
        val velocityTracker = a0.b_2(17)
        (velocityTracker.b as g4.b_2).a(firstDown.b, firstDown.c)

        val startX = offsetX.g()
        val startY = offsetY.g()
        var direction = SwipeDirection.Undecided
        // Packed offset of the tracked pointer relative to the first down position
        var displacement = 0L
        var cancelled = false
        var completed = false

        // completed is set after the loop exits, even by break. So the finally block resets
        // offsets only when the loop throws or the coroutine is cancelled.
        try {
            while (true) {
                val event = b(f4.p_2.Main)
                val trackedChange = event.a.firstOrNull { f4.w_2.e(it.a, firstDown.a) }

                // Give up when the pointer is gone, consumed elsewhere or joined by another finger
                if (trackedChange == null || trackedChange.b()) {
                    cancelled = true
                    break
                }
                val pressedCount = event.a.count { it.d }
                if (pressedCount > 1) {
                    cancelled = true
                    break
                }

                val currentPosition = trackedChange.c
                (velocityTracker.b as g4.b_2).a(trackedChange.b, currentPosition)
                displacement = r3.b_2.g(currentPosition, firstDown.c)
                // The high 32 bits hold the float bits of dx and the low 32 bits hold dy.
                val dx = Float.fromBits((displacement shr 32).toInt())
                val dy = Float.fromBits((displacement and 0xFFFFFFFFL).toInt())

                val touchSlop = e().f()
                val absX = Math.abs(dx)
                val absY = Math.abs(dy)

                // Determine direction once touch slop is crossed
                if (direction == SwipeDirection.Undecided && !(maxOf(absX, absY) <= touchSlop)) {
                    // Ties go vertical. For example, dx = 10 and dy = -10 picks VerticalUp.
                    direction = if (absY >= absX) {
                        if (dy > 0f) SwipeDirection.VerticalDown else SwipeDirection.VerticalUp
                    } else {
                        SwipeDirection.Horizontal
                    }
                }

                // Apply visual feedback based on confirmed direction
                when (direction) {
                    SwipeDirection.Horizontal -> {
                        StoryGestures.setOffsetX(offsetX, startX + dx)
                        StoryGestures.setOffsetY(offsetY, 0f)
                        trackedChange.a()
                    }
                    SwipeDirection.VerticalUp -> {
                        // Offsets stay at zero here, so the release check below reads the upward
                        // distance from displacement instead of offsetY.
                        StoryGestures.setOffsetY(offsetY, 0f)
                        StoryGestures.setOffsetX(offsetX, 0f)
                        trackedChange.a()
                    }
                    SwipeDirection.VerticalDown -> {
                        // Follow the finger downward only
                        StoryGestures.setOffsetY(offsetY, (startY + dy).coerceAtLeast(0f))
                        StoryGestures.setOffsetX(offsetX, 0f)
                        trackedChange.a()
                    }
                    SwipeDirection.Undecided -> { /* not enough movement yet */ }
                }

                // The loop ends once the d flag is false, which is the same flag counted in
                // pressedCount.
                if (!trackedChange.d) break
            }
            // Drag state is kept up to this point. Every path below either returns after a
            // callback or reaches the final onCancel.
            completed = true

            if (!cancelled && direction == SwipeDirection.VerticalDown) {
                val dragY = offsetY.g()
                val velocityY = i5.q_2.c(velocityTracker.i(a.b_2.j(Float.MAX_VALUE, Float.MAX_VALUE)))
                val height = (f.n0 and 0xFFFFFFFFL).toInt().toFloat()
                val densityValue = density.a()
                // Dragged down a quarter of the height, or far enough with a fast downward fling
                if (dragY.isFinite() && velocityY.isFinite() && !(height <= 0f) && !(densityValue <= 0f) &&
                    (dragY >= height * 0.25f || dragY >= 64f * densityValue && velocityY >= densityValue * 1000f)
                ) {
                    onSwipe(height)
                    return
                }
            }

            if (!cancelled && direction == SwipeDirection.VerticalUp && canGoBack) {
                // The sign is flipped so upward movement counts as positive, and downward movement
                // clamps to 0.
                val dragUp = (-Float.fromBits((displacement and 0xFFFFFFFFL).toInt())).coerceAtLeast(0f)
                val velocityY = i5.q_2.c(velocityTracker.i(a.b_2.j(Float.MAX_VALUE, Float.MAX_VALUE)))
                val height = (f.n0 and 0xFFFFFFFFL).toInt().toFloat()
                val densityValue = density.a()
                // Dragged up an eighth of the height, or far enough with a fast upward fling
                if (dragUp.isFinite() && velocityY.isFinite() && !(height <= 0f) && !(densityValue <= 0f) &&
                    (dragUp >= height * 0.12f || dragUp >= 48f * densityValue && velocityY <= densityValue * -900f)
                ) {
                    onCancel()
                    dismissed.setValue(true)
                    return
                }
            }

            if (!cancelled && direction == SwipeDirection.Horizontal) {
                val dx = Float.fromBits((displacement shr 32).toInt())
                // For example, with a width of 1080, more than 194.4 is needed. A leftward swipe
                // reports 1 and a rightward swipe reports -1.
                if (Math.abs(dx) > (f.n0 shr 32).toInt() * 0.18f) {
                    StoryGestures.setOffsetX(offsetX, 0f)
                    StoryGestures.setOffsetY(offsetY, 0f)
                    onHorizontalSwipe.getValue().invoke(if (dx < 0f) 1 else -1)
                    return
                }
            }

            if (!cancelled && direction == SwipeDirection.Undecided) {
                val tapDuration = SystemClock.uptimeMillis() - gestureStartTime
                // Movement never crossed touch slop, so a release under 200 ms counts as a tap.
                // For a width of 1080, taps with x below 378 report -1.
                if (tapDuration < 200L) {
                    onCancel()
                    // Taps on the left part of the width report -1, elsewhere 1
                    val downX = Float.fromBits((firstDown.c shr 32).toInt())
                    onUndecidedTap.getValue().invoke(if (downX < (f.n0 shr 32).toInt() * 0.35f) -1 else 1)
                    return
                }
            }

            // This is reached by cancelled gestures, slow presses and swipes below their
            // thresholds.
            onCancel()
        } finally {
            isDragging.setValue(false)
            // While locked, the offsets keep their current values.
            if (!completed && !isLocked.getValue()) {
                dragJob.getValue()?.cancel()
                StoryGestures.setOffsetX(offsetX, 0f)
                StoryGestures.setOffsetY(offsetY, 0f)
            }
        }
    }
}
