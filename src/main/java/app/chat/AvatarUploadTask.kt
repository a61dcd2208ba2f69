package app.chat

import android.content.Context
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import com.google.firebase.firestore.DocumentReference
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The profile photo upload that AvatarImageHandler launches: UploadCoroutine.uploadProfilePhoto's steps (the bytes go
 * to the uploader, then the user's document takes the photo's URL through FirestoreTransactionAction kind 1, three
 * photos a week counted under [userId] as that action's key; the weekly limit opens the limit dialog).
 */
@Suppress("UNCHECKED_CAST")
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
        UploadCoroutine.uploadProfilePhoto(
            bytes, document as cf.j_2, context, this.scope, progress as x2.h1_2, userId, avatarUrlState as x2.c1_2<String>,
            uidState as x2.c1_2<String>, uploading as x2.c1_2<Boolean>, saveSuccess as x2.c1_2<*>,
            saveError as x2.c1_2<String?>, progressVisible as x2.c1_2<*>,
        )
    }
}
