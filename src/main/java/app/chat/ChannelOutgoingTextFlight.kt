/*
 * Immutable value holding outgoing text with its token and createdAt.
 */
package app.chat

data class ChannelOutgoingTextFlight(
    val token: Long,
    val text: String,
    val createdAt: Long
)
