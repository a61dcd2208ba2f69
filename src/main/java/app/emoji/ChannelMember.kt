package app.emoji

/**
 * A member of a channel as the admins list shows it: the row's title is [name], the line under it
 * [subtitle] (e.g. the @username), and [uid] keys the list and identifies the signed-in member.
 */
data class ChannelMember(
    val uid: String,
    val name: String,
    val subtitle: String,
)
