/*
 * Reports a failed display-name save by clearing the saving flag and showing the exception's
 * message, or a fixed fallback text when the message is null. Both kind values take exactly the
 * same path.
 */
package app.chat

import androidx.compose.runtime.MutableState
import com.google.android.gms.tasks.OnFailureListener

class DisplayNameFailureListener(
    @JvmField val saving: MutableState<Boolean>,
    @JvmField val errorMessage: MutableState<String?>,
    @JvmField val kind: Int,
) : OnFailureListener {
    override fun onFailure(e: Exception) {
        when (kind) {
            0 -> {
                saving.value = false
                errorMessage.value = e.message ?: "Could not save display name."
                return
            }
            else -> {
                saving.value = false
                errorMessage.value = e.message ?: "Could not save display name."
                return
            }
        }
    }
}
