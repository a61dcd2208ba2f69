package app.call

/** One in-call chat message of a conference, as kept (at most 300) in [ConferenceState.messages]. */
data class ConferenceMessage(
    val id: String,
    val senderUid: String,
    val senderName: String,
    val text: String,
    val createdAtMillis: Long,
)

/** The name the in-call chat's receive step (ContentLambda kind 6) builds a message under. */
typealias CallChatMessage = ConferenceMessage
