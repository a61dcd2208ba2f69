/*
 * Immutable value holding one upload's document, file details, caption, start time, progress and
 * completion flag.
 */
package app.chat

import android.net.Uri

data class PersistentSavedUpload(
    val documentId: String,
    val fileName: String,
    val mimeType: String,
    val localUri: Uri?,
    val caption: String,
    val imageAspectRatio: Float?,
    val startedAtMillis: Long,
    val progress: Float,
    val completed: Boolean
)
