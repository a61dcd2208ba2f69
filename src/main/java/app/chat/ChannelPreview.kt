package app.chat

/**
 * A channel as a share link shows it before joining (ChannelLoadCoroutine reads it from
 * channels/{id}). [alreadyJoined] is null until membership is known.
 */
data class ChannelPreview(
    val channelId: String,
    @JvmField val name: String,
    @JvmField val description: String,
    val avatarUrl: String?,
    @JvmField val isPrivate: Boolean,
    val alreadyJoined: Boolean?,
) {
    fun withAlreadyJoined(joined: Boolean): ChannelPreview = copy(alreadyJoined = joined)
}
