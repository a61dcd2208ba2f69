/*
 * Two composable renderers, each a Function3 over a scope value, the composer s_2 and an Int.
 * ContentRenderer builds a StateUpdaterAction over navigator and an ActionRunner2 over scope and
 * prefs. It stores each through composer.n0 so later passes reuse it until its key changes, and
 * hands both, with a ContentBody, to ContentScaffold. AlertContentRenderer runs only when
 * composer.T allows it, reads the alert state pair, builds or reuses one AlertPreferenceUpdater,
 * and passes the states and the updater to EconomicCalendarContent.
 */
package app.navigation2

import android.content.SharedPreferences
import app.channel.ChannelRepository
import app.chat.AlertImpact
import app.chat.AlertPreferenceUpdater
import app.chat.EconomicAlertPreferences
import app.chat.EconomicCalendarContent
import app.functions.ApiClient
import app.story.ActionRunner2
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.runtime.MutableState
import f3.d
import k1.y_2
import kotlinx.coroutines.CoroutineScope
import m9.h0_2
import v1.c_2
import app.state2.c1_2
import app.state2.i1_2
import app.state2.o_2
import app.state2.s_2

class ContentRenderer(
    val navigator: h0_2,
    val scope: CoroutineScope,
    val prefs: i1_2,
    val repo: ChannelRepository,
    val label: () -> Unit,
    val callback: (Boolean) -> Unit,
    val stateA: c1_2<*>,
    val stateB: c1_2<*>
) : Function3<y_2, s_2, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        visibilityScope: y_2,
        composer: s_2,
        changed: Int
    ) {
        // remembered per navigator
        val navigatorChanged = composer.i(navigator)
        var onCancel = composer.Q()
        // A new StateUpdaterAction is made only when composer.i(navigator) returns true or
        // composer.Q() returns the o_2.a marker; in every other pass the earlier object is kept,
        // so the same lambda instance reaches ContentScaffold.
        if (navigatorChanged || onCancel === o_2.a) {
            onCancel = StateUpdaterAction(navigator, 0)
            composer.n0(onCancel)
        }

        // remembered per scope
        val scopeChanged = composer.i(scope)
        var onDismiss = composer.Q()
        // Same pattern, keyed on scope only: a change to prefs alone keeps the old ActionRunner2.
        if (scopeChanged || onDismiss === o_2.a) {
            onDismiss = ActionRunner2(22, scope, prefs)
            composer.n0(onDismiss)
        }

        ContentScaffold(
            onCancel as () -> Unit,
            onDismiss as () -> Unit,
            true,
            d(-1663796409, ContentBody(repo, label, callback, stateA, stateB), composer),
            composer,
            3456,
            0
        )
    }
}

class AlertContentRenderer(
    val navigator: HapticFeedback,
    val prefs: SharedPreferences,
    val label: String,
    val scope: CoroutineScope,
    val repo: ApiClient,
    val stateA: c1_2<*>,
    val stateB: c1_2<*>,
    val callback: c1_2<*>
): Function3<c_2, s_2, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        itemScope: c_2,
        composer: s_2,
        changed: Int
    ) {
        // For changed = 16 the call gets 0 and false; for changed = 1 it gets 1 and true.
        if (composer.T(changed and 1, (changed and 0x11) != 16)) {
            val selectedPreference = stateA.value as AlertImpact?
            val scheduledAt = stateB.value as EconomicAlertPreferences?
            val keysChanged = composer.i(navigator) or composer.i(prefs) or composer.i(scope) or composer.i(repo)
            var onSave = composer.Q()
            if (keysChanged || onSave === o_2.a) {
                val updater = AlertPreferenceUpdater(
                    navigator,
                    prefs,
                    label,
                    scope,
                    repo,
                    stateA as MutableState<AlertImpact?>,
                    stateB as MutableState<EconomicAlertPreferences>,
                    callback as MutableState<String?>
                )
                composer.n0(updater)
                onSave = updater
            }
            EconomicCalendarContent(
                selectedPreference,
                scheduledAt,
                onSave as (Any?, Any?) -> Unit,
                composer,
                0
            )
        } else {
            composer.W()
        }
    }
}
