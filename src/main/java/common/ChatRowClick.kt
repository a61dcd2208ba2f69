package common

/**
 * A tap on a search result's chat row (ListItemContent2): kind 3 runs [onOpen] (the search closes) and
 * then opens [chat] through [onOpenChat].
 */
class ChatRowClick<T>(
    @JvmField val onOpen: () -> Unit,
    @JvmField val onOpenChat: (T) -> Unit,
    @JvmField val chat: T,
    @JvmField val kind: Int,
) : () -> Unit {
    override fun invoke() {
        onOpen()
        onOpenChat(chat)
    }
}
