package app.chat

/**
 * The key of a media grid item (kind 28: LiveGridContent's attachment tiles): the item's id, its content uri, which
 * also orders the picker's selection.
 */
class ItemKeyLambda(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = (item as AttachmentMediaItem).id
}
