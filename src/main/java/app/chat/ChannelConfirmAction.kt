/*
 * Pairs a confirmation type with the Post it applies to; equality compares both.
 */
package app.chat

import app.emoji.Post

data class ChannelConfirmAction(
    val type: ChannelConfirmType,
    val post: Post
)
