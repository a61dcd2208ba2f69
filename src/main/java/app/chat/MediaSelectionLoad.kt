package app.chat

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the media a picker selected (MediaSelectionHandler): its duration in milliseconds into
 * [durationState] (0 when it has none, as a photo) and its first frame into [previewState] (null
 * when none can be read). Reading runs off the main thread; a media that cannot be opened leaves
 * a duration of 0 and no preview.
 */
suspend fun loadMedia(context: Context, uri: Uri, durationState: MutableFloatState, previewState: MutableState<*>) {
    val (durationMs, frame) = withContext(Dispatchers.IO) {
        // The duration is read by the first commit's VideoDurationLoader, in the mode Callback2's kind 18 builds it.
        val duration = app.story.VideoDurationLoader(context, uri, 1).load()
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(context, uri)
            duration to retriever.getFrameAtTime(0L)
        } catch (e: RuntimeException) {
            duration to null
        } finally {
            runCatching { retriever.release() }
        }
    }
    durationState.floatValue = durationMs.toFloat()
    @Suppress("UNCHECKED_CAST")
    (previewState as MutableState<Any?>).value = frame
}
