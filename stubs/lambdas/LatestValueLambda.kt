// Stand-in: an R8 pool of library lambdas under the readable name lambdas.LatestValueLambda; the one kind its caller
// makes (13, app.signal.keys.UiUtils' staggered grid) is rememberStaggeredGridItemProviderLambda's interval-content
// calculation: LazyStaggeredGridIntervalContent(latestContent.value).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package lambdas

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridIntervalContent
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.runtime.State

class LatestValueLambda(private val latestContent: State<*>, private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? =
        LazyStaggeredGridIntervalContent(latestContent.value as LazyStaggeredGridScope.() -> Unit)
}
