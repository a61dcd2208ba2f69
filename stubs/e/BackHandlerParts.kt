// Stand-in: activity-compose 1.12's back handler pieces under their minified names, as app.story.UiLambda kinds 2
// and 3 (LifecycleStartEffect bodies) use them: e.f_2 holds the handler's two callbacks (a: activity's
// OnBackPressedCallback d.t_2, b: the navigation event callback f.a_2); e.j_2 is the predictive handler's callback
// (w = setEnabled); e.d_2 is what their effects return: on stop or dispose it switches the callbacks off (kind 0 the
// pair, kind 1 the predictive one).
package e

import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult

class f_2(@JvmField val a: Any?, @JvmField val b: Any?)

abstract class j_2(enabled: Boolean) : d.t_2(enabled) {
    fun w(enabled: Boolean) = c(enabled)
}

class d_2(@JvmField val scope: LifecycleStartStopEffectScope, @JvmField val callbacks: Any, @JvmField val kind: Int) :
    LifecycleStopOrDisposeEffectResult {
    override fun runStopOrDisposeEffect() {
        when (kind) {
            0 -> {
                val pair = callbacks as f_2
                (pair.a as d.t_2).c(false)
                (pair.b as f.a_2).f(false)
            }
            else -> (callbacks as j_2).w(false)
        }
    }
}
