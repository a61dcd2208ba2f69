package app.navigation2

import android.os.SystemClock
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import bare.X2 as x2

/**
 * Handles a stream of gesture progress events. While enabled and not blocked, each event drives the
 * animation and completion reports `false` to [onResult]; if the gesture is cancelled, a task that
 * restores the state is launched.
 */
class ReloadFlowCollector(private val enabled: Boolean, private val onResult: (Boolean) -> Unit, private val scope: CoroutineScope, private val jobState: x2.c1_2, private val generationCounter: x2.i1_2, private val jobRef: x2.c1_2, private val animatedFloat: Float, private val stateA: l1.c_2, private val stateB: x2.h1_2, private val stateC: x2.h1_2, private val stateD: x2.c1_2, private val stateE: l1.c_2) {

    suspend fun collect(flow: Flow<Any?>) {
        // A blocked or disabled gesture is still collected to its end, but it gets no generation
        // and reports nothing.
        if (readBooleanState(jobState) || !enabled) {
            flow.collect(NoOpCollector.INSTANCE)
            return
        }
        // Each gesture takes a new generation, which makes any earlier one stale.
        generationCounter.h(generationCounter.g() + 1)
        val generation = generationCounter.g()
        val start = SystemClock.uptimeMillis()
        val min = Ref.BooleanRef()
        try {
            val job = jobRef.value as Job?
            if (job != null) {
                // The previous restore task finishes before the new events start driving the
                // state.
                job.cancelAndJoin()
            }
            jobRef.value = null
            flow.collect(ProgressAnimationJob(generation, animatedFloat, min, start, stateA, jobState, generationCounter, stateB, stateC, stateD))
            // Only the latest gesture, when it is not blocked, reports false.
            if (!readBooleanState(jobState) && generation == generationCounter.g()) {
                onResult(false)
            }
        } catch (e: CancellationException) {
            // Only the latest gesture restores the state.
            if (!readBooleanState(jobState) && generation == generationCounter.g()) {
                // The flag in min is shared with ProgressAnimationJob, so the restore task sees
                // what the events recorded.
                jobRef.value = scope.launch(block = NotificationPostTask(min, stateA, stateE, stateD, stateB, stateC))
            }
            // Cancellation is rethrown so that it keeps propagating.
            throw e
        }
    }
}
