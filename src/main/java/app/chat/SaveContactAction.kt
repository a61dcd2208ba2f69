/*
 * Runs either an edit or a new send, chosen by whether editingMessage holds a message. An edit
 * writes the trimmed edit text into the local list, caches it, clears the edit state and launches
 * EditMessageJob. A send turns the trimmed input into a new SavedMessageRow with a strictly
 * increasing timestamp, adds it locally and to pendingIds, and launches SaveMessageTask. Both
 * paths update local state before launching and do nothing when chatId is blank.
 */
package app.chat

import android.content.Context
import util.SelectorComparator
import com.google.firebase.firestore.FirebaseFirestore
import app.media.SoundPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.state2.c1_2
import app.state2.j1_2

class SaveContactAction(
    val editingMessage: c1_2<SavedMessageRow?>,
    val chatId: String,
    val context: Context,
    val scope: CoroutineScope,
    val editText: c1_2<String>,
    val isSaving: c1_2<Boolean>,
    val messages: c1_2<List<SavedMessageRow>>,
    val editDone: c1_2<Boolean>,
    val messagesCollection: cf.c_2,
    val firestore: FirebaseFirestore,
    val soundPlayer: SoundPlayer,
    val inputText: c1_2<String>,
    val sending: c1_2<Boolean>,
    val pendingState: c1_2<Boolean>,
    val lastTimestamp: j1_2,
    val pendingIds: c1_2<Set<String>>,
    val lastSentId: c1_2<String?>,
    val replyTarget: c1_2<String?>,
    val pendingMessage: c1_2<SavedOutgoingText?>,
) : Function0<Unit> {
    override fun invoke() {
        if (editingMessage.value != null) {
            val editing = editingMessage.value
            if (editing != null) {
                val msgId = editing.id
                val text = editText.value.trim()
                if (!chatId.isBlank()) {
                    // A second save is refused while one is in flight. Blank text is accepted only
                    // for a message with an attachment.
                    if (!isSaving.value && (editing.hasAttachment || !text.isBlank())) {
                        val now = System.currentTimeMillis()
                        val last = messages.value.lastOrNull()
                        // True when the edited message is the last row in messages; this flag is
                        // passed to EditMessageJob.
                        val isConsecutive = last?.id == msgId
                        val edited = editing.copy(text = text, editedAtMillis = now)
                        val updated = messages.value.map { if (it.id == msgId) edited else it }
                        // isSaving is set before launching, so a second invoke during the edit
                        // fails the check above. This code never clears isSaving itself.
                        isSaving.value = true
                        messages.value = updated
                        ImageUtils2.cacheMessages(context, chatId, updated)
                        ImageUtils2.setFlag(editDone, true)
                        editingMessage.value = null
                        editText.value = ""
                        scope.launch(
                            block = EditMessageJob(
                                messagesCollection, editing, text, now, isConsecutive, firestore, chatId, context,
                                messages, isSaving
                            )
                        )
                    }
                }
            }
        } else {
            val text = inputText.value.trim()
            if (!text.isBlank() && !chatId.isBlank()) {
                val duration = AnimatedMessageKt.isNameAvailable(context, text)
                inputText.value = ""
                ImageUtils2.setFlag(sending, true)
                pendingState.value = !duration
                soundPlayer.playSent()
                val currentTime = System.currentTimeMillis()
                // Keep timestamps strictly increasing
                val now = maxOf(currentTime, lastTimestamp.g() + 1L)
                // For example, with the clock at 5000 and lastTimestamp at 5000, now becomes 5001
                // and is stored back, so two sends in one millisecond still get ordered times.
                lastTimestamp.h(now)
                val doc: cf.j_2 = messagesCollection.m()
                val id: String = doc.f()
                val msg = SavedMessageRow(id = id, text = text, createdAtMillis = now)
                pendingIds.value = pendingIds.value + doc.f()
                // Any row already carrying this id is dropped first, so the new row is never
                // listed twice; the list is then re-sorted and cached.
                val list = messages.value.filter { it.id != doc.f() }
                val withNew = list + msg
                messages.value = withNew.sortedWith(SelectorComparator(SortKeySelector(25), 14))
                ImageUtils2.cacheMessages(context, chatId, messages.value)
                lastSentId.value = doc.f()
                replyTarget.value = null
                val pendingId: String = doc.f()
                pendingMessage.value = SavedOutgoingText(pendingId, text, now, duration)
                scope.launch(
                    block = SaveMessageTask(
                        doc, chatId, text, now, firestore, context, pendingIds, messages, lastSentId,
                        pendingMessage, replyTarget, inputText, sending
                    )
                )
            }
        }
    }
}
