/*
 * A data class that holds one economic calendar entry, with a millisecond time, day key and
 * labels, impact, and actual, forecast and previous values as strings.
 */
package app.chat

data class EconomicCalendarEvent(
    val id: String,
    @JvmField val title: String,
    @JvmField val currency: String,
    @JvmField val country: String,
    val scheduledAtMillis: Long,
    @JvmField val impact: AlertImpact,
    @JvmField val actual: String,
    @JvmField val forecast: String,
    @JvmField val previous: String,
    val dayKey: String,
    val dayLabel: String,
    val timeLabel: String,
)
