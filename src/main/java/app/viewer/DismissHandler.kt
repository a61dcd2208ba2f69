package app.viewer

import app.navigation2.PulseAnimation
import app.navigation2.readBooleanState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The photo viewer's dismissal (PhotoEditCallback kind 0), as BooleanToggleHandler dismisses the chat panel: once
 * only (while not yet [dismissed]); it makes any running back gesture stale ([generationCounter]) and cancels a
 * running restore ([restoreJob]); a dismissal by button (true) slides to the right from the middle ([edge] 1,
 * [pivot] 0.5). The viewer shows as [dragging], [onStart] runs, and [progress] then [slide] animate to full before
 * [onDone].
 */
class DismissHandler(
    private val onStart: Function0<*>,
    private val scope: CoroutineScope,
    private val dismissed: x2.c1_2<*>,
    private val generationCounter: x2.i1_2,
    private val restoreJob: x2.c1_2<*>,
    private val edge: x2.h1_2,
    private val pivot: x2.h1_2,
    private val dragging: x2.c1_2<*>,
    private val progress: l1.c_2,
    private val slide: l1.c_2,
    private val onDone: Function0<*>,
) : (Boolean) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(byButton: Boolean) {
        if (readBooleanState(dismissed)) return
        generationCounter.h(generationCounter.g() + 1)
        (restoreJob.value as Job?)?.cancel()
        (restoreJob as x2.c1_2<Any?>).value = null
        if (byButton) {
            edge.h(1f)
            pivot.h(0.5f)
        }
        (dragging as x2.c1_2<Any?>).value = true
        (dismissed as x2.c1_2<Any?>).value = true
        onStart.invoke()
        scope.launch { PulseAnimation(progress, slide) { onDone.invoke() }.run() }
    }
}
