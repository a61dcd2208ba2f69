package app.story

import android.net.Uri
import android.os.Handler
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope

/** A trimmed export's output: the [outputFile] in the cache and its content [outputUri]. */
class TempFileHolder(val outputUri: Uri, val outputFile: File)

/** The trim's end with an error, as its export listener reaches it. */
object LifecycleMaps {
    /**
     * Acts once (the flag makes only the first of error, completion or cancellation act): stops the progress
     * polling, drops the partial output and fails the waiting trim with [error].
     */
    fun fail(
        transformationStarted: Ref.BooleanRef,
        handler: Handler,
        timeoutRunnable: Runnable,
        temporaryFile: File,
        pendingContinuation: CancellableContinuation<*>,
        error: Throwable,
    ) {
        if (!transformationStarted.element) {
            transformationStarted.element = true
            handler.removeCallbacks(timeoutRunnable)
            temporaryFile.delete()
            if (pendingContinuation.isActive) {
                pendingContinuation.resumeWith(Result.failure(error))
            }
        }
    }
}

/** A result that arrives after the trim's caller was cancelled: nothing is left to release. */
object ExportCancellationHandler : (Throwable) -> Unit {
    override fun invoke(cause: Throwable) {}
}

/**
 * The trim's caller was cancelled: unless the trim already ended, it ends here, the polling stops, the
 * transformer is cancelled and the partial output is deleted.
 */
class TrimCancellation(
    private val handler: Handler,
    private val progressPoller: ProgressPoller,
    private val destination: File,
    private val finished: Ref.BooleanRef,
    private val transformerRef: Ref.ObjectRef<k9.a1_2>,
    @Suppress("UNUSED_PARAMETER") scope: CoroutineScope,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (finished.element) return
        finished.element = true
        handler.removeCallbacks(progressPoller)
        runCatching { transformerRef.element?.a() }
        destination.delete()
    }
}
