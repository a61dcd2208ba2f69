/*
 * A callback that takes an image URL and does no work itself. It posts a SendMessageRunnable to
 * handler, carrying the URL, every captured value and the handler itself. The send therefore runs
 * later on that handler's thread, and invoke returns before it starts.
 */
package app.chat

import android.content.Context
import android.os.Handler
import app.emoji.LinkPreview
import app.firestore.CollectionReference
import app.firestore.DocumentRef

internal class ImageUrlPoster(
    private val handler: Handler,
    private val onResult: () -> List<ChatMessage>,
    private val photo: ChatMessage,
    private val quality: Float,
    private val maxBytes: Long,
    private val path: String,
    private val timestamp: Long,
    private val client: LinkPreview?,
    private val storage: CollectionReference,
    private val uploadItem: ChatMessage,
    private val appContext: Context,
    private val userId: String,
    private val callback: (List<ChatMessage>) -> Unit,
    private val listener: DocumentRef,
    private val tag: String,
    private val label: String,
) : (String) -> Unit {
    override fun invoke(imageUrl: String) {
        handler.post(
            SendMessageRunnable(
                onResult,
                photo,
                imageUrl,
                quality,
                maxBytes,
                path,
                timestamp,
                client,
                storage,
                uploadItem,
                appContext,
                userId,
                callback,
                listener,
                tag,
                label,
                handler,
            ),
        )
    }
}
