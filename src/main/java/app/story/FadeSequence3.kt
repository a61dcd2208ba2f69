package app.story

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * FadeSequence in the form a launch takes (UiActionTask kind 2: the animatable, the callback's holder, the
 * compiled suspend lambda's completion and the case): FadeSequence's [caseIndex] run.
 */
class FadeSequence3(
    private val animator: l1.c_2,
    private val callbackHolder: x2.c1_2<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val caseIndex: Int,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        FadeSequence(caseIndex, animator, callbackHolder as x2.c1_2<(() -> Unit)?>).run()
    }
}
