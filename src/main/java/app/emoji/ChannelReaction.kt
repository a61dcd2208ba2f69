package app.emoji

/**
 * One reaction on a channel post: the emoji, who gave it, when, and how many it counts for
 * (never below 1). Post.reactions holds these (callers name it PostReactionEntry there and
 * PostReaction in the snapshot reader); stored as maps under emoji, byUid, createdAt, count.
 * Java readers (CounterUpdater, ScreenContent, ReactionContentLambda) read the fields directly.
 */
data class ChannelReaction(
    @JvmField val emoji: String,
    @JvmField val byUid: String,
    @JvmField val createdAt: Long,
    @JvmField val count: Int,
)
