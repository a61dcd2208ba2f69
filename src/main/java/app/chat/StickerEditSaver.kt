/*
 * Replaces a saved photo sticker's file after an edit. It uploads the edited file, writes the new
 * file fields, text and expiry onto the existing Firestore document, then swaps the row into the
 * shared sticker list and stores that list. Any failure other than cancellation puts the previous
 * row back, drops its upload entry and shows a toast. savingState is cleared when the save
 * finishes, fails or is cancelled.
 */
package app.chat

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.media.UploadResult
import app.media.Uploader
import app.firestore.CollectionReference
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.tasks.await

class StickerEditSaver(
    private val context: Context,
    private val fileUri: Uri,
    private val uploadInfo: SavedFileDetails,
    private val baseSticker: SavedMessageRow,
    private val aspectRatio: Float,
    private val photoDoc: CollectionReference,
    private val oldSticker: SavedMessageRow,
    private val text: String,
    private val userId: String,
    private val stickersState: MutableState<List<SavedMessageRow>>,
    private val firestore: FirebaseFirestore,
    private val uploadsState: MutableState<Map<String, UploadResult>>,
    private val savingState: MutableState<Boolean>,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** Launched as a block (PhotoEditCallback kind 1): the save. */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = save()

    suspend fun save() {
        val targetId = oldSticker.id
        try {
            // If the upload throws, the document update and the list swap below never run, and the
            // catch only restores the row and clears its upload entry.
            val uploadedFile: UploadResult =
                Uploader.instance.uploadFile(
                    context.applicationContext, fileUri,
                    uploadInfo.displayName, uploadInfo.mimeType, uploadInfo.sizeBytes,
                    "/saved/upload", "", false, "", AnnotatedTextSaver(4)
                )

            val savedAtMs: Long = System.currentTimeMillis()
            // Expires two days after the edit, saturating at Long.MAX_VALUE
            val expiresAtMillis: Long = if (savedAtMs > 0)
                // Comparing against Long.MAX_VALUE minus the offset keeps the addition from
                // overflowing. For example, savedAtMs 1,000 gives 172,801,000, and a clock reading
                // at or below zero gives 0.
                if (savedAtMs > (Long.MAX_VALUE - 172_800_000L))
                    Long.MAX_VALUE
                else savedAtMs + 172_800_000L
            else 0L
            // The new row starts from baseSticker, not oldSticker, and takes the uploaded file's
            // fields, the local uri and an uploadProgress reset to 0.
            val newSticker: SavedMessageRow = baseSticker.copy(
                fileUrl = uploadedFile.url,
                localFileUri = fileUri.toString(),
                fileKey = uploadedFile.key,
                fileName = uploadedFile.fileName,
                mimeType = uploadedFile.mimeType,
                fileSizeBytes = uploadedFile.sizeBytes,
                imageAspectRatio = aspectRatio,
                uploadProgress = 0f,
                expiresAtMillis = expiresAtMillis
            )
            // await suspends until the write finishes. A failed write throws into the catch, so
            // the local list is swapped only after the write succeeds.
            photoDoc.document(oldSticker.id).update(
                mapOf(
                    "text" to text,
                    "fileUrl" to uploadedFile.url,
                    "fileKey" to uploadedFile.key,
                    "fileName" to uploadedFile.fileName,
                    "mimeType" to uploadedFile.mimeType,
                    "fileSizeBytes" to uploadedFile.sizeBytes,
                    "imageAspectRatio" to aspectRatio,
                    "expiresAtMs" to expiresAtMillis,
                    "editedAtMs" to savedAtMs,
                    "editedAt" to FieldValue.serverTimestamp()
                )
            ).await()
            // Every row with a matching id is replaced. If none matches, the list is unchanged but
            // is still stored and persisted.
            val updated: List<SavedMessageRow> = stickersState.value.map { if (it.id == oldSticker.id) newSticker else it }
            stickersState.value = updated
            ImageUtils2.saveStickers(context, userId, updated)
            // Text is saved only when the edited row is the last entry. An empty list gives null
            // and skips this, and blank text falls back to the uploaded file name.
            if (updated.lastOrNull()?.id == oldSticker.id) {
                ImageUtils2.saveStickerText(firestore, userId, if (text.isBlank()) uploadedFile.fileName else text, savedAtMs)
            }
            if (oldSticker.fileKey.isNotBlank() && oldSticker.fileKey != uploadedFile.key) {
                // A failed cleanup of the replaced file does not fail the edit
                runCatching {
                    Uploader.instance.deleteSavedMessagesFile(oldSticker.fileKey)
                }
            }
        } catch (err: Throwable) {
            // Cancellation clears the saving flag and rethrows, which skips the restore and the
            // final reset.
            if (err is CancellationException) { savingState.value = false; throw err }
            stickersState.value = stickersState.value.map { if (it.id == targetId) oldSticker else it }
            uploadsState.value = uploadsState.value - targetId
            ImageUtils2.saveStickers(context, userId, stickersState.value)
            Toast.makeText(context, err.message?.takeIf { it.isNotBlank() } ?: "Photo edit failed", Toast.LENGTH_SHORT).show()
        }
        savingState.value = false
    }
}
