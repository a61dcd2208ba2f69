/*
 * Deletes a chat's messages page by page, removing each message's stored decrypted copy before
 * deleting that page in one write batch, then writes a reset state to the chat document. Both
 * loading flags are always cleared; success runs local cleanup and onDeleted, while failure shows
 * a toast.
 */
package app.chat

import android.content.Context
import android.widget.Toast
import app.backup.E2eeSessionManager as ChatKeyStore
import app.firestore.c_2
import app.firestore.j_2
import app.firestore.m0
import app.firestore.t_2
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.tasks.await

internal suspend fun deleteChatCoroutine(appContext: Context,uid: String,chatId: String,preferredGroupName: String,onDeleted: () -> Unit,messagesRef: c_2,db: FirebaseFirestore,partner: String,chatRef: j_2,aKey: String,bKey: String,unreadKey: String,isDeleting: androidx.compose.runtime.MutableState<Boolean>,chatDeleteLoading: androidx.compose.runtime.MutableState<Boolean>) {
  val ok = runCatching {
    // Delete the messages in batches of 400 until none are left.
    while (true) {
      val batch = messagesRef.e(400.toLong()).d(1).await()
      if (batch.isEmpty) break

      batch.c().forEach { doc ->
        ChatKeyStore.removeDecrypted(appContext, uid, chatId, doc.h())
      }

      val writeBatch = db.a()
      batch.c().forEach { doc ->
        writeBatch.b(doc.j())
      }
      writeBatch.a().await()

      // A short page means nothing remains: a page of 250 stops here, while exactly 400 loops once
      // more and exits at the empty check.
      if (batch.size() < 400) break
    }

    // Sorting makes participantA and participantB independent of who deletes: uid "b" with partner
    // "a" gives participantA = "a".
    val participants = listOf(uid, partner).sorted()
    val now = t_2.b

    chatRef.g(
      mapOf(
        "participants" to participants,
        "participantA" to participants[0],
        "participantB" to participants[1],
        "deletedForBothAt" to now,
        "deletedByUid" to uid,
        "lastMessage" to "",
        "lastMessageFromUid" to "",
        "lastMessageToUid" to "",
        "updatedAt" to now,
        aKey to false,
        bKey to 0,
        unreadKey to 0,
      ),
      m0.c,
    ).await()
  }

  isDeleting.value = false
  chatDeleteLoading.value = false

  ok.onSuccess {
    // A failure while removing the session is ignored, so the preview, thread clear and callback
    // still run.
    runCatching { ChatKeyStore.removeSession(appContext, uid, partner) }

    ChatKeyStore.savePreview(appContext, uid, chatId)

    ChatMessageUtils.clearChatThread(appContext, uid, preferredGroupName)

    onDeleted()
  }.onFailure {
    Toast.makeText(appContext,"Could not delete chat",Toast.LENGTH_SHORT).show()
  }
}
