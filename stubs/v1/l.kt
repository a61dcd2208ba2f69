// Stand-in: foundation's lazy-grid item content lambda under the minified name v1.l (kind 3, the one its
// caller w1.h_2 makes): draws item [index] of the provider's interval content in the grid's item scope.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package v1

import androidx.compose.foundation.lazy.grid.LazyGridInterval
import androidx.compose.foundation.lazy.grid.LazyGridItemScopeImpl

class l(private val provider: Any?, private val index: Int, @Suppress("unused") private val kind: Int) : Function2<x2.s_2, Int, Unit> {
    override fun invoke(composer: x2.s_2, changed: Int) {
        if (composer.T(changed and 1, (changed and 3) != 2)) {
            (provider as w1.h_2).b.content().withInterval(index) { local, interval ->
                @Suppress("UNCHECKED_CAST")
                ((interval as LazyGridInterval).item as Function4<Any?, Int, Any?, Int, Unit>).invoke(LazyGridItemScopeImpl, local, composer, 0)
            }
        } else {
            composer.W()
        }
    }
}
