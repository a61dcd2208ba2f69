// Stand-in: foundation's content lambda of item(..) inside an items interval (`{ content() }`) under the
// minified name v1.i_2: lowered item content (scope, index, composer, changed) that draws the single item's
// content (scope, composer, changed); kind is R8's pool case (1 grid, 2 staggered grid: both draw it alike).
package v1

import androidx.compose.runtime.Composer

class i_2(content: Any, private val kind: Int) : Function4<Any?, Any?, Composer, Int, Unit> {
    // Called through t1.LoweredContent: no cast to a Kotlin function type (its arity check).
    private val body = t1.LoweredContent(content)

    override fun invoke(scope: Any?, index: Any?, composer: Composer, changed: Int) {
        body(scope, composer, changed)
    }
}
