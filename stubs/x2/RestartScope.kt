// Stand-in: the restart scope that the minified composer's u() (endRestartGroup) returns. Lowered code
// assigns the restart lambda to the field d; the real ScopeUpdateScope is given a block that re-invokes
// d with the real composer wrapped as x2.s_2.
package x2

import androidx.compose.runtime.ScopeUpdateScope

class RestartScope(real: ScopeUpdateScope) {
    /** The restart lambda (composer, changed), set by lowered code after endRestartGroup. */
    @JvmField var d: Function2<s_2, Int, *>? = null

    init {
        real.updateScope { composer, changed -> d?.invoke(ComposeBridge.wrap(composer), changed) }
    }
}
