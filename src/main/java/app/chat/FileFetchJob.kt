package app.chat

import android.content.Context
import app.backup.E2eeSessionManager
import app.download.ActionDispatcher
import app.download.ChannelFileUtils
import app.download.ErrorToastAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Session check and download-and-save job for one file of a folder.
 */
internal class FileFetchJob(
    private val context: Context,
    private val folder: String,
    private val fileName: String,
) {
    // Any failure while checking counts as "no session".
    suspend fun hasSessionSafely(): Boolean = try {
        // Any exception from hasSession, not only a negative answer, makes this return false.
        E2eeSessionManager.instance.hasSession(context, folder = folder, file = fileName)
    } catch (e: Throwable) { false }

    // Uses the cached copy when present, otherwise downloads it; the active-download entry is always cleared.
    suspend fun fetchAndSave() {
        try {
            // resolveFile runs only when no cached copy exists.
            val local = ChannelFileUtils.getCachedFile(context, folder, fileName)
                ?: ChannelFileUtils.resolveFile(context, folder, fileName, ActionDispatcher())
            val savedPath = ChannelFileUtils.saveToPublicDownloads(context, local, fileName)
            // The opener is created on the main thread, after the save has finished.
            withContext(Dispatchers.Main) { DownloadFolderOpener(context, savedPath) }
        } catch (t: Throwable) {
            withContext(Dispatchers.Main) { ErrorToastAction(context, t) }
        } finally {
            // Entries are keyed by folder, so this clears the folder's entry on both success and
            // failure.
            ChannelFileUtils.activeDownloads.remove(folder)
        }
    }
}
