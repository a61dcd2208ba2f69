package app.channel3

import app.emoji.ChannelReaction

/** The reaction picker's (story/SwitchLambda kind 12) name for ReactionUtilsKt's merge of a user's own reactions. */
object ReactionUtils {
    @JvmStatic
    fun merge(reactions: List<ChannelReaction>, uid: String, ownReactions: List<ChannelReaction>): List<ChannelReaction> =
        reactions.mergeOwnReactions(uid, ownReactions)
}
