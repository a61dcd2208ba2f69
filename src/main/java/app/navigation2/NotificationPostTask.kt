package app.navigation2

import androidx.compose.animation.core.spring
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * The photo viewer's restore after a cancelled back gesture (ReloadFlowCollector), as PulseAnimationCoroutine puts
 * the chat panel back: once the gesture had [started], [progress] springs back to 0; then both animations rest at 0,
 * the viewer no longer shows as [dragging], and the edge sign and pivot go back to 1 and the middle.
 */
class NotificationPostTask(
    private val started: Ref.BooleanRef,
    private val progress: l1.c_2,
    private val slide: l1.c_2,
    private val dragging: x2.c1_2<*>,
    private val edge: x2.h1_2,
    private val pivot: x2.h1_2,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        if (started.element) progress.c(0f, spring(1f, 1500f, null))
        progress.e(0f)
        slide.e(0f)
        (dragging as x2.c1_2<Any?>).value = false
        edge.h(1f)
        pivot.h(0.5f)
    }
}
