/*
 * Exports a video range as a silent clip into a temporary MP4 in the app cache using Media3
 * Transformer. The export runs on the main thread: listener callbacks set finished or failure, and
 * a 50 ms polling loop reports progress until finished flips. Any failure or cancellation deletes
 * the partial file before the error is thrown again. VideoFrameExtractor wraps the result together
 * with a FileProvider content uri.
 */
package app.story

import android.content.Context
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.transformer.Composition
import androidx.media3.transformer.EditedMediaItem
import androidx.media3.transformer.ExportException
import androidx.media3.transformer.ExportResult
import androidx.media3.transformer.ProgressHolder
import androidx.media3.transformer.Transformer
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun extractFrameToFile(
    context: Context,
    videoUri: Uri,
    trimRange: TrimRange,
    onProgress: (Float) -> Unit
): File {
    // A range such as 0 to 0 fails here with IllegalArgumentException, before any file exists.
    require(trimRange.startMs >= 0 && trimRange.endMs > trimRange.startMs) {
        "Choose a valid video range."
    }

    // This is declared outside the try so the catch block can delete whatever file was created.
    var outputFile: File? = null

    return try {
        // Transformer is built and polled on the main thread, and its listener callbacks reach
        // finished and failure on that thread. delay suspends without blocking, which lets those
        // callbacks run between polls.
        withContext(Dispatchers.Main.immediate) {
            val file = File.createTempFile("trimmed_", ".mp4", context.cacheDir)
            outputFile = file
            var finished = false
            var failure: ExportException? = null

            val transformer = Transformer.Builder(context)
                .addListener(object : Transformer.Listener {
                    override fun onCompleted(composition: Composition, exportResult: ExportResult) {
                        finished = true
                    }

                    override fun onError(
                        composition: Composition,
                        exportResult: ExportResult,
                        exportException: ExportException
                    ) {
                        failure = exportException
                        finished = true
                    }
                })
                .build()

            val mediaItem = MediaItem.Builder()
                .setUri(videoUri)
                .setClippingConfiguration(
                    MediaItem.ClippingConfiguration.Builder()
                        .setStartPositionMs(trimRange.startMs)
                        .setEndPositionMs(trimRange.endMs)
                        .build()
                )
                .build()

            // Audio is dropped, video is kept, and the frame rate is set to 30.
            val editedMediaItem = EditedMediaItem.Builder(mediaItem)
                .setRemoveAudio(true)
                .setRemoveVideo(false)
                .setFrameRate(30)
                .build()

            val holder = ProgressHolder()
            transformer.start(editedMediaItem, file.absolutePath)
            onProgress(0f)

            while (!finished) {
                val state = transformer.getProgress(holder)
                if (state == Transformer.PROGRESS_STATE_NOT_STARTED) {
                    onProgress(0f)
                } else {
                    // holder.progress is a percentage, so 42 becomes 0.42. Values outside 0 to 1
                    // are clamped.
                    onProgress((holder.progress / 100f).coerceIn(0f, 1f))
                }
                try {
                    delay(50)
                } catch (cancelled: CancellationException) {
                    // Stops the export so it releases its codecs and stops writing the output.
                    transformer.cancel()
                    throw cancelled
                }
            }

            // An error reported by onError is thrown only after the loop ends. The outer catch
            // then deletes the file.
            failure?.let { throw it }

            // A missing or empty output counts as a failure even without an export error.
            file.takeIf { it.exists() && it.length() > 0 }
                ?: throw IllegalStateException("Could not create trimmed video frame.")
        }
    } catch (error: Throwable) {
        // Remove the partially written output before passing the failure on.
        outputFile?.delete()
        // The same throwable is rethrown, so cancellation still reaches the caller as a
        // CancellationException.
        throw error
    }
}

/** A trimmed copy made for an upload: [file] in the app's cache and its [uri]. */
class ExtractedFile(val uri: Uri, val file: File)

/**
 * The trim step as PostSubmitCoroutine calls it: [extractFrameToFile] with the copy's content uri (the app's
 * FileProvider, as the other story trim hands its copy on, so the upload reads its type) beside its file.
 */
object VideoFrameExtractor {
    suspend fun extractFrameToFile(context: Context, videoUri: Uri, range: TrimRange, onProgress: (Float) -> Unit): ExtractedFile =
        app.story.extractFrameToFile(context, videoUri, range, onProgress).let {
            // The authority is packageName plus ".provider". getUriForFile throws
            // IllegalArgumentException if no FileProvider with that authority is configured.
            ExtractedFile(androidx.core.content.FileProvider.getUriForFile(context, "${context.packageName}.provider", it), it)
        }
}
