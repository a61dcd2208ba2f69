package app.story

import androidx.compose.animation.core.animate
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The animation ScreenCallback kind 2 launches when a value is picked: [current] runs from [start] to [target].
 * GUESS: the plainest reading of its name and values; no file shows what [other] and [state] are for, so they are
 * not read. The last argument is the compiled suspend lambda's completion.
 */
class FloatAnimationTask(
    private val start: Float,
    private val target: Float,
    private val current: MutableFloatState,
    @Suppress("unused") private val other: MutableFloatState,
    @Suppress("unused") private val state: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        animate(start, target) { value, _ -> current.floatValue = value }
    }
}
