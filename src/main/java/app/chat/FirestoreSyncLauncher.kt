package app.chat

import android.content.Context
import androidx.compose.runtime.MutableState
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.launch
import bare.J3 as j3

class FirestoreSyncLauncher(
    val userId: String,
    val threadKey: String,
    val senderRef: cf.j_2,
    val receiverId: String,
    val messageText: String,
    val localThread: ChatThread,
    val remoteThread: ChatThread,
    val firestore: FirebaseFirestore,
    val participantRef: cf.j_2,
    val auth: FirebaseAuth,
    val context: Context,
    val attachmentId: String,
    val sendState: cf.c_2,
    val extraText: String,
    val clock: j3.y_2,
    val resultState: MutableState<*>,
    val timestamp: Long,
    val tag: String,
    val callback: j3.v_2,
    val statusState: MutableState<*>,
    val scopeHolder: ChatSendQueue
) : () -> Unit {

    /**
     * Each call starts a new job in ChatScopeHolder.appScope, not in a scope supplied by the
     * caller. Calling twice syncs twice. The returned Job is not kept, so nothing here can cancel
     * it.
     */
    override operator fun invoke() {
        ChatScopeHolder.appScope.launch(
            block = FirestoreSyncJob(
                userId, threadKey, senderRef, receiverId, messageText, localThread, remoteThread, firestore,
                participantRef, auth, context, attachmentId, sendState, extraText, clock, resultState, timestamp,
                tag, callback, statusState, scopeHolder
            )
        )
    }
}
