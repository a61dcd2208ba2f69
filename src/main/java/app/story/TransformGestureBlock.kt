package app.story

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import kotlin.coroutines.Continuation
import x2.MutableStateJoin

/**
 * TransformGestureCollector in the lowered per-gesture block shape that ConditionalGestureHandler
 * hands to CoroutineHelper.detectGestures (two states, then a continuation slot that is always
 * null): one pass of [TransformGestureCollector.collect] with the same two states. States that
 * are not yet lowered-code states are joined as they are, so reads and writes reach the caller's.
 */
class TransformGestureBlock(
    savedTransform: MutableState<*>,
    onTransform: MutableState<*>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (AwaitPointerEventScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    private val collector = TransformGestureCollector(
        lowered(savedTransform) as x2.c1_2<StoryMediaComposition?>,
        lowered(onTransform) as x2.c1_2<(StoryMediaComposition) -> Unit>,
    )

    // The scope restricts suspension to its own members, so the pass runs as a lambda with it as
    // receiver.
    private val body: suspend AwaitPointerEventScope.() -> Unit = { with(collector) { collect() } }

    override suspend fun invoke(scope: AwaitPointerEventScope) = body(scope)

    private companion object {
        @Suppress("UNCHECKED_CAST")
        fun lowered(state: MutableState<*>): x2.c1_2<*> =
            state as? x2.c1_2<*> ?: MutableStateJoin(state as MutableState<Any?>)
    }
}
