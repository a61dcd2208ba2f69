package bh

import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Effect blocks by kind. 5: the selection container's effect on a change of its text (TextSelectionHelpers):
 * typing hides the cursor handle.
 */
class b3_2(
    @JvmField val a: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        (a as MutableState<Any?>).value = false
    }
}
