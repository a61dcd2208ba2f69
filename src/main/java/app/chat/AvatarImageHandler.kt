/*
 * Starts an avatar upload when called with image bytes. A non-positive uploadLimit resets the
 * upload state through AppActions. Otherwise it resolves the current user's document and primes
 * the uploading, progress and error holders. It then launches an AvatarUploadTask in scope with
 * the bytes, document, context, userId and every state holder, so the task and the caller share
 * those holders.
 */
package app.chat

import android.content.Context
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import bare.X2 as x2

class AvatarImageHandler(
    @JvmField val uploadLimit: Long,
    @JvmField val scope: CoroutineScope,
    @JvmField val avatarUploading: x2.c1_2,
    @JvmField val avatarUploadProgress: x2.h1_2,
    @JvmField val avatarSaveSuccess: x2.c1_2,
    @JvmField val avatarSaveError: x2.c1_2,
    @JvmField val avatarUploadProgressVisible: x2.c1_2,
    @JvmField val auth: FirebaseAuth,
    @JvmField val firestore: FirebaseFirestore,
    @JvmField val uidState: x2.c1_2,
    @JvmField val context: Context,
    @JvmField val userId: String,
    @JvmField val avatarUrlState: x2.c1_2,
) : Function1<ByteArray, Unit> {
    override fun invoke(bytes: ByteArray) {
        // A non-positive limit resets the upload state instead of uploading.
        if (uploadLimit <= 0L) {
            AppActions.resetAvatarUpload(
                avatarUploading, avatarSaveSuccess, avatarSaveError, avatarUploadProgressVisible, avatarUploadProgress
            )
            return
        }
        // A null document returns before avatarUploading, avatarUploadProgress or avatarSaveError
        // are set here.
        val document = AppActions.currentUserDocument(auth, firestore, avatarSaveError, uidState) ?: return
        avatarUploading.value = true
        AppActions.setUploadProgress(avatarUploadProgress, 0.0f)
        avatarSaveError.value = null
        // invoke returns right after launch; nothing here waits for or handles the upload's
        // outcome.
        scope.launch(
            block = AvatarUploadTask(
                bytes, document, context, scope, avatarUploadProgress, userId, avatarUrlState, uidState,
                avatarUploading, avatarSaveSuccess, avatarSaveError, avatarUploadProgressVisible, null
            ) as suspend CoroutineScope.() -> Unit
        )
    }
}
