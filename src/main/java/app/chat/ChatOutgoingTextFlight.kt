package app.chat

/**
 * A chat text on its way from the input to its bubble (MessageSender2 records it when it sends;
 * MessageRow and MessageTaskAction match it by [messageId]). The chat twin of
 * SavedOutgoingTextFlight: the message id, its text, when it was created, and whether the bubble
 * animation is [coordinated] with the list (then the list follows up once the flight ends).
 */
data class ChatOutgoingTextFlight(
    val messageId: String,
    val text: String,
    val createdAtMillis: Long,
    val coordinated: Boolean,
)
