/*
 * Wraps a number as text in a new mutable state. Non-finite input becomes 0, and values are
 * clamped to 0..999,999,999.
 */
package app.chat

import app.state2.ComposeRuntime
import java.util.Locale

class NumberFormatter(val numericValue: Double) : Function0<Any?> {
    override fun invoke(): Any? {
        val safeNumeric = if (numericValue.isFinite()) numericValue.coerceIn(0.0, 999_999_999.0) else 0.0
        // Whole values print without decimals and others with two, in the US locale. For example,
        // 42.0 gives "42" and 2.5 gives "2.50".
        val asText = if (safeNumeric % 1.0 == 0.0) String.format(Locale.US, "%.0f", safeNumeric) else String.format(Locale.US, "%.2f", safeNumeric)
        return ComposeRuntime.mutableStateOf(asText)
    }
}
