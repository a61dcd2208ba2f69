/*
 * Applies one of several selection resets to four shared state holders, with the behaviour chosen
 * by the mode given at construction. Modes 0 to 2 and 4 to 6 treat the argument as an image Uri:
 * they clear the first two holders to null, set the caption holder to an empty string and store
 * the Uri in the forward holder. Mode 3 instead loads a PaymentInput's id and amount template. The
 * fallback writes a Uri string and two Booleans, so readers of these Any? holders see different
 * types depending on which mode last ran.
 */
package app.chat

import android.net.Uri

class ImageSelectionReset(
    val selectedImageContentDescriptionState: x2.c1_2<Any?>,
    val deleteImageAfterTextureState: x2.c1_2<Any?>,
    val imageCaptionState: x2.c1_2<Any?>,
    val forwardMessageState: x2.c1_2<Any?>,
    val mode: Int
) : (Any?) -> Unit {
    // The mode selects which picker or chooser callback this instance serves.
    override fun invoke(p1: Any?) {
        val empty = ""
        when (mode) {
            // Modes 0, 1 and 2 share one body and accept a null argument, which ends up in
            // forwardMessageState after the other holders are reset.
            0 -> {
                val imageUri = p1 as Uri?
                selectedImageContentDescriptionState.value = null
                deleteImageAfterTextureState.value = null
                imageCaptionState.value = ""
                forwardMessageState.value = imageUri
            }
            1 -> {
                val imageUri = p1 as Uri?
                selectedImageContentDescriptionState.value = null
                deleteImageAfterTextureState.value = null
                imageCaptionState.value = ""
                forwardMessageState.value = imageUri
            }
            2 -> {
                val imageUri = p1 as Uri?
                selectedImageContentDescriptionState.value = null
                deleteImageAfterTextureState.value = null
                imageCaptionState.value = ""
                forwardMessageState.value = imageUri
            }
            // Mode 3 expects the deposit form's purpose (PaymentInput). The amount text is its amount
            // rule resolved for empty text, or an empty string when templateFor returns null.
            3 -> {
                // A null or non-PaymentInput argument throws here. The id goes into the first
                // holder, the second holder becomes an empty string and the forward holder is
                // cleared.
                val purpose = p1 as PaymentInput
                selectedImageContentDescriptionState.value = purpose.id
                deleteImageAfterTextureState.value = ""
                val template = PurposeTemplates.templateFor(purpose.id)
                val templateText = if (template != null) {
                    template.resolveAmount("").toString()
                } else {
                    null
                }
                imageCaptionState.value = templateText ?: empty
                forwardMessageState.value = null
            }
            4 -> {
                // Modes 4 and 6 ignore a null Uri entirely and leave all four holders unchanged.
                val imageUri = p1 as Uri?
                if (imageUri != null) {
                    selectedImageContentDescriptionState.value = null
                    deleteImageAfterTextureState.value = null
                    imageCaptionState.value = ""
                    forwardMessageState.value = imageUri
                }
            }
            5 -> {
                // The non-null cast makes mode 5 throw on a null argument instead of storing it.
                val imageUri = p1 as Uri
                selectedImageContentDescriptionState.value = null
                deleteImageAfterTextureState.value = null
                imageCaptionState.value = ""
                forwardMessageState.value = imageUri
            }
            6 -> {
                val imageUri = p1 as Uri?
                if (imageUri != null) {
                    selectedImageContentDescriptionState.value = null
                    deleteImageAfterTextureState.value = null
                    imageCaptionState.value = ""
                    forwardMessageState.value = imageUri
                }
            }
            else -> {
                // Any mode outside 0 to 6 lands here. A null Uri leaves the first holder unchanged
                // but still sets the second to false, the caption to false and the forward holder
                // to null; a non-null Uri also stores its string form in the first holder.
                val imageUri = p1 as Uri?
                if (imageUri != null) {
                    val uriText = imageUri.toString()
                    selectedImageContentDescriptionState.value = uriText
                }
                val hasImage = imageUri != null
                deleteImageAfterTextureState.value = hasImage
                imageCaptionState.value = false
                forwardMessageState.value = null
            }
        }
    }
}
