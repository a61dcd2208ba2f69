package app.story

import kotlinx.coroutines.CoroutineScope

/**
 * The lowered home's message effect (kind 1), run once a message is composed: it turns the
 * message's visible flag on, so the message animates in (FlagUpdateCoroutine's rule: every variant
 * but 5 sets its flag). Another class than FlagUpdateCoroutine, which takes no continuation.
 */
class FlagUpdateCoroutine2(
    private val flag: x2.c1_2<Boolean>,
    private val completion: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flag.value = true
    }
}
