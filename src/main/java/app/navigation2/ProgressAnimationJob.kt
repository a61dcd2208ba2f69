package app.navigation2

import android.os.SystemClock
import androidx.activity.BackEventCompat
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * The photo viewer's back-gesture events (ReloadFlowCollector), as DragProgressCollector follows them for the chat
 * panel: each event of the current gesture ([generation], while the viewer is not [dismissed]) sets the edge sign
 * ([edge]: -1 for the right edge, else 1) and the touch height as a fraction of [height] ([pivot], 0.08..0.92); once
 * the gesture has run 110 ms from [startMillis] ([started] then stays set, and the restore task reads it) the viewer
 * shows as [dragging] and [progress] snaps to the gesture's progress, at least 0.06.
 */
class ProgressAnimationJob(
    private val generation: Int,
    private val height: Float,
    private val started: Ref.BooleanRef,
    private val startMillis: Long,
    private val progress: l1.c_2,
    private val dismissed: x2.c1_2<*>,
    private val generationCounter: x2.i1_2,
    private val edge: x2.h1_2,
    private val pivot: x2.h1_2,
    private val dragging: x2.c1_2<*>,
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        val event = value as BackEventCompat
        // A later gesture or a dismissal makes this one stale.
        if (readBooleanState(dismissed) || generation != generationCounter.g()) return
        edge.h(if (event.swipeEdge == BackEventCompat.EDGE_RIGHT) -1f else 1f)
        if (height > 0f) pivot.h((event.touchY / height).coerceIn(0.08f, 0.92f))
        val fraction = event.progress.coerceIn(0f, 1f)
        if (!started.element && SystemClock.uptimeMillis() - startMillis < 110L) return
        started.element = true
        (dragging as x2.c1_2<Any?>).value = true
        progress.e(fraction.coerceAtLeast(0.06f))
    }
}
