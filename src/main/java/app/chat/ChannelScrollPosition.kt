package app.chat

/**
 * A saved list position. atLatest and exact default to false, and bottomBarOffsetPx is null unless
 * set.
 */
data class ChannelScrollPosition(
    val postId: String?,
    val index: Int,
    val offset: Int,
    val atLatest: Boolean = false,
    val exact: Boolean = false,
    val bottomBarOffsetPx: Int? = null,
    /** The row a reply jump highlights (ReplyJumpSettleCoroutine); null otherwise. */
    val targetMessageIndex: Int? = null,
)
