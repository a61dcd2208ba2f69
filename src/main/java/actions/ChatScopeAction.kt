package actions

import android.content.Context
import app.backup.SecureChatRecovery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A tap that works in the chat screen's scope, by R8's kind. Kind 10 is "Try again" on a paused
 * secure-chat preparation (ChatReadinessContent): the preparation of [uid]'s secure chat runs again,
 * and its progress and outcome come back through SecureChatRecovery's state.
 */
class ChatScopeAction(
    private val scope: CoroutineScope,
    private val context: Context,
    private val uid: String,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        scope.launch { runCatching { SecureChatRecovery.prepareEncryption(context, uid) } }
    }
}
