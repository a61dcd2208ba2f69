package app.navigation2

import androidx.compose.runtime.Composable
import app.chat.showCallHistory
import app.media.CallStateHolder
import app.media.OpenChatRequest

/**
 * Home's call history (CallScreens.showCallHistory): the calls the account made, took and missed. A peer's
 * Message opens the thread with them, as a chat push opens one (TalkToAdminCollector); the calls themselves are
 * the history's own (ConfirmDismissAction).
 */
@Composable
fun CallHistoryRoute(onBack: () -> Unit) {
    showCallHistory(onBack = onBack, onOpenChat = { peerUid -> CallStateHolder.openChatRequest.value = OpenChatRequest(peerUid, false, null) })
}
