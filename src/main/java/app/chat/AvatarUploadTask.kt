package app.chat

import android.content.Context
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import app.emoji.FirestoreTransactionAction
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.storage.FirebaseStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.tasks.await
import kotlin.coroutines.Continuation

/**
 * The profile photo upload that AvatarImageHandler launches: the bytes go to Storage under
 * profile_images/<uid>.jpg, then the user's document takes the photo's URL through
 * FirestoreTransactionAction kind 1 (three photos a week, counted under [userId] as that action's key).
 */
internal class AvatarUploadTask(
    private val bytes: ByteArray,
    private val document: DocumentReference,
    private val context: Context,
    private val scope: CoroutineScope,
    private val progress: MutableFloatState,
    private val userId: String,
    private val avatarUrlState: MutableState<Any?>,
    private val uidState: MutableState<Any?>,
    private val uploading: MutableState<Any?>,
    private val saveSuccess: MutableState<Any?>,
    private val saveError: MutableState<Any?>,
    private val progressVisible: MutableState<Any?>,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        progressVisible.value = true
        try {
            val ref = FirebaseStorage.getInstance().reference.child("profile_images/${document.id}.jpg")
            ref.putBytes(bytes).await()
            AppActions.setUploadProgress(progress, 1f)
            val url = ref.downloadUrl.await().toString()
            document.firestore.runTransaction(FirestoreTransactionAction(document, userId, url, 1)).await()
            avatarUrlState.value = url
            saveSuccess.value = true
        } catch (e: Exception) {
            saveError.value = e.message ?: "Upload failed"
        } finally {
            uploading.value = false
            progressVisible.value = false
        }
    }
}
