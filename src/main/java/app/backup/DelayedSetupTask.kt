/*
 * Runs one backup step for a user: mode 0 waits five seconds and then syncs the local backup, and
 * any other mode prepares encryption at once. Exceptions from either call are discarded.
 */
package app.backup

import android.content.Context
import kotlinx.coroutines.delay

class DelayedSetupTask(
    private val context: Context,
    private val currentUid: String,
    private val mode: Int,
) {
    suspend fun execute() {
        if (mode == 0) {
            delay(5_000)
            runCatching {
                SecureChatRecovery.syncLocalBackup(context.applicationContext, currentUid)
            }
        } else {
            runCatching {
                SecureChatRecovery.prepareEncryption(context, currentUid)
            }
        }
    }
}
