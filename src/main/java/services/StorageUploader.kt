package services

import com.google.firebase.storage.FirebaseStorage
import kotlinx.coroutines.tasks.await

/** A file put in storage: its download URL. */
data class UploadedFile(val url: String)

/**
 * Uploads to Firebase Storage under channels/{channelId}/{fileName} (as the channel view model stores channel files)
 * and hands back the download URL; [progress] gets 0 at the start and 1 once the bytes are stored.
 */
object StorageUploader {
    @Suppress("UNUSED_PARAMETER")
    suspend fun upload(channelId: String, bytes: ByteArray, fileName: String, mimeType: String, progress: (Float) -> Unit): UploadedFile {
        val ref = FirebaseStorage.getInstance().reference.child("channels/$channelId/$fileName")
        progress(0f)
        ref.putBytes(bytes).await()
        progress(1f)
        return UploadedFile(ref.downloadUrl.await().toString())
    }
}
