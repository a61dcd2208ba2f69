/*
 * Snapshot of list index, offset, anchor message id and bottom flag.
 */
package app.chat

internal data class SavedMessagesViewport(
    val itemIndex: Int,
    val itemOffset: Int,
    val anchorMessageId: String?,
    val wasAtBottom: Boolean,
)
