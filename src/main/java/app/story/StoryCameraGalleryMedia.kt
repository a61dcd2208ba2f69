/*
 * Value pairing a media uri with a video flag and modification seconds.
 */
package app.story

import android.net.Uri

data class StoryCameraGalleryMedia(
    val uri: Uri,
    val video: Boolean,
    val modifiedSeconds: Long,
)
