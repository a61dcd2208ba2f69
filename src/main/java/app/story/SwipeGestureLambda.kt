package app.story

import android.os.SystemClock
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Velocity
import app.state2.FloatState
import kotlinx.coroutines.Job
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The story page's gesture block (TapGestureHandler runs it once per gesture): a downward drag dismisses, an
 * upward one goes back, a horizontal one changes the story, a short tap reports its side. [completion] is the
 * lowered block's own continuation (null).
 */
class SwipeGestureLambda(
    private val animatable: l1.c_2,
    private val density: Density,
    private val onSwipe: (Float) -> Unit,
    private val canGoBack: Boolean,
    private val onCancel: () -> Unit,
    private val dragJob: MutableState<Job?>,
    private val isDragging: MutableState<Boolean>,
    private val offsetX: FloatState,
    private val offsetY: FloatState,
    private val dismissed: MutableState<Boolean>,
    private val onHorizontalSwipe: MutableState<(Int) -> Unit>,
    private val onUndecidedTap: MutableState<(Int) -> Unit>,
    private val isLocked: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : Function2<AwaitPointerEventScope, Continuation<Unit>, Any?> {
    private val gesture: suspend AwaitPointerEventScope.() -> Unit = { invokeSuspend() }

    /** The block's compiled form: runs the gesture in [scope] (COROUTINE_SUSPENDED while it waits). */
    override fun invoke(scope: AwaitPointerEventScope, completion: Continuation<Unit>): Any? =
        gesture.startCoroutineUninterceptedOrReturn(scope, completion)

    suspend fun AwaitPointerEventScope.invokeSuspend() {
        val firstDown = awaitFirstDown()
        // No gesture is tracked until the animated value reaches 0.999; an earlier return leaves
        // the drag state and offsets untouched.
        if ((animatable.d() as Number).toFloat() < 0.999f) return

        // Any earlier drag job is cancelled before dragging is flagged, so two jobs never drive
        // the offsets at once.
        dragJob.value?.cancel()
        isDragging.value = true

        val gestureStartTime = SystemClock.uptimeMillis()
        val velocityTracker = VelocityTracker()
        velocityTracker.addPosition(firstDown.uptimeMillis, firstDown.position)

        val startX = offsetX.floatValue
        val startY = offsetY.floatValue
        var direction = SwipeDirection.Undecided
        // Packed offset of the tracked pointer relative to the first down position
        var displacement = 0L
        var cancelled = false
        var completed = false

        // completed is set after the loop exits, even by break. So the finally block resets
        // offsets only when the loop throws or the coroutine is cancelled.
        try {
            while (true) {
                val event = awaitPointerEvent(PointerEventPass.Main)
                val trackedChange = event.changes.firstOrNull { it.id == firstDown.id }

                // Give up when the pointer is gone, consumed elsewhere or joined by another finger
                if (trackedChange == null || trackedChange.isConsumed) {
                    cancelled = true
                    break
                }
                val pressedCount = event.changes.count { it.pressed }
                if (pressedCount > 1) {
                    cancelled = true
                    break
                }

                val currentPosition = trackedChange.position
                velocityTracker.addPosition(trackedChange.uptimeMillis, currentPosition)
                displacement = (currentPosition - firstDown.position).packedValue
                // The high 32 bits hold the float bits of dx and the low 32 bits hold dy.
                val dx = Float.fromBits((displacement shr 32).toInt())
                val dy = Float.fromBits((displacement and 0xFFFFFFFFL).toInt())

                val touchSlop = viewConfiguration.touchSlop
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
                        trackedChange.consume()
                    }
                    SwipeDirection.VerticalUp -> {
                        // Offsets stay at zero here, so the release check below reads the upward
                        // distance from displacement instead of offsetY.
                        StoryGestures.setOffsetY(offsetY, 0f)
                        StoryGestures.setOffsetX(offsetX, 0f)
                        trackedChange.consume()
                    }
                    SwipeDirection.VerticalDown -> {
                        // Follow the finger downward only
                        StoryGestures.setOffsetY(offsetY, (startY + dy).coerceAtLeast(0f))
                        StoryGestures.setOffsetX(offsetX, 0f)
                        trackedChange.consume()
                    }
                    SwipeDirection.Undecided -> { /* not enough movement yet */ }
                }

                // The loop ends once the d flag is false, which is the same flag counted in
                // pressedCount.
                if (!trackedChange.pressed) break
            }
            // Drag state is kept up to this point. Every path below either returns after a
            // callback or reaches the final onCancel.
            completed = true

            if (!cancelled && direction == SwipeDirection.VerticalDown) {
                val dragY = offsetY.floatValue
                val velocityY = velocityTracker.calculateVelocity(Velocity(Float.MAX_VALUE, Float.MAX_VALUE)).y
                val height = size.height.toFloat()
                val densityValue = this@SwipeGestureLambda.density.density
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
                val velocityY = velocityTracker.calculateVelocity(Velocity(Float.MAX_VALUE, Float.MAX_VALUE)).y
                val height = size.height.toFloat()
                val densityValue = this@SwipeGestureLambda.density.density
                // Dragged up an eighth of the height, or far enough with a fast upward fling
                if (dragUp.isFinite() && velocityY.isFinite() && !(height <= 0f) && !(densityValue <= 0f) &&
                    (dragUp >= height * 0.12f || dragUp >= 48f * densityValue && velocityY <= densityValue * -900f)
                ) {
                    onCancel()
                    dismissed.value = true
                    return
                }
            }

            if (!cancelled && direction == SwipeDirection.Horizontal) {
                val dx = Float.fromBits((displacement shr 32).toInt())
                // For example, with a width of 1080, more than 194.4 is needed. A leftward swipe
                // reports 1 and a rightward swipe reports -1.
                if (Math.abs(dx) > size.width * 0.18f) {
                    StoryGestures.setOffsetX(offsetX, 0f)
                    StoryGestures.setOffsetY(offsetY, 0f)
                    onHorizontalSwipe.value.invoke(if (dx < 0f) 1 else -1)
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
                    val downX = firstDown.position.x
                    onUndecidedTap.value.invoke(if (downX < size.width * 0.35f) -1 else 1)
                    return
                }
            }

            // This is reached by cancelled gestures, slow presses and swipes below their
            // thresholds.
            onCancel()
        } finally {
            isDragging.value = false
            // While locked, the offsets keep their current values.
            if (!completed && !isLocked.value) {
                dragJob.value?.cancel()
                StoryGestures.setOffsetX(offsetX, 0f)
                StoryGestures.setOffsetY(offsetY, 0f)
            }
        }
    }
}

/** The story page gesture's direction, decided once the touch slop is crossed. */
enum class SwipeDirection { Undecided, Horizontal, VerticalUp, VerticalDown }

/** The story page's drag offsets as the gesture writes them. */
object StoryGestures {
    @JvmStatic
    fun setOffsetX(state: FloatState, value: Float) {
        state.floatValue = value
    }

    @JvmStatic
    fun setOffsetY(state: FloatState, value: Float) {
        state.floatValue = value
    }
}
