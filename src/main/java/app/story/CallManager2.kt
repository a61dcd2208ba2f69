package app.story

import kotlinx.coroutines.CoroutineScope

/**
 * The story camera's zoom label effect (keyed by the zoom request): a label shows fully, then
 * fades (FadeSequence's first case); with no label the alpha snaps to hidden.
 */
class CallManager2(
    private val alpha: l1.c_2,
    private val label: x2.c1_2<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        FadeSequence(0, alpha, label as x2.c1_2<(() -> Unit)?>).run()
    }
}
