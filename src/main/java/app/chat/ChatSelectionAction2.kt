package app.chat

import androidx.compose.runtime.MutableState
import androidx.compose.material.icons.automirrored.filled.ArrowBack

/**
 * An action of the archived chats' selection bar ([slot] 0 to 2 of its buttons): [action] runs on each of
 * [threads] whose selection key is selected, then the selection is cleared. (ChatSelectionAction is the channel
 * picker's, another shape.)
 */
class ChatSelectionAction2(
    private val action: (HomeChatThread) -> Unit,
    private val threads: ArrayList<HomeChatThread>,
    private val selected: MutableState<Set<String>>,
    @Suppress("unused") private val slot: Int,
) : () -> Unit {
    override fun invoke() {
        val keys = selected.value
        threads.filter { AppActions.chatSelectionKey(true, it) in keys }.forEach(action)
        selected.value = emptySet()
    }
}

/** The archived chats' back mark (their top bar outside selection), in [tint]. */
@androidx.compose.runtime.Composable
fun HeaderIcon(tint: androidx.compose.ui.graphics.Color) {
    androidx.compose.material3.Icon(androidx.compose.material.icons.Icons.AutoMirrored.Filled.ArrowBack, "Back", tint = tint)
}
