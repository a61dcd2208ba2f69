package app.chat

import app.firestore.CollectionReference
import app.firestore.SetOptions
import app.media.fetch as fetchLinkPreview
import app.media.toMap as toFirestoreMap
import kotlinx.coroutines.CoroutineScope

class LinkPreviewTask(
    private val url: String,
    private val database: CollectionReference,
    private val request: ChatMessage,
    private val index: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // A page that gives no preview leaves the message as it is.
        val previewData = fetchLinkPreview(url) ?: return
        // Store the link preview on the message's document
        val task = database.document(request.id).set(
            mapOf("linkPreview" to toFirestoreMap(previewData)),
            SetOptions.merge()
        )
        // Only index 0 and 2 get a completion listener, mapped to 0 and 1. Any other index saves
        // without one.
        when (index) {
            0 -> task.addOnCompleteListener(PreviewSaveListener(request, 0))
            2 -> task.addOnCompleteListener(PreviewSaveListener(request, 1))
        }
    }
}
