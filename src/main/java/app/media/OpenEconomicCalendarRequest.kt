/*
 * Optional currency and event id; @JvmField exposes currency as a plain field.
 */
package app.media

data class OpenEconomicCalendarRequest(
    @JvmField val currency: String?,
    val eventId: String?
)
