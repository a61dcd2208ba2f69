/*
 * Two suspend helpers that publish their results into shared state rather than returning them. The
 * username check writes a local verdict into a MutableState and, when that verdict is Checking,
 * follows it with a debounced Firestore lookup that replaces it. The photo upload sends a content
 * Uri's bytes through MediaUploader, skips the write if the message id was cancelled meanwhile,
 * and then merges an admin image payload into the post document. Failures clear the view model's
 * per-message upload maps on the main thread.
 */
package app.signin

import app.chat.UsernameStatus
import android.content.Context
import android.net.Uri
import app.channel3.ChannelViewModel
import app.channel3.ProgressCallback
import app.channel3.SuccessListener
import app.channel3.putReplyFields
import app.channel3.toAdminPost
import app.chat.FailureHandler2
import app.emoji.Post
import app.imageloader.WorkTask
import app.media.MediaUploader
import app.state2.MutableState
import com.google.firebase.firestore.FirebaseFirestore
import app.firestore.SetOptions
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await

private suspend fun checkUsernameAvailability(
    currentUid: String,
    rawUsername: String,
    allowCurrent: Boolean,
    requestedUid: String,
    checkingJob: MutableState<Job?>,
    usernameStatus: MutableState<UsernameStatus>,
    firestore: FirebaseFirestore,
) {
    // The previous check's job handle is dropped first, so the new run owns the checking state.
    checkingJob.value = null
    usernameStatus.value = validateUsername(currentUid, rawUsername, allowCurrent)
    // The server is queried only when allowCurrent is true, the local check left the status at
    // Checking, and requestedUid is not blank; otherwise the local result stands.
    if (!allowCurrent || usernameStatus.value != UsernameStatus.Checking || requestedUid.isBlank()) return

    // Debounce before querying the server
    delay(330L)
    // Any failure of the fetch or the await ends as Idle rather than propagating.
    usernameStatus.value = runCatching {
        val snapshot = firestore.collection("usernames").document(currentUid).get().await()
        when {
            !snapshot.exists() -> UsernameStatus.Available
            // A document whose uid field equals requestedUid counts as Current, not Taken.
            snapshot.getString("uid") == requestedUid -> UsernameStatus.Current
            else -> UsernameStatus.Taken
        }
    }.getOrDefault(UsernameStatus.Idle)
}

private suspend fun uploadUserPhoto(
    viewModel: ChannelViewModel,
    context: Context,
    uri: Uri,
    messageId: String,
    pendingReplyTo: Post?,
    caption: String,
    silent: Boolean,
    onUploadFinished: (() -> Unit)?,
) {
    try {
        val sizeBytes = ChannelViewModel.querySizeBytes(context, uri)
        // Sizes of zero or less go to the catch below, like any other upload failure.
        if (sizeBytes <= 0L) throw IOException("Cannot read image size.")

        // Parameters are cut and non-image types fall back to JPEG; for example, "image/png; q=1"
        // becomes "image/png" with extension png, while "application/pdf" becomes "image/jpeg"
        // with extension jpg.
        val mimeType = context.contentResolver.getType(uri)?.substringBefore(';')
            ?.takeIf { it.startsWith("image/") }
            ?: "image/jpeg"
        val extension = when (mimeType) {
            "image/webp" -> "webp"
            "image/png" -> "png"
            "image/gif" -> "gif"
            else -> "jpg"
        }
        val rawName = ChannelViewModel.queryDisplayName(context, uri)
        // A name that already has a dot keeps it, so "cat.heic" stays as is and "cat" becomes
        // "cat.png".
        val fileName = if (rawName.contains('.')) rawName else "$rawName.$extension"

        val uploaded = MediaUploader.uploadChannelMedia(
            context = context,
            channelId = viewModel.channelId,
            uri = uri,
            fileName = fileName,
            mimeType = mimeType,
            sizeBytes = sizeBytes,
            onProgress = ProgressCallback(viewModel, messageId),
        )
        // A cancelled upload returns here without writing the post or invoking onUploadFinished.
        if (messageId in viewModel.cancelledUploadIds) return

        val mediaUrl = uploaded.url
        val existingPost = viewModel.postsState.value.firstOrNull { it.id == messageId }
        // An explicit pendingReplyTo wins over the reply already stored on the post.
        val effectiveReply = pendingReplyTo ?: existingPost?.toAdminPost()
        val timestamp = existingPost?.createdAt ?: System.currentTimeMillis()
        // Attachments expire 48 hours after creation; clamp to avoid overflow
        val attachmentTtlMs = 1_000L * 60L * 60L * 48L
        // The TTL is 172,800,000 ms, so a timestamp of 1,000 gives 172,801,000, while a zero or
        // negative timestamp stores 0.
        val expiresAt = when {
            timestamp <= 0L -> 0L
            timestamp > Long.MAX_VALUE - attachmentTtlMs -> Long.MAX_VALUE
            else -> timestamp + attachmentTtlMs
        }
        val imageHeight = existingPost?.imageAspectRatio
        val payload = mutableMapOf<String, Any?>().apply {
            put("text", caption.trim())
            put("imageUrl", mediaUrl)
            put("videoUrl", null)
            put("fileUrl", null)
            put("fileName", null)
            put("fileMimeType", null)
            put("fileSizeBytes", 0L)
            put("attachmentExpiresAtMs", expiresAt)
            put("views", 0L)
            put("createdAt", timestamp)
            put("authorRole", "admin")
            put("silent", silent)
            imageHeight?.let { put("imageAspectRatio", it.toDouble()) }
        }
        payload.putReplyFields(effectiveReply)
        val docRef = viewModel.postsCollection().document(messageId)
        // Merge leaves fields not in the payload untouched, and the listeners run after this
        // function has returned.
        docRef.set(payload, SetOptions.merge())
            .addOnSuccessListener(
                SuccessListener(15, WorkTask(viewModel, messageId, caption, mediaUrl, silent, onUploadFinished, 2))
            )
            .addOnFailureListener(FailureHandler2(viewModel, messageId, onUploadFinished, 3))
    } catch (error: Throwable) {
        // Cleanup and the error message are skipped for cancelled ids, but onUploadFinished still
        // runs in both cases.
        if (messageId !in viewModel.cancelledUploadIds) {
            val message = error.message?.takeIf { it.isNotBlank() }
                ?: "Photo upload failed. Check your connection and try again."
            withContext(Dispatchers.Main.immediate) {
                viewModel.uploadProgress -= messageId
                viewModel.uploadTotalBytes -= messageId
                viewModel.cancelledUploadIds -= messageId
                viewModel.uploadJobs -= messageId
                viewModel.error = message
            }
        }
        onUploadFinished?.invoke()
    }
}
