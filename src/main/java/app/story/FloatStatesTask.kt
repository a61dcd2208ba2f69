package app.story

import androidx.compose.animation.core.animate
import androidx.compose.runtime.MutableFloatState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The job that moves two float states into each other's places: [first] from [from] to [to] and
 * [second] from [to] to [from], frame by frame, both on one animation. Written as the suspend block
 * that DeferredAction2 kind 0 launches (the continuation argument of the lowered form is unused).
 */
class FloatStatesTask(
    private val from: Float,
    private val to: Float,
    private val first: MutableFloatState,
    private val second: MutableFloatState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        animate(0f, 1f) { fraction, _ ->
            first.floatValue = from + (to - from) * fraction
            second.floatValue = to + (from - to) * fraction
        }
    }
}
