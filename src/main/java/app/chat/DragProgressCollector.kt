/*
 * Every event updates the edge direction, vertical position and raw progress before the start
 * window is checked. These values therefore stay current while the animation is held back.
 */
package app.chat

import android.os.SystemClock
import androidx.activity.BackEventCompat
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import app.chat.AppActions.pendingMap
import kotlinx.coroutines.flow.FlowCollector

/** Follows back-gesture events and starts the back animation once the gesture has run for 110 ms. */
class DragProgressCollector(
    val thumbSize: Float,
    val index: Ref.FloatRef,
    val entryJob: Ref.BooleanRef,
    val durationMillis: Long,
    val currentPage: Animatable<Float, AnimationVector1D>,
    val currentTime: MutableFloatState,
    val shouldContinue: MutableFloatState,
    val messages: MutableState<Any?>
) : FlowCollector<BackEventCompat> {
    override suspend fun emit(value: BackEventCompat) {
        // Edge 1 (EDGE_RIGHT) gives -1f; any other edge gives 1f.
        val swipeEdge = if (value.swipeEdge == 1) -1f else 1f
        val pending = pendingMap
        currentTime.floatValue = swipeEdge
        // Skipped when thumbSize is not positive, which avoids dividing by zero. E.g. touchY 20
        // over 1000 gives 0.02, clamped up to 0.08.
        if (thumbSize > 0f) {
            val progressY = (value.touchY / thumbSize).coerceIn(0.08f, 0.92f)
            shouldContinue.floatValue = progressY
        }
        val coarseProgress = value.progress.coerceIn(0f, 1f)
        index.element = coarseProgress
        // Events are dropped until 110 ms after durationMillis. Once entryJob is set, every later
        // event passes.
        if (!entryJob.element &&
            SystemClock.uptimeMillis() - durationMillis < 110L) return
        entryJob.element = true
        messages.value = true
        // Floored at 0.06, so progress 0 still snaps to 0.06.
        currentPage.snapTo(coarseProgress.coerceAtLeast(0.06f))
    }
}
