/*
 * Saves a contact from form values, uploading a newly picked photo first when one is set, then
 * updates Compose state and shows a toast. run uses inFlightState as a guard so that overlapping
 * calls return at once. saveContact chooses the avatar URL from the photo states, and uploadPhoto
 * reads the image bytes on the IO dispatcher before sending them through MediaUploader.
 */
package app.chat

import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.common.FocusHandleImpl
import app.emoji.ContactRepository
import app.emoji.SavedQuatetixContact as SavedContact
import app.media.MediaUploader
import app.story.MediaLoader
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveContactCoroutine(
    val inFlightState: MutableState<Boolean>,
    val context: android.content.Context,
    val name: String,
    val phone: String,
    val email: String,
    val jobTitle: String,
    val notes: String,
    val permissionState: MutableState<Boolean>,
    val photoUriState: MutableState<Uri?>,
    val resultState: MutableState<SavedContact?>,
    val onSaved: app.common.ActionCallback?,
    val prefs: q3.l,
    val dismissState: MutableState<Boolean>
) {
    suspend fun run() {
        // A repeated tap while a save is running returns here without touching any state.
        if (inFlightState.value) return
        inFlightState.value = true
        // runCatching also captures CancellationException, so it is rethrown below after the flag
        // is cleared rather than being swallowed.
        val result = runCatching { saveContact() }
        val saved = result.getOrNull()
        if (saved != null) {
            resultState.value = saved
            // Clearing the picked photo and permissionState means a later save reuses
            // resultState's avatar URL instead of uploading again.
            photoUriState.value = null
            permissionState.value = false
            onSaved?.let { (it as app.common.ActionCallbackImpl).a() }
            (prefs as FocusHandleImpl).b(true)
            dismissState.value = false
            Toast.makeText(context, "${saved.displayName} is now in your contacts.", Toast.LENGTH_SHORT).show()
        }
        result.exceptionOrNull()?.let {
            if (it is CancellationException) {
                inFlightState.value = false
                throw it
            }
            Toast.makeText(context, "Could not save contact. Try again.", Toast.LENGTH_SHORT).show()
        }
        inFlightState.value = false
    }

    private suspend fun saveContact(): SavedContact {
        val customAvatarUrl = when {
            // If permissionState is true, the avatar is dropped (null). If no photo is picked, the
            // last saved contact's avatar is kept. Otherwise the picked photo is uploaded.
            permissionState.value -> null
            photoUriState.value == null -> resultState.value?.customAvatarUrl
            else -> uploadPhoto(requireNotNull(photoUriState.value))
        }
        return ContactRepository.saveContact(name, phone, email, jobTitle, notes, customAvatarUrl)
    }

    private suspend fun uploadPhoto(uri: Uri): String {
        val bytes = withContext(Dispatchers.IO) { MediaLoader(context, uri).invoke() }
        // An unknown type falls back to image/jpeg, and any type other than png, webp or gif gets
        // a jpg extension. For example, image/heic uploads as .jpg but keeps type image/heic.
        val mimeType = context.contentResolver.getType(uri) ?: "image/jpeg"
        val extension = when (mimeType.lowercase()) {
            "image/png" -> "png"
            "image/webp" -> "webp"
            "image/gif" -> "gif"
            else -> "jpg"
        }
        // The file name is contact_<name>_<millis>.<ext>. The progress lambda ignores both of its
        // arguments.
        return MediaUploader.uploadProfilePhoto(bytes, "contact_${name}_${System.currentTimeMillis()}.$extension", mimeType) { _, _ -> }.url
    }
}
