package app.conversation

import android.content.Context
import app.backup.E2eeSessionManager
import kotlinx.coroutines.CoroutineScope

/**
 * Run by ConversationSetup when the thread holds no message yet: the session kept with [peerId] is
 * dropped (as clearing a thread drops it), so that the first message builds a fresh one from the
 * peer's published keys.
 */
class InitialSetupCoroutine(
    private val context: Context,
    private val ownerId: String,
    private val peerId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        E2eeSessionManager.removeSession(context, ownerId, peerId)
    }
}
