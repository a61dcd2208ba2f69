/*
 * Reads a video's duration in milliseconds through MediaMetadataRetriever. It returns 0 when the
 * metadata is missing, unparsable or negative, and when reading fails.
 */
package app.story

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri

internal class VideoDurationLoader(
    val context: Context,
    val videoUri: Uri,
    val mode: Int,
) {
    suspend fun load(): Long {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(context, videoUri)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                ?.toLongOrNull()
                ?.coerceAtLeast(0L)
                ?: 0L
        } catch (cause: Throwable) {
            // Mode 0 only swallows exceptions; errors are rethrown.
            if (mode == 0 && cause !is Exception) {
                throw cause
            }
            0L
        } finally {
            // Release is wrapped so that a failure here cannot replace the returned value or the
            // rethrown cause.
            runCatching { retriever.release() }
        }
    }
}
