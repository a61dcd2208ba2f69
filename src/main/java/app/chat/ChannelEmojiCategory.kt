package app.chat

/**
 * Each emoji is a String, so one entry may hold several code points.
 */
data class ChannelEmojiCategory(
    val icon: String,
    val label: String,
    val emojis: List<String>,
) {
    /** The picker's key of the category (ChatLambda kinds 2 and 4). */
    val id: String get() = label
}
