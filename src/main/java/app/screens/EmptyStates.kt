package app.screens

import androidx.compose.runtime.Composer
import app.chat.showSectionHeader
import x2.ComposeBridge

/**
 * The empty state lowered lists show (the economic calendar's "No matching events" under its currencies): the
 * centred title and subtitle that EconomicCalendarKt draws as showSectionHeader.
 */
object EmptyStates {
    @JvmStatic
    fun emptyState(title: String, subtitle: String, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, changed) { showSectionHeader(title, subtitle) }
}
