/*
 * Shows a long toast for a failed download or location action. The error's own message takes
 * priority over the built-in text.
 */
package app.download

import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope

class ErrorToastAction(
    private val context: Context,
    private val error: Throwable,
    private val variant: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Variant 1 picks the location text and any other value picks the download text; the
        // fallback is used only when error.message is null.
        val fallback = if (variant == 1) "Could not open the file location." else "File download failed."
        val toastMessage = error.message ?: fallback
        Toast.makeText(context, toastMessage, Toast.LENGTH_LONG).show()
    }
}
