/*
 * Handles the two k9.z0_2 callbacks of an export. The first checks the output file, wraps it in a
 * FileProvider URI and resumes the waiting continuation. The second sends the exception to
 * LifecycleMaps.fail. The shared completed flag stops a second resume.
 */
package app.story

import android.content.Context
import android.net.Uri
import android.os.Handler
import androidx.core.content.FileProvider
import java.io.File
import kotlinx.coroutines.CancellableContinuation
import kotlin.jvm.internal.Ref

class VideoExportListener(
    val completed: Ref.BooleanRef,
    val continuation: CancellableContinuation<TempFileHolder>,
    val file: File,
    val context: Context,
    val handler: Handler,
    val timeoutRunnable: ProgressPoller,
    val onProgress: (Float) -> Unit,
) : k9.z0_2 {
    override fun a(
        composition: af.i_2,
        exportResult: k9.e0_2,
    ) {
        val timeoutRunnable = this.timeoutRunnable
        val handler = this.handler
        val completed = this.completed
        val file = this.file

        // If the export already completed or the continuation is no longer active, no one will
        // receive the file, so it is deleted.
        if (!completed.element && continuation.isActive) {
            runCatching {
                    // A zero-length file also fails the check below, so an empty export is
                    // reported as an error.
                    val length = file.length()
                    // At most 100 MB
                    check(length in 1L..104857600L) {
                        "The edited video must be no larger than 100 MB."
                    }
                    val context = this.context
                    // The authority is the package name plus ".provider", and it must match a
                    // FileProvider declared for the app; a mismatch throws inside runCatching.
                    val uri: Uri = FileProvider.getUriForFile( context, "${context.packageName}.provider", file, )
                    val outputFile = TempFileHolder(outputUri = uri, outputFile = file)
                    // The timeout runnable is removed before completion is marked, so it cannot
                    // fire after the continuation resumes.
                    handler.removeCallbacks(timeoutRunnable)
                    completed.element = true
                    onProgress(1.0f)
                    continuation.resume(outputFile, ExportCancellationHandler)
                }
                .onFailure { error ->
                    completed.element = false
                    LifecycleMaps.fail( transformationStarted = completed, handler = handler, timeoutRunnable = timeoutRunnable, temporaryFile = file, pendingContinuation = continuation, error = error, )
                }
        } else {
            file.delete()
        }
    }

    override fun b(
        composition: af.i_2,
        exportResult: k9.e0_2,
        exportException: k9.c0_2,
    ) {
        LifecycleMaps.fail( transformationStarted = this.completed, handler = this.handler, timeoutRunnable = this.timeoutRunnable, temporaryFile = this.file, pendingContinuation = this.continuation, error = exportException, )
    }
}
