/*
 * Holds an optional post id, a list index and an item-top-to-bar offset in pixels.
 */
package app.chat

data class ChannelKeyboardViewportAnchor(
    val postId: String?,
    val index: Int,
    val itemTopToBarPx: Float
)
