// Stand-in: the R8-merged suspend block p1.v2_2(first, second, continuation, kind) under its minified name, with
// the one case the app launches: kind 25 (DeferredAction2 kind 11) takes a NavHostController and a ScrollState and
// brings the scrolled screen back to its top.
package p1

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class v2_2(
    @JvmField val a: Any?,
    @JvmField val b: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            25 -> (b as ScrollState).animateScrollTo(0)
        }
    }
}
