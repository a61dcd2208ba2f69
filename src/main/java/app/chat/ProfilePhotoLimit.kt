package app.chat

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState

/**
 * The weekly profile photo limit (three a week, FirestoreTransactionAction kind 1) stopped an upload
 * (UploadCoroutine.uploadProfilePhoto): the upload ends with an empty bar and no error text, and the limit dialog
 * opens ([limitDialog]) with the limit's message ([limitInfo]).
 */
@Suppress("UNCHECKED_CAST")
fun showPhotoLimitReached(
    uploading: MutableState<Boolean>,
    limitDialog: MutableState<*>,
    errorMessage: MutableState<String?>,
    limitInfo: MutableState<*>,
    progress: MutableFloatState,
) {
    uploading.value = false
    progress.floatValue = 0f
    errorMessage.value = null
    (limitInfo as MutableState<Any?>).value = "Profile photo limit reached for this week."
    (limitDialog as MutableState<Any?>).value = true
}
