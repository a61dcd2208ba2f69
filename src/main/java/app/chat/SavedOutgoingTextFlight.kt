/*
 * Immutable record of an outgoing text: id, text, creation millis, coordinated flag.
 */
package app.chat

data class SavedOutgoingTextFlight constructor(
    val messageId: String,
    val text: String,
    val createdAtMillis: Long,
    @JvmField val coordinated: Boolean,
)
