package app.chat

import android.net.Uri

// In-memory thumbnail cache; a recycled bitmap counts as a miss.
object BitmapCache {
    val cache = BitmapMemoryCache(16)

    /**
     * Keyed by uri.toString(); a recycled bitmap returns null.
     */
    fun getCachedBitmap(uri: Uri): CachedThumbnail? =
        (cache[uri.toString()] as CachedThumbnail?)?.takeIf { !it.bitmap.isRecycled }
}
