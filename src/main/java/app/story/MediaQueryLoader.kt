/*
 * Collects recent device images and videos from MediaStore for an attachment picker. loadItems
 * queries each enabled collection, newest first, then merges and sorts the results. Each query
 * converts any failure into an empty list. clearIfEmpty updates a boolean state from the same
 * flags and the loaded list.
 */
package app.story

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import app.chat.AttachmentMediaItem
import app.chat.KeyComparator
import app.state2.MutableState

internal class MediaQueryLoader(
    private val includeImages: Boolean,
    private val includeVideos: Boolean,
    private val context: Context
) {
    companion object {
        // Reads the newest rows of a media collection; any failure yields an empty list.
        fun queryRecentMedia(
            context: Context,
            collectionUri: Uri,
            isVideo: Boolean,
            maxCount: Int
        ): List<AttachmentMediaItem> {
            // A zero or negative limit returns empty without touching the content resolver.
            if (maxCount <= 0) return emptyList()
            val projection = arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATE_ADDED)
            // runCatching covers the whole query, so a missing column or a resolver exception
            // yields null and then an empty list, discarding rows already read.
            return runCatching {
                // The return inside use leaves queryRecentMedia itself, because use is inline.
                context.contentResolver
                    .query(collectionUri, projection, null, null, "${MediaStore.MediaColumns.DATE_ADDED} DESC")
                    .use { cursor ->
                        if (cursor == null) return emptyList()
                        val idColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)
                        val dateAddedColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_ADDED)
                        val out = mutableListOf<AttachmentMediaItem>()
                        // moveToNext runs before the size check, so with maxCount 240 the cursor
                        // stops after the 240th item kept.
                        while (cursor.moveToNext() && out.size < maxCount) {
                            val id = cursor.getLong(idColumn)
                            // Each item's uri is the collection uri with the row id appended, so
                            // id 42 gives that collection's uri ending in /42.
                            val uri = ContentUris.withAppendedId(collectionUri, id)
                            val dateAddedSeconds = cursor.getLong(dateAddedColumn)
                            out.add(
                                AttachmentMediaItem(
                                    uri = uri,
                                    isVideo = isVideo,
                                    dateAddedSeconds = dateAddedSeconds
                                )
                            )
                        }
                        out
                    }
            }.getOrNull().orEmpty()
        }
    }

    suspend fun clearIfEmpty(items: List<AttachmentMediaItem>, 
                             state: MutableState<Boolean>) {
        // The state becomes false when either media type is excluded or the list is empty; with
        // both types included and at least one item, it is left unchanged.
        if (!includeImages || !includeVideos || items.isEmpty()) {
            state.value = false
        }
    }

    suspend fun loadItems(): List<AttachmentMediaItem> {
        if (!includeImages && !includeVideos) return emptyList()
        val combined = mutableListOf<AttachmentMediaItem>()
        if (includeImages) {
            // Images are capped at 240 rows while videos use Int.MAX_VALUE, so only the image
            // query is limited.
            combined.addAll(queryRecentMedia(this.context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, isVideo = false, maxCount = 240))
        }
        if (includeVideos) {
            combined.addAll(queryRecentMedia(this.context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, isVideo = true, maxCount = Int.MAX_VALUE))
        }
        // Before sorting, the list holds all images and then all videos; the final order comes
        // from KeyComparator(9).
        return combined.sortedWith(KeyComparator(9))
    }
}
