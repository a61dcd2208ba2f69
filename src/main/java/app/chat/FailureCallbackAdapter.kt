/*
 * Adapts a Kotlin error callback to the Play services OnFailureListener; every kind value forwards
 * the exception unchanged to onError.
 */
package app.chat

import com.google.android.gms.tasks.OnFailureListener

class FailureCallbackAdapter(
    val kind: Int,
    val onError: (Exception) -> Unit,
) : OnFailureListener {
    override fun onFailure(e: Exception) {
        when (kind) {
            0 -> onError(e)
            else -> onError(e)
        }
    }
}
