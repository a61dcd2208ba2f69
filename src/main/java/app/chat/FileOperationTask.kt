/*
 * Runs one of several context-bound jobs, picked by mode, when invoked as a suspend function.
 * Modes 0 and 2 both store an empty draft through SettingsStore and return Unit. Mode 1 returns
 * the cached messages for folder, with some swapped for encrypted placeholders. Any other mode
 * returns the cached file for fileName and folder.
 */
package app.chat

import android.content.Context
import app.backup.SecureChatRecovery
import app.download.ChannelFileUtils
import app.emoji.SettingsStore
import kotlinx.coroutines.CoroutineScope

class FileOperationTask(val mode: Int, val context: Context, val fileName: String, val folder: String) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (mode) {
            0 -> {
                SettingsStore.saveChannelDraft(context.applicationContext, fileName, folder, "")
                Unit
            }
            1 -> {
                 val cutoff = SecureChatRecovery.getUnrecoverableHistoryCutoff(context.applicationContext, fileName)
                 val cached = ChatMessageUtils.loadCachedMessages(context.applicationContext, folder)
                 // Messages up to the cutoff, or flagged ones, are swapped for placeholders
                 cached.map { message ->
                     val originalPayload = message.encryptedPayload?.takeIf { it.isNotBlank() }
                     // Example: with cutoff 100, a message with a nonblank payload and createdAt
                     // 50 is masked, while createdAt 0 or 150 falls outside 1..100 and is kept. A
                     // cutoff of 0 or below turns this rule off, so only the decryption-failed
                     // check below can still mask a message.
                     if (originalPayload != null && cutoff > 0L && message.createdAt in 1L..cutoff) {
                         ChatMessageUtils.encryptedPlaceholder(message)
                     } else if (message.decryptionFailed && message.encryptedPayload?.isNotBlank() == true) {
                         ChatMessageUtils.encryptedPlaceholder(message)
                     } else message
                 }
            }
            2 -> {
                 SettingsStore.saveChannelDraft(context.applicationContext, fileName, folder, "")
                 Unit
            }
            else -> {
                 ChannelFileUtils.getCachedFile(context, fileName, folder)
            }
        }
    }
}
