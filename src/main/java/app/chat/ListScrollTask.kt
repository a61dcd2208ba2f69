package app.chat

import app.scroll.ScrollController
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A list's scroll run in a scope, by kind. 1: after a named option is chosen (DeferredAction kind 1) the list
 * goes back to its first item.
 */
class ListScrollTask(
    private val list: ScrollController,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        list.animateScrollToItem(0)
    }
}
