/*
 * Shows a toast when a Play services task fails, with the text chosen by kind. Kinds 0 and 1 show
 * the exception's localized message, or a fixed fallback when it is null, with Toast.LENGTH_LONG.
 * Any other kind shows a fixed call-removal message with Toast.LENGTH_SHORT.
 */
package app.chat

import android.content.Context
import android.widget.Toast
import com.google.android.gms.tasks.OnFailureListener

class ToastFailureListener(
    val context: Context,
    val kind: Int,
) : OnFailureListener {
    override fun onFailure(it: Exception) {
        val msg =
            when (
                this.kind
            ) {

                0 -> {
                    Toast.makeText(
                        this.context,
                        it.localizedMessage ?: "Instant pay failed",
                        1,
                    ).show()

                    // Returning here skips the shared short toast at the end.
                    return
                }

                1 -> {
                    Toast.makeText(
                        this.context,
                        it.localizedMessage ?: "Couldn't update block status",
                        1,
                    ).show()

                    return
                }

                else -> "Could not remove this call. Try again."
            }

        Toast.makeText(
            this.context,
            msg,
            0,
        ).show()
    }
}
