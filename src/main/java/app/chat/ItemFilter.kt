package app.chat

/**
 * A filter of a section's items (ChatSectionItem's header, remembered once; capture nothing): kind 3 keeps the
 * chats ([HomeChatThread]s, a filterIsInstance), kind 4 keeps the names that are not blank.
 */
class ItemFilter(@JvmField val kind: Int) : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean = when (kind) {
        3 -> item is HomeChatThread
        else -> !(item as String).isBlank()
    }
}
