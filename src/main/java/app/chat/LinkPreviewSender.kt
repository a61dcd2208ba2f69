/*
 * Fetches content for refState and merges it under the linkPreview field into the 메시지Repo document
 * whose id matches 루트Ref.
 */
package app.chat

import app.media.fetchContent
import app.media.toMap
import app.media.urlRegex
import app.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import app.firestore.SetOptions

class LinkPreviewSender(
    val 판별Key: Int,
    val refState: String,
    val 메시지Repo: CollectionReference,
    val 루트Ref: DocumentReference,
) {
    suspend fun 실행(): Any? {
        val regex = urlRegex
        val value = fetchContent(refState)
        val 후보Doc = 메시지Repo.document(루트Ref.id)
        // Merge options keep the document's other fields and replace only linkPreview.
        val mergeOptions = SetOptions.merge()
        후보Doc.set(mapOf("linkPreview" to toMap(value)), mergeOptions)
        return Unit
    }
}
