/*
 * Turns an untyped key-value payload into an EconomicCalendarEvent, normalizing currency, country
 * and impact and precomputing day and time labels from one timestamp.
 */
package app.chat

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// Maps a raw payload map to an event; yields null when the payload is not a map or id/title is blank.
object EconomicCalendarEventMapper : (Any?) -> EconomicCalendarEvent? {
    override fun invoke(raw: Any?): EconomicCalendarEvent? {
        val map = raw as? Map<*, *> ?: return null
        val id = map["id"]?.toString().orEmpty()
        val title = map["title"]?.toString().orEmpty()
        if (id.isBlank() || title.isBlank()) return null
        // A missing or non-numeric scheduledAtMillis becomes 0L, so the three date strings below
        // describe the epoch instant instead of failing.
        val millis = (map["scheduledAtMillis"] as? Number)?.toLong() ?: 0L
        val code = map["currency"]?.toString().orEmpty().uppercase(Locale.US)
        val country = map["country"]?.toString().orEmpty().uppercase(Locale.US)
        // The payload impact is lowercased before comparing, so "HIGH" and "high" both match an
        // entry whose value is "high"; no match or no impact gives Low.
        val impact = AlertImpact.all.firstOrNull {
            it.value == map["impact"]?.toString().orEmpty().lowercase(Locale.US)
        } ?: AlertImpact.Low
        return EconomicCalendarEvent(
            id = id,
            title = title,
            currency = code,
            country = country,
            scheduledAtMillis = millis,
            impact = impact,
            actual = map["actual"]?.toString().orEmpty(),
            forecast = map["forecast"]?.toString().orEmpty(),
            previous = map["previous"]?.toString().orEmpty(),
            dayKey = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(millis)),
            dayLabel = SimpleDateFormat("EEEE, dd MMM", Locale.getDefault()).format(Date(millis)),
            timeLabel = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(millis)),
        )
    }
}
