/*
 * Carries the channels, the delete-for-all choice, a token and the seconds left for an undoable
 * deletion.
 */
package app.chat

import app.chat.ChannelItem as RecentCallsInputRow

data class PendingChannelDeleteUndo(
    val channels: List<RecentCallsInputRow>,
    val deleteForAll: Boolean,
    val token: Long,
    val secondsRemaining: Int
)
