package app.chat

import androidx.compose.runtime.Composer
import x2.ComposeBridge

/**
 * The alert switches of the economic calendar as its lowered caller (AlertContentRenderer) calls it:
 * NotificationSettingsContent for [preferences] (none stored: all off), with [impact] the toggle whose sync is pending; [onChange] gets the
 * impact and its new value.
 */
fun EconomicCalendarContent(
    impact: AlertImpact?,
    preferences: EconomicAlertPreferences?,
    onChange: (Any?, Any?) -> Unit,
    composer: Composer,
    changed: Int,
) {
    ComposeBridge.call(composer, changed) {
        NotificationSettingsContent(preferences ?: EconomicAlertPreferences(false, false, false), impact) { i, on -> onChange(i, on) }()
    }
}
