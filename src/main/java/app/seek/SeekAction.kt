package app.seek

import androidx.compose.foundation.lazy.LazyListState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The list a seek scrolls: the lowered LazyListState (v1.e0_2, the chat view model's list). */
typealias SeekTarget = v1.e0_2

/**
 * A seek launched after a tap: scrolls [target]'s list to the item at [index], animated. Kind 2 is the
 * story page's seek to a post (UiActionTask, its list state given as the chat view model), kind 3 the one
 * LaunchAfterAction launches after its action. An index outside the list is left to the list, which stops
 * at its end.
 */
class SeekAction(
    private val target: Any,
    private val index: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    constructor(target: SeekTarget, index: Int, kind: Int) : this(target, index, null, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        val list = when (target) {
            is v1.e0_2 -> target.real
            else -> target as LazyListState
        }
        list.animateScrollToItem(index.coerceAtLeast(0))
    }
}
