package ui

/** A member of a chat as the member list holds it: [userId], and [isSystem] for a system entry that is no user. */
data class ChatMember(
    val userId: String,
    val isSystem: Boolean,
)
