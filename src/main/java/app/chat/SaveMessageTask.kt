/*
 * Saves one text message to Firestore and rolls back the optimistic UI state if the write fails.
 * run sends the fields through docRef.g and awaits the write, and it calls
 * ImageUtils2.onMessageSaved only on success. On any failure other than cancellation, it removes
 * the message from the shared states, re-caches the list, restores the draft text and shows a
 * toast.
 */
package app.chat

import android.content.Context
import android.widget.Toast
import com.google.firebase.firestore.FirebaseFirestore
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.tasks.await

class SaveMessageTask(
    private val docRef: cf.j_2,
    private val ownerUid: String,
    private val text: String,
    private val createdAtMs: Long,
    private val firestore: FirebaseFirestore,
    private val context: Context,
    private val pendingIds: x2.c1_2<Set<String>>,
    private val messages: x2.c1_2<List<SavedMessageRow>>,
    private val selectedId: x2.c1_2<String?>,
    private val editingDraft: x2.c1_2<SavedOutgoingText?>,
    private val editingState: x2.c1_2<String?>,
    private val draftText: x2.c1_2<String>,
    private val hasMessages: x2.c1_2<Boolean>
) : suspend (CoroutineScope) -> Unit {
    /** The launched form (SaveContactAction launches the task as the coroutine's block). */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // runCatching also catches cancellation, so the outcome is checked below instead of being
        // thrown.
        val err = runCatching {
            docRef.g(
                mapOf(
                    "ownerUid" to ownerUid,
                    "type" to "text",
                    "text" to text,
                    "createdAtMs" to createdAtMs,
                    "createdAt" to cf.t_2.b
                ),
                cf.m0.b
            ).await()
        }.exceptionOrNull()
        if (err == null) {
            // Any error here is discarded; the write has already succeeded, so the row stays.
            runCatching {
                ImageUtils2.onMessageSaved(
                    firestore = firestore,
                    ownerUid = ownerUid,
                    messageText = text,
                    createdAtMs = createdAtMs
                )
            }
        }
        // Cancellation is not a save failure, so the optimistic row is kept. Any other error
        // from the write removes the row; an error from onMessageSaved after the write keeps it.
        if (err != null && err !is CancellationException) {
            pendingIds.value = pendingIds.value - docRef.f()
            messages.value = messages.value.filterNot { it.id == docRef.f() }
            // The cache is written after the filter so the stored copy matches the shortened list.
            ImageUtils2.cacheMessages(context, ownerUid, messages.value)
            // Selection and edit state are cleared only when they point at the failed message.
            if (selectedId.value == docRef.f()) selectedId.value = null
            if (editingDraft.value?.messageId == docRef.f()) { editingDraft.value = null; editingState.value = null }
            // The unsaved text replaces whatever draftText held.
            draftText.value = text
            // hasMessages turns false only when the removal left the list empty.
            if (messages.value.isEmpty()) ImageUtils2.setFlag(hasMessages, false)
            Toast.makeText(context, "Could not save message.", Toast.LENGTH_SHORT).show()
        }
    }
}
