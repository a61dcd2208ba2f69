/*
 * Trims a video to a time range by running a transformer job on the main looper and suspending
 * until the job ends. The caller's trimFileRef receives the output file before the job starts, so
 * the file can still be cleaned up if the call throws or is cancelled. VideoExportListener,
 * ProgressPoller and TrimCancellation all share the finished flag. finishWithError checks and sets
 * that flag, so repeated error calls resume the continuation at most once.
 */
package app.story

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import java.io.File
import java.util.Collections
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Trims sourceUri to trimRange into a new cache file and returns its content Uri. Progress (0 to 1) is reported
 * through onProgress.
 */
suspend fun CoroutineScope.trimVideo(
    context: Context,
    trimFileRef: Ref.ObjectRef<File?>,
    sourceUri: Uri?,
    trimRange: TrimRange,
    onProgress: (Float) -> Unit,
): Uri {
    // Ends the trim once with the given error and drops the partial output
    fun finishWithError(
        finished: Ref.BooleanRef,
        handler: Handler,
        progressPoller: ProgressPoller,
        destination: File,
        continuation: CancellableContinuation<TempFileHolder>,
        throwable: Throwable,
    ) {
        // The flag turns repeated error reports into no-ops. Polling is stopped and the file
        // deleted before the continuation is resumed.
        if (!finished.element) {
            finished.element = true
            handler.removeCallbacks(progressPoller)
            destination.delete()
            // isActive is checked because the continuation may already have been cancelled.
            if (continuation.isActive) {
                continuation.resumeWith(Result.failure(throwable))
            }
        }
    }

    // Output goes under cacheDir/camera/story-trims, and an existing directory is reused.
    val videoCacheDir = File(context.cacheDir, "camera/story-trims")
    // Throws before any job is created when the directory is missing and cannot be made.
    if (!videoCacheDir.isDirectory && !videoCacheDir.mkdirs()) {
        throw IllegalStateException("Video editing storage is unavailable.")
    }
    // A random UUID name keeps concurrent trims from writing the same file.
    val destination = File(
        videoCacheDir,
        "story_trim_${UUID.randomUUID()}.mp4",
    )
    // Set before suspending, so the caller holds the path even if the trim fails or is cancelled.
    trimFileRef.element = destination
    val scope = this
    return suspendCancellableCoroutine<TempFileHolder> { continuation ->
        val handler = Handler(Looper.getMainLooper())
        val progressRef = k9.q0_2()
        // transformerRef is filled in after the poller is built, so the poller and the
        // cancellation handler reach the transformer through this reference.
        val transformerRef = Ref.ObjectRef<k9.a1_2>()
        val finished = Ref.BooleanRef()
        val progressPoller = ProgressPoller(
            continuation,
            finished,
            handler,
            transformerRef,
            progressRef,
            onProgress,
        )
        val transformerBuilder = k9.x0_2(context)
        val listener = VideoExportListener(
            finished,
            continuation,
            destination,
            context,
            handler,
            progressPoller,
            onProgress,
        )
        (transformerBuilder.c as j7.q_2).a(listener)
        // The listener is registered on the builder before a() builds the transformer.
        transformerRef.element = transformerBuilder.a()
        // Installed after transformerRef is set, so cancellation can reach the built transformer.
        // scope is passed to the handler as well.
        continuation.invokeOnCancellation(
            TrimCancellation(handler, progressPoller, destination, finished, transformerRef, scope),
        )
        // Starting is skipped when cancellation already happened during setup.
        if (continuation.isActive) {
            try {
                // Build the clipped media item for the selected range
                val drmBuilder = g7.g0()
                val emptyKeys = Collections.EMPTY_LIST
                val emptyEntries = com.google.common.collect.ImmutableList.of<Any>()
                val defaultRequest = g7.l0_2.c
                val clipBuilder = g7.d0_2()
                // The clip spans startMs to endMs. startMs >= 0 is passed to j7.b_2.f before the
                // value is stored.
                val startMs = trimRange.startMs
                j7.b_2.f(startMs >= 0L)
                clipBuilder.a = startMs
                clipBuilder.a(trimRange.endMs)
                clipBuilder.e = false
                val clipping = g7.f0_2(clipBuilder).a()
                j7.b_2.l(drmBuilder.e == null || drmBuilder.d != null)
                // A null sourceUri yields a null source item rather than failing here.
                val source = if (sourceUri != null) {
                    g7.k0_2(
                        sourceUri,
                        null,
                        if (drmBuilder.d != null) g7.h0_2(drmBuilder) else null,
                        null,
                        emptyKeys,
                        null,
                        emptyEntries,
                        null,
                        -9223372036854775807L,
                    )
                } else {
                    null
                }
                val edited = g7.p0_2(
                    "",
                    g7.f0_2(clipping),
                    source,
                    g7.j0_2(
                        -9223372036854775807L,
                        -9223372036854775807L,
                        -9223372036854775807L,
                        -3.4028235E38f,
                        -3.4028235E38f,
                    ),
                    g7.s0_2.x0,
                    defaultRequest,
                )
                // Starts the job with the clipped item, writing to the absolute path of
                // destination.
                transformerRef.element.b(
                    k9.q_2(edited, k9.s_2.c),
                    destination.absolutePath,
                )
                // Polling begins only after the start call returns without throwing.
                handler.post(progressPoller)
            } catch (throwable: Throwable) {
                // Any failure while building or starting releases the transformer, ignoring errors
                // from that release, and then ends the trim with the thrown error.
                runCatching { transformerRef.element.a() }
                finishWithError(finished, handler, progressPoller, destination, continuation, throwable)
            }
        }
    }.outputUri
}
