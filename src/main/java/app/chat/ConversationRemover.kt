/*
 * Mode only picks which ChatMessageUtils helper runs after removal: 0 calls launchSyncIfNeeded,
 * and any other value calls scheduleRetry. Both branches pass the same shared state holders, the
 * removed id and false.
 */
package app.chat

/**
 * Removes [item] from [items]; when reloading is enabled and the removed item is both the
 * selected one and the last in the history, starts the follow-up chosen by [mode].
 */
class ConversationRemover(
    val items: j3.IdSet,
    val item: ChatMessage,
    val reloadEnabled: Boolean,
    val selectedId: app.state2.MutableState<String?>,
    val history: app.state2.MutableState<List<ChatMessage>>,
    val scope: kotlinx.coroutines.CoroutineScope,
    val pinned: app.state2.MutableState<*>,
    val loading: app.state2.MutableState<*>,
    val errors: app.state2.MutableState<*>,
    val store: ChatViewModel,
    val drafts: app.state2.MutableState<*>,
    val mode: Int
) : () -> Unit {

    /**
     * Runs when this object is called as a no-argument function.
     */
    override fun invoke() {
        val id = item.id
        when (mode) {
            0 -> {
                // The id leaves the set before any check, so removal happens even when no
                // follow-up runs.
                items.remove(id)
                // For example, if "a" is selected and the history ends with "a", removing "a" in
                // mode 0 starts launchSyncIfNeeded; if the history ends with "b", nothing more
                // happens.
                if (reloadEnabled && selectedId.value == id) {
                    val next = history.value.lastOrNull()
                    if (next?.id == id) {
                        ChatMessageUtils.launchSyncIfNeeded(
                            scope,
                            pinned,
                            loading,
                            selectedId,
                            errors,
                            store,
                            history,
                            drafts,
                            id,
                            false
                        )
                    }
                }
            }
            else -> {
                items.remove(id)
                // Same removal and conditions as mode 0; only the helper called below differs.
                if (reloadEnabled && selectedId.value == id) {
                    val next = history.value.lastOrNull()
                    if (next?.id == id) {
                        ChatMessageUtils.scheduleRetry(
                            scope,
                            pinned,
                            loading,
                            selectedId,
                            errors,
                            store,
                            history,
                            drafts,
                            id,
                            false
                        )
                    }
                }
            }
        }
    }
}
