package app.chat

import android.content.Context
import app.backup.E2eeSessionManager
import app.download.ActionDispatcher
import app.download.ChannelFileUtils
import app.download.ErrorToastAction
import kotlinx.coroutines.CancellationException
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
        // Any exception from hasSession other than cancellation, not only a negative answer, makes this return false.
        E2eeSessionManager.hasSession(context, folder, fileName)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) { false }

    // Uses the cached copy when present, otherwise downloads it; the active-download entry is always cleared.
    suspend fun fetchAndSave() {
        try {
            // resolveFile runs only when no cached copy exists. The download's address is folder, which keys the
            // active downloads; getCachedFile takes the name first.
            val local = ChannelFileUtils.getCachedFile(context, fileName, folder)
                ?: ChannelFileUtils.resolveFile(context, folder, fileName, ActionDispatcher(1))
            val savedPath = ChannelFileUtils.saveToPublicDownloads(context, local, fileName)
            // The saved file's folder is opened on the main thread, after the save has finished.
            withContext(Dispatchers.Main, DownloadFolderOpener(context, savedPath, 2))
        } catch (t: Throwable) {
            withContext(Dispatchers.Main, ErrorToastAction(context, t, 1))
        } finally {
            // Entries are keyed by folder, so this clears the folder's entry on both success and
            // failure.
            ChannelFileUtils.activeDownloads.remove(folder)
        }
    }
}
