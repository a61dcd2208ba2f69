package app.chat

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

/**
 * Runs beside FlowCollectWithTimeout's DragProgressCollector: a gesture that sends no event after its first
 * 110 ms still starts the back animation, from the progress the collector last stored.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
suspend fun DelayedFlagUpdate(
    started: Ref.BooleanRef,
    animatable: l1.c_2,
    progress: Ref.FloatRef,
    loadingState: x2.c1_2<Boolean>,
    visibleState: x2.c1_2<Boolean>
) {
    delay(110L)
    if (started.element) return
    started.element = true
    visibleState.value = true
    (animatable.real as Animatable<Float, AnimationVector1D>).snapTo(progress.element.coerceAtLeast(0.06f))
}
