/*
 * Stores a uid's own reaction list with an operationId and an expiresAt value.
 */
package app.channel3

import app.emoji.ChannelReaction

data class PendingChannelReactionOverride(
    val uid: String,
    val ownReactions: ArrayList<ChannelReaction>,
    val operationId: Long,
    val expiresAt: Long
)
