/*
 * Bridges a download failure into a suspended coroutine. It deletes the file, then resumes the
 * waiting continuation with an IOException that wraps the original cause.
 */
package app.download

import com.google.android.gms.tasks.OnFailureListener
import java.io.File
import java.io.IOException
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

class DownloadFailureListener(
    private val file: File,
    private val continuation: CancellableContinuation<File>
) : OnFailureListener {
    override fun onFailure(error: Exception) {
        file.delete()
        // Resumes only while the continuation is active, so a cancelled or already resumed
        // coroutine is not resumed a second time.
        if (continuation.isActive) {
            continuation.resumeWithException(
                IOException("File download failed. Re-upload this file.", error)
            )
        }
    }
}
