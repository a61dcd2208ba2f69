package app.chat

/**
 * The content type of an item added with no content type of its own (kind 14: the "none" option of
 * ChannelListLambda's grid, the live-camera slot of LiveGridContent): null, which lazy layouts treat as one
 * shared type.
 */
class ContentTypeLambda(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? = null
}
