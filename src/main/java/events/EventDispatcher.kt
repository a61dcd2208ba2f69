package events

/** The named values an event carries, as app.download.ActionDispatcher kind 4 reads them (toMap). */
class EventDispatcher(private val values: Map<String, Any?>) {
    fun toMap(): Map<String, Any?> = values
}
