package app.chat

/** What a channel admin is asked to confirm for a post (ChannelConfirmAction). */
enum class ChannelConfirmType {
    PIN,
    UNPIN,
    DELETE_FOR_ALL,
}
