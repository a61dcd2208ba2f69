// Stand-in: an R8 pool of library lambdas under the readable name lambdas.StateMappingLambda; the one kind its
// caller makes (21, app.signal.keys.UiUtils' staggered grid) is rememberStaggeredGridItemProviderLambda's item
// provider calculation: LazyStaggeredGridItemProviderImpl(state, intervalContent, NearestRangeKeyIndexMap(
// state.nearestRange, intervalContent)).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package lambdas

import androidx.compose.foundation.lazy.layout.NearestRangeKeyIndexMap
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridIntervalContent
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemProviderImpl
import androidx.compose.runtime.State

class StateMappingLambda(private val kind: Int, private val intervalContentState: State<*>, private val state: y1.v_2) :
    Function0<Any?> {
    override fun invoke(): Any? {
        val intervalContent = intervalContentState.value as LazyStaggeredGridIntervalContent
        val map = NearestRangeKeyIndexMap(state.real.nearestRange, intervalContent)
        return LazyStaggeredGridItemProviderImpl(state.real, intervalContent, map)
    }
}
