package app.media

/** The channel picked in the channel picker (ChannelPostLambda kind 0): its chat id and title. */
data class ChannelSelection(val chatId: Long, val title: String?)
