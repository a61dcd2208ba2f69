/*
 * Loads a thumbnail for a URI string and MIME type, returning null instead of throwing when
 * loading fails.
 */
package app.chat

import android.content.Context
import android.net.Uri
import app.media.VideoThumbnailCache

class UriLoader(private val context: Context, private val uriString: String, private val mimeType: String) {
    suspend fun load(): Any? = runCatching {
        VideoThumbnailCache.thumbnailFromUri(context.applicationContext, Uri.parse(uriString), mimeType)
    }.getOrNull()
}
