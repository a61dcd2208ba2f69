/*
 * Toggles the alert for one impact level optimistically: the new settings replace the state and
 * are stored locally before any remote call. The impact is then recorded as pending and a
 * coroutine receives the new and previous settings, Functions client, preferences and states, so
 * it can reconcile or roll back.
 */
package app.chat

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import com.google.firebase.functions.FirebaseFunctions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Toggles the alert for one impact level. The change is applied and stored at once,
 * then synced in the background. Ignored while another toggle is still pending.
 */
class AlertPreferenceUpdater(
    private val haptics: HapticFeedback,
    private val preferences: SharedPreferences,
    private val prefKey: String,
    private val scope: CoroutineScope,
    private val functions: FirebaseFunctions,
    private val selectedImpact: MutableState<EconomicImpact?>,
    private val alertSettings: MutableState<EconomicAlertPreferences>,
    private val loadingState: MutableState<String?>,
) : (EconomicImpact, Boolean) -> Unit {
    override operator fun invoke(impact: EconomicImpact, enabled: Boolean) {
        // Any pending impact blocks every level until selectedImpact is reset to null.
        if (selectedImpact.value != null) return
        haptics.performHapticFeedback(HapticFeedbackType.TextHandleMove)
        val previous = alertSettings.value
        // Only the field for the chosen level changes, so toggling Medium off keeps low and high
        // as they were.
        val optimistic = when (impact) {
            EconomicImpact.Low -> previous.copy(low = enabled)
            EconomicImpact.Medium -> previous.copy(medium = enabled)
            EconomicImpact.High -> previous.copy(high = enabled)
        }
        alertSettings.value = optimistic
        saveAlerts(preferences, prefKey, optimistic)
        // Marked after storing, which makes this the point that locks further toggles.
        selectedImpact.value = impact
        scope.launch(block = StateUpdateCoroutine(functions, optimistic, previous, preferences, prefKey, alertSettings, loadingState, selectedImpact))
    }
}
