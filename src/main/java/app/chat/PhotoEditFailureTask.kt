/*
 * Rolls back a failed photo edit by putting original back in place of the item with the same id,
 * caching the list under key, passing it to onResult and showing a toast.
 */
package app.chat

import android.content.Context
import android.widget.Toast

class PhotoEditFailureTask(
    val itemsProvider: () -> List<ChatMessage>,
    val context: Context,
    val original: ChatMessage,
    val key: String,
    val onResult: (List<ChatMessage>) -> Unit,
    val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // Both mode branches do the same work; if no id matches, the unchanged list is
                // still cached and reported.
                val next = itemsProvider().map { if (it.id == original.id) original else it }
                ChatMessageUtils.cacheThreadMessages(context, key, next)
                onResult(next)
                // 0 is Toast.LENGTH_SHORT.
                Toast.makeText(context, "Photo edit failed", 0).show()
            }
            else -> {
                val next = itemsProvider().map { if (it.id == original.id) original else it }
                ChatMessageUtils.cacheThreadMessages(context, key, next)
                onResult(next)
                Toast.makeText(context, "Photo edit failed", 0).show()
            }
        }
    }
}
