package app.call

/**
 * The per-index content type of home's chat-list sections (ArchivedChatsListContent: kind 7 the direct
 * chats, 8 the owned channels, 6 the followed channels): `items(list, contentType = { null })`'s form, which
 * reads the item at the index and gives no content type.
 */
class CallListener(private val kind: Int, private val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
