/*
 * Reads the media permissions, then queries on the IO dispatcher only the media kinds that are
 * both permitted and not yet loaded. The result is stored in outputState.
 */
package app.chat

import android.content.Context
import app.state2.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MediaListLoader(
    private val context: Context,
    private val imagesLoaded: Boolean,
    private val videosLoaded: Boolean,
    private val outputState: MutableState<List<Any?>>
) {
    suspend fun run() {
        val permissions = app.story.readMediaPermissionState(context)
        // For example, imagesLoaded = false with image permission and videosLoaded = true gives
        // true here and false below, so only images are queried.
        val shouldLoadImages = !imagesLoaded && permissions.images
        val shouldLoadVideos = !videosLoaded && permissions.videos
        
        val result = if (shouldLoadImages || shouldLoadVideos) {
            withContext(Dispatchers.IO) {
                app.story.MediaQueryLoader(shouldLoadImages, shouldLoadVideos, context).loadItems()
            }
        } else {
            // With nothing to query, the current output is kept.
            outputState.value
        }
        
        ChatUtils2.defaultItems
        // This runs after withContext returns, so the state is written on the caller's context
        // rather than on IO.
        outputState.value = result
    }
}
