// Stand-in: a lazy list's launch block under the minified name v1.b0 (a suspend-lambda pool; the null completion
// is the lowered form's continuation slot). Kind 1, the one app.chat.DispatchAction (10) launches with only the
// list state: the list goes back to its first item, animated.
package v1

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class b0(
    private val state: e0_2,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            1 -> state.real.animateScrollToItem(0)
            else -> throw UnsupportedOperationException("v1.b0($kind) is not joined")
        }
    }
}
