/*
 * Removes one message from the upload flow. A queued item is dropped from the queue, the map, the
 * cache and the list. The running item has its job cancelled, its selection and flags cleared, and
 * the queue drained.
 */
package app.chat

import android.content.Context
import kotlinx.coroutines.Job

class RemoveMessageAction(
    val message: ChatMessage,
    val uploadQueue: ActionQueue,
    val uploadMap: j3.y_2<String, *>,
    val context: Context,
    val chatId: String,
    val selectedIdState: x2.c1_2<String?>,
    val messageListState: x2.c1_2<List<ChatMessage>>,
    val messageListWriter: x2.c1_2<List<ChatMessage>>,
    val jobState: x2.c1_2<Job?>,
    val selectedFlagState: x2.c1_2<Boolean?>,
    val flagState: x2.c1_2<Boolean>,
    val kind: Int
) : Function0<Unit> {

    override fun invoke() {
        val id = message
        // Both kind values run the same removal.
        when (kind) {
            0 -> removeOne(id, uploadQueue, uploadMap, context, chatId, selectedIdState, messageListState, messageListWriter, jobState, selectedFlagState, flagState)
            else -> removeOne(id, uploadQueue, uploadMap, context, chatId, selectedIdState, messageListState, messageListWriter, jobState, selectedFlagState, flagState)
        }
    }

    private fun removeOne(id: ChatMessage, uploadQueue: ActionQueue, uploadMap: j3.y_2<String, *>, context: Context, chatId: String, selectedIdState: x2.c1_2<String?>, messageListState: x2.c1_2<List<ChatMessage>>, messageListWriter: x2.c1_2<List<ChatMessage>>, jobState: x2.c1_2<Job?>, selectedFlagState: x2.c1_2<Boolean?>, flagState: x2.c1_2<Boolean>) {
        val lConverter = id.id
        val getSelectedId = selectedIdState.value
        if (getSelectedId != lConverter) {
            // Not the running item: drop it from the queue if it is still waiting there
            if (uploadQueue.removeByKey(lConverter)) {
                uploadMap.remove(lConverter)
                val listOfDocuments = messageListState.value.filter { it.id != lConverter }
                // The filtered list is cached before it is written to messageListWriter, and both
                // get the same list.
                ChatMessageUtils.cacheThreadMessages(context, chatId, listOfDocuments)
                messageListWriter.value = listOfDocuments
            }
        } else {
            // The running item: stop its job and move on to the next one
            selectedIdState.value = null
            // The job is cancelled before its reference is cleared. A null job skips the cancel.
            jobState.value?.cancel()
            jobState.value = null
            selectedFlagState.value = null
            flagState.value = false
            uploadMap.remove(lConverter)
            messageListWriter.value = messageListState.value.filter { it.id != lConverter }
            // drain is called last, after the selection, job, flags, map entry and list have all
            // been reset.
            uploadQueue.drain()
        }
    }
}
