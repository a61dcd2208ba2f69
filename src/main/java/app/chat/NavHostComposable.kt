/*
 * Fills each navigation entry: it passes a NavControllerAction built from owner to d0.c_2.a, then
 * hands the recent-target list, the enabled flag and a selection setter to InvestmentNavHost.
 */
package app.chat

import app.navigation2.NavAction as NavControllerAction
import bare.X2 as x2

internal class NavHostComposable(val owner: m9.h0_2, val enabled: Boolean, val state: x2.c1_2, val selectedState: x2.c1_2) : (k1.y_2, m9.m_2, x2.s_2, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(animatedScope: k1.y_2, entry: m9.m_2, composer: x2.s_2, changed: Int) {
        // Back handler, remembered per owner
        val ownerChanged = composer.i(owner)
        var onBack = composer.Q()
        val empty = x2.o_2.a
        // The action is rebuilt and given to composer.n0 when composer.i(owner) is true or
        // composer.Q() returned the x2.o_2.a marker; otherwise the stored instance is reused.
        if (ownerChanged || onBack === empty) {
            onBack = NavControllerAction(owner, 18)
            composer.n0(onBack)
        }
        d0.c_2.a(false, onBack as () -> Unit, composer, 0, 1)
        val recentTargets = state.value as List<*>
        var onAutoOpenAppHandled = composer.Q()
        // This setter depends only on selectedState, so it is built only when nothing is stored.
        if (onAutoOpenAppHandled === empty) {
            onAutoOpenAppHandled = StateSetter3(selectedState, 13)
            composer.n0(onAutoOpenAppHandled)
        }
        InvestmentNavHost(recentTargets, enabled, onAutoOpenAppHandled as (Boolean) -> Unit, composer, 384)
    }
}
