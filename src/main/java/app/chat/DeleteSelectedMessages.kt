/*
 * Deletes a batch of picked saved-message rows one by one, then brings the shared list, selection
 * and preview state up to date. Each row loses its storage file if it has one, then its Firestore
 * document, and only after both succeed is it dropped from messagesFlow and the cache rewritten. A
 * failing row is skipped and the first error is shown as a toast once the loop ends. Whatever
 * happens, the finally block clears the deleting set and unselects the rows that were removed.
 */
package app.chat

import android.content.Context
import android.widget.Toast
import app.firestore.PhotoDocRef
import app.media.Uploader
import com.google.firebase.firestore.FirebaseFirestore
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.tasks.await
import app.state2.c1_2

class DeleteSelectedMessages(
  private val items: ArrayList<SavedMessageRow>,
  private val messagesRef: PhotoDocRef,
  private val context: Context,
  private val uid: String,
  private val messagesFlow: c1_2<List<SavedMessageRow>>,
  private val firestore: FirebaseFirestore,
  private val selectedFlow: c1_2<Set<String>>,
  private val deletingFlow: c1_2<Set<String>>
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
  /** The delete as BranchTask (case 5) launches it: the picked rows and the states of the Saved Messages list. */
  @Suppress("UNCHECKED_CAST")
  constructor(items: List<*>, messagesRef: app.firestore.CollectionReference, context: Context, uid: String, messagesFlow: c1_2<*>,
    firestore: FirebaseFirestore, selectedFlow: c1_2<*>, deletingFlow: c1_2<*>, completion: kotlin.coroutines.Continuation<*>?) :
    this(ArrayList(items as List<SavedMessageRow>), messagesRef as PhotoDocRef, context, uid, messagesFlow as c1_2<List<SavedMessageRow>>,
      firestore, selectedFlow as c1_2<Set<String>>, deletingFlow as c1_2<Set<String>>)

  /**
   * The scope is ignored, so both entry points run the same loop.
   */
  override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()

  suspend fun invoke() {
    val deleted = linkedSetOf<String>()
    var deleteError: Throwable? = null
    // Read once as the start time, so the wait below only applies until 520 ms after the batch
    // began; if the first file delete takes 200 ms, it waits 320 ms, and later rows usually wait
    // nothing.
    var durationMillis: Long = System.currentTimeMillis()

    try {
      val iterator = items.iterator()
      while (iterator.hasNext()) {
        val item = iterator.next()
        try {
          val fileKey = item.fileKey
          if (item.usesSavedMessagesStorage() && fileKey.isNotBlank()) {
            Uploader.deleteSavedMessagesFile(fileKey)
          }
          // Wait until at least 520 ms have passed since the deletion started
          val elapsedMs: Long = System.currentTimeMillis() - durationMillis
          val delayMs: Long = ((520L - elapsedMs).coerceAtLeast(0L))
          if (delayMs > 0) {
            delay(delayMs)
          }
          // A failure here or in the file delete leaves the row in the list and in the selection.
          messagesRef.document(item.id).delete().await()
          deleted.add(item.id)
          messagesFlow.value = messagesFlow.value.filterNot { it.id == item.id }
          ImageUtils2.cacheMessages(
            context,
            uid,
            messagesFlow.value
          )
        } catch (e: CancellationException) {
          // Rethrown so cancellation stops the loop instead of counting as a failure; finally
          // still runs.
          throw e
        } catch (e: Exception) {
          // Only the first failure is reported; the remaining items are still processed
          if (deleteError == null) {
            deleteError = e
          }
        }
      }

      if (deleted.isNotEmpty()) {
        val latest = messagesFlow.value.lastOrNull()
        // Kept in runCatching so a failed preview write cannot skip the toast.
        runCatching {
          // An empty list gives a null row and so an empty preview.
          val lastText = latest?.text?.takeIf { it.isNotBlank() }
            ?: latest?.fileName?.takeIf { it.isNotBlank() }
            ?: latest?.stickerEmoji?.takeIf { it.isNotBlank() }
            ?: ""
          ImageUtils2.updateLastMessagePreview(
            firestore,
            uid,
            lastText,
            System.currentTimeMillis()
          )
        }
      }
      deleteError?.let {
        Toast.makeText(
          context,
          it.message?.takeIf { message -> message.isNotBlank() }
            ?: "Could not delete all selected messages. Please try again.",
          Toast.LENGTH_LONG
        ).show()
      }
    } finally {
      // Only ids that were really deleted are unselected, so failed rows stay picked for a retry.
      selectedFlow.value = selectedFlow.value - deleted
      deletingFlow.value = emptySet()
    }

  }
}
