// Stand-in: the restart scope that endRestartGroup() returns to lowered code (app.state2.ScopeUpdate;
// the minified composer's u() returns it too). Lowered code stores its restart lambda (composer,
// changed) in the field block (readable callers) or d (minified callers); the real ScopeUpdateScope gets
// a block that calls it with the real composer wrapped as x2.s_2, so recomposition re-runs the lowered
// function. Real code that calls updateScope(..) is handed on unchanged.
package app.state2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ScopeUpdateScope
import x2.ComposeBridge

class ScopeUpdate(private val real: ScopeUpdateScope) : ScopeUpdateScope {
    /** The restart lambda as readable callers name it. */
    @JvmField var block: Function2<*, *, *>? = null

    /** The restart lambda as minified callers name it. */
    @JvmField var d: Function2<*, *, *>? = null

    init {
        real.updateScope { composer, changed ->
            @Suppress("UNCHECKED_CAST")
            ((d ?: block) as Function2<Any?, Any?, Any?>?)?.invoke(ComposeBridge.wrap(composer), changed)
        }
    }

    override fun updateScope(block: (Composer, Int) -> Unit) = real.updateScope(block)
}
