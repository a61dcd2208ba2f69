package app.chat

import androidx.compose.runtime.MutableState

/**
 * Function reference to `displayNameFor` of the chats tab, bound to its display-name state.
 */
internal class HomeChatDisplayNameRef(
    private val nameState: MutableState<Map<String, String>>,
) : (HomeChatThread) -> String {
    /**
     * Passes the state object itself, not its current map, to the lookup.
     */
    override fun invoke(thread: HomeChatThread): String = AppActions.displayNameFor(nameState, thread)
}
