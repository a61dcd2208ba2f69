package app.chat

/**
 * An economic event's impact level as the calendar screen names it: the first commit's AlertImpact
 * (Low, Medium, High). [key] is the stored form of a visible-impact choice, the lower-case value
 * the alert preferences use.
 */
typealias EconomicImpact = AlertImpact

val AlertImpact.key: String get() = value

/** When the event is released, in epoch milliseconds (its scheduled time). */
val EconomicCalendarEvent.timestampMillis: Long get() = scheduledAtMillis
