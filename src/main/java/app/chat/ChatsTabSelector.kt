package app.chat

import androidx.compose.runtime.MutableState

/**
 * Opens the Chats tab for [chatId]: selects the tab, updates the zoom and UI
 * flags, resets the main screen and the app tab, then passes the id to
 * [callback]. Does nothing when [chatId] is 0.
 */
internal class ChatsTabSelector(
    private val chatId: Long,
    private val enabled: Boolean,
    private val callback: (Long) -> Unit,
    private val selectedTab: MutableState<ItemRef>,
    private val zoom: MutableState<Boolean>,
    private val uiUrl: MutableState<Boolean>,
    private val enabledState: MutableState<Boolean>,
    private val scope: MutableState<MainScreen>,
    private val appTab: MutableState<AppTab>
) {
    fun select() {
        // A chatId of 0 means no chat, so no state is touched and the callback is not called.
        if (chatId == 0L) return

        selectedTab.value = ItemRef.Chats
        AppActions.setZoom(zoom, false)
        AppActions.setUiUrl(uiUrl, enabled)
        // enabledState is only ever set to true here and never cleared.
        if (enabled) {
            enabledState.value = true
        }
        scope.value = MainScreen.Main
        appTab.value = AppTab.Main
        // The callback runs last, after every state change above has been applied.
        callback(chatId)
    }
}
