package app.chat

/**
 * Equality and copy cover every field, including the display labels.
 */
data class EconomicCalendarEvent(
    val id: String,
    val title: String,
    val currency: String,
    val country: String,
    val scheduledAtMillis: Long,
    val impact: AlertImpact,
    val actual: String,
    val forecast: String,
    val previous: String,
    val dayKey: String,
    val dayLabel: String,
    val timeLabel: String,
)
