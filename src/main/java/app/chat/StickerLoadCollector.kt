/*
 * Collects a flow of back events through a GestureProgressCollector that shares this session's
 * start time and a wasLoading flag, then calls onFinished(false) once the flow completes. On
 * cancellation it resets the alpha and scale animations, the loading flag and progressB before
 * rethrowing, without calling onFinished.
 */
package app.chat

import android.os.SystemClock
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import androidx.activity.BackEventCompat as LoadState

class StickerLoadCollector(
    private val onFinished: (cancelled: Boolean) -> Unit,
    private val alphaAnim: Animatable<Float, AnimationVector1D>,
    private val scaleAnim: Animatable<Float, AnimationVector1D>,
    private val threshold: Float,
    private val progressA: MutableFloatState,
    private val progressB: MutableFloatState,
    private val loadingState: MutableState<Boolean>,
    private val visibleState: MutableState<Boolean>,
) {
    suspend fun load(flow: Flow<LoadState>) {
        val sessionStartMs: Long =
            SystemClock.uptimeMillis()
        // A mutable box the collector can set while events arrive. The catch reads it to choose
        // between animating and snapping alpha.
        val wasLoading = Ref.BooleanRef()

        try {
            flow.collect(
                GestureProgressCollector(
                    threshold,
                    wasLoading,
                    sessionStartMs,
                    l1.c_2(alphaAnim),
                    x2.h1_2(progressA),
                    x2.h1_2(progressB),
                    x2.MutableStateJoin(loadingState as MutableState<Any?>)
                )
            )

            onFinished(false)
        } catch (cancelled: CancellationException) {
            // Alpha springs to 0 only if loading was flagged and the content is not visible.
            // Otherwise it snaps to 0 at once.
            if (wasLoading.element && !visibleState.value)
                alphaAnim.animateTo(
                    0f,
                    spring(1.0F, 1500.0F)
                )
            else
                alphaAnim.snapTo(0F)

            scaleAnim.snapTo(0F)
            loadingState.value = false

            progressB.floatValue = 0.5F

            // The rethrow lets cancellation reach the caller. Exceptions other than cancellation
            // skip this reset entirely.
            throw cancelled
        }
    }
}
