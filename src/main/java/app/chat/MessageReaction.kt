package app.chat

/**
 * One reaction on a chat message: the [emoji], the uid that reacted ([byUid]) and when
 * ([createdAt], epoch millis). Stored in the message cache as {"emoji","byUid","createdAt"}.
 */
data class MessageReaction(
    val emoji: String,
    val byUid: String,
    val createdAt: Long,
)
