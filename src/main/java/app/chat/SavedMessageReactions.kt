package app.chat

import android.content.Context
import android.widget.Toast
import app.firestore.CollectionReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import state.MutableState

/**
 * The reaction picker's choice on a Saved Messages row (EmojiSelectionHandler): [uid]'s reaction
 * [emoji] is added to [row], or taken off when it is already there (a second tap), and the row's
 * "reactions" field in [messages] is rewritten as {emoji, byUid, createdAt} maps, the shape
 * MessageSyncListener reads back. That reader keeps two reactions, so a new one pushes out the
 * oldest. The snapshot listener then shows the change; a failed write shows the same toast as the
 * chat thread's reaction update. [pickerState] is not read or written here.
 */
@Suppress("UNUSED_PARAMETER")
fun ImageUtils2.selectEmoji(
    uid: String,
    context: Context,
    scope: CoroutineScope,
    pickerState: MutableState<Any?>,
    messages: CollectionReference,
    row: SavedMessageRow,
    emoji: String,
) {
    val clean = emoji.trim()
    if (uid.isBlank() || clean.isEmpty() || row.id.isBlank()) return
    val current = row.reactions.filterIsInstance<ChatReaction>()
    val had = current.any { it.byUid == uid && it.emoji == clean }
    val updated = if (had) current.filterNot { it.byUid == uid && it.emoji == clean }
    else (current + ChatReaction(clean, uid, System.currentTimeMillis())).takeLast(2)
    val fields = updated.map { mapOf("emoji" to it.emoji, "byUid" to it.byUid, "createdAt" to it.createdAt) }
    scope.launch {
        val result = runCatching { messages.document(row.id).update("reactions", fields).await() }
        if (result.isFailure) {
            withContext(Dispatchers.Main) {
                Toast.makeText(context, "Could not update reaction.", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
