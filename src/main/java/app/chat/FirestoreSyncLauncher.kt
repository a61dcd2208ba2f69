/*
 * Wraps a message send as a no-argument callback. Invoking it launches a FirestoreSyncJob in
 * ChatScopeHolder.appScope, passing every captured value in constructor order.
 */
package app.chat

import android.content.Context
import androidx.compose.runtime.MutableState
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.launch
import bare.J3 as j3

class FirestoreSyncLauncher(
    val currentUserId: String,
    val senderName: String,
    val document: com.google.firebase.firestore.DocumentReference,
    val roomId: String,
    val trimmedInput: String,
    val replyTarget: ChatMessage?,
    val optimisticMessage: ChatMessage,
    val firestore: FirebaseFirestore,
    val newDocRef: com.google.firebase.firestore.DocumentReference,
    val auth: FirebaseAuth,
    val context: Context,
    val chatKey: String,
    val chatRef: app.firestore.CollectionReference,
    val roomName: String,
    val pendingMap: j3.y_2,
    val messagesState: MutableState<List<ChatMessage>>,
    val timestamp: Long,
    val authorId: String,
    val sentIds: j3.v_2,
    val chatGate: MutableState<Any?>,
    val sender: ActionQueue
) : () -> Unit {

    /**
     * invoke returns as soon as the job is launched. The returned Job is not kept, so each call
     * starts an independent job that nothing here can cancel or await.
     */
    override operator fun invoke() {
        // The job runs in ChatScopeHolder.appScope rather than a scope supplied by the caller, so
        // the caller's own scope has no hold over it.
        ChatScopeHolder.appScope.launch(
            block = FirestoreSyncJob(
                currentUserId, senderName, document, roomId, trimmedInput, replyTarget, optimisticMessage, firestore,
                newDocRef, auth, context, chatKey, chatRef, roomName, pendingMap, messagesState, timestamp,
                authorId, sentIds, chatGate, sender
            )
        )
    }
}
