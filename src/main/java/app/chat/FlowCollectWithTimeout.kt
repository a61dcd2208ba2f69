/*
 * Collects a flow through DragProgressCollector while DelayedFlagUpdate runs in a parallel
 * coroutine, and both share flagRef, floatRef and the start time. When collection completes
 * normally, the helper job is cancelled and onResult gets false. When it is cancelled, the helper
 * is cancelled, the reset runs and the cancellation is rethrown.
 */
package app.chat

import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

@Suppress("UNCHECKED_CAST")
suspend fun FlowCollectWithTimeout(
    flow: Flow<Any?>,
    scope: CoroutineScope,
    onResult: (Boolean) -> Unit,
    timeoutSignal: l1.c_2,
    stateFirst: x2.c1_2<Boolean>,
    stateSecond: x2.c1_2<Boolean>,
    threshold: Float,
    progressHolder: x2.h1_2,
    progressSecond: x2.h1_2,
    cancelHolder: l1.c_2
) {
    // uptimeMillis does not jump when the wall clock changes, so elapsed times measured from it
    // stay consistent.
    val startTime = SystemClock.uptimeMillis()
    val flagRef = Ref.BooleanRef()
    val floatRef = Ref.FloatRef()

    val job = scope.launch {
        DelayedFlagUpdate(flagRef, timeoutSignal, floatRef, stateFirst, stateSecond)
    }

    try {
        flow.collect(
            DragProgressCollector(
                threshold, floatRef, flagRef, startTime,
                timeoutSignal.real as Animatable<Float, AnimationVector1D>, progressHolder, progressSecond,
                stateSecond as MutableState<Any?>
            ) as FlowCollector<Any?>
        )
        job.cancel()
        onResult(false)
    } catch (e: CancellationException) {
        job.cancel()
        // The reset must finish even though this coroutine is being cancelled.
        withContext(NonCancellable) {
            PulseAnimationCoroutine(flagRef, timeoutSignal, cancelHolder, stateFirst, stateSecond, progressHolder, progressSecond).run()
        }
        // Rethrowing keeps the caller's cancellation intact, and onResult is never called on this
        // path.
        throw e
    }
}
