/*
 * Applies an edit to a saved message in Firestore and reconciles local state with the result. It
 * awaits an update of the message document, then on success and only when syncRemote is set
 * refreshes the thread's last-message preview. If the message update fails, it restores the
 * unedited row locally, rewrites the cache and shows a toast. Either way it clears editingState at
 * the end.
 */
package app.chat

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.firestore.CollectionReference
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.tasks.await

class EditMessageJob(
    private val repository: CollectionReference,
    private val original: SavedMessageRow,
    private val editedText: String,
    private val editedTime: Long,
    private val syncRemote: Boolean,
    private val firestore: FirebaseFirestore,
    private val chatDocId: String,
    private val context: Context,
    private val messagesState: MutableState<List<SavedMessageRow>>,
    private val editingState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    /** The launched form (SaveContactAction launches the job as the coroutine's block). */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke(): Unit {
        val key = original
        val messageId = key.id

        // Stores both the client edit time in milliseconds and a server-assigned timestamp.
        val updatePayload = mapOf(
            "text" to editedText,
            "editedAtMs" to editedTime,
            "editedAt" to FieldValue.serverTimestamp()
        )

        // runCatching covers the message update, so a failure there triggers the rollback.
        val result = runCatching {
            repository.document(messageId).update(updatePayload).await()
        }

        if (result.isSuccess && syncRemote) {
            // A failure here is swallowed and does not affect result, so it never causes a
            // rollback.
            runCatching {
                CacheRegistry.updateThreadLastMessage(
                    firestore,
                    chatDocId,
                    if (editedText.isBlank()) {
                        // Blank edited text falls back to the original preview. For example, an
                        // edit of "  " keeps key.previewText as the thread's last message.
                        key.previewText
                    } else {
                        editedText
                    },
                    editedTime
                )
            }
        }

        // Only a failure of the message document update gets here.
        if (result.isFailure) {
            val currentRows = messagesState.value

            // Roll the local copy back to the unedited row.
            val originalRows = currentRows.map { row ->
                if (row.id == messageId) {
                    original
                } else {
                    row
                }
            }

            messagesState.value = originalRows

            CacheRegistry.cacheRows(
                context,
                chatDocId,
                originalRows
            )

            Toast.makeText(
                context,
                "Could not edit saved message.",
                Toast.LENGTH_SHORT
            ).show()
        }

        // Runs after both success and rollback, ending edit mode whichever way the update went.
        editingState.value = false
    }
}
