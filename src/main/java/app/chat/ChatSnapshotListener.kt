/*
 * Callback that turns each query result into HomeChatThread values and publishes them to
 * chatsState. On success it first updates the loading, ready and cache flags, then maps every
 * document, then starts follow-up loads: last-message bodies for threads without one and user
 * documents for users not yet in usersState. An error only sets loadingState to true, and a null
 * result does nothing.
 */
package app.chat

import android.content.Context
import com.google.firebase.firestore.FirebaseFirestore

import kotlinx.coroutines.CoroutineScope
import app.emoji.SettingsStore
import bare.J3 as j3

class ChatSnapshotListener(
    val uid: String,
    val isAdmin: Boolean,
    val loadingState: x2.c1_2<Any?>,
    val joinedState: x2.c1_2<Any?>,
    val readyState: x2.c1_2<Any?>,
    val fromCacheState: x2.c1_2<Any?>,
    val context: Context,
    val chatsState: x2.c1_2<Any?>,
    val repository: j3.y_2,
    val firestore: FirebaseFirestore,
    val selectedState: x2.c1_2<Any?>,
    val chatState: x2.c1_2<Any?>,
    val usersState: x2.c1_2<Any?>,
    val scope: CoroutineScope
) : cf.l<Any?> {
    override fun a(value: Any?, error: cf.x_2?) {
        val snapshot = value as cf.i0_2?
        if (error != null) {
            // The error path returns before any other state is touched, so readiness and the chat
            // list keep their earlier values.
            loadingState.value = true
            return
        }
        if (snapshot == null) return
        val fromCache = snapshot.f.b
        // Only a result whose fromCache flag is false sets joinedState and adds a key such as
        // user:abc or admin:abc to UserListStore.syncedKeys.
        if (!fromCache) {
            joinedState.value = true
            UserListStore.syncedKeys.add((if (isAdmin) "admin" else "user") + ":" + uid)
        }
        readyState.value = true
        fromCacheState.value = fromCache
        loadingState.value = false
        // Each document becomes one HomeChatThread; without a userUid field the user id falls back
        // to the value also used as chatId.
        val threads = snapshot.c().map { document ->
            val userUid = document.k("userUid") ?: document.h()
            val updatedAt = toMillis(document.c("updatedAt"))
            val adminLastReadAt = toMillis(document.c("adminLastReadAt"))
            val lastReadAt = SettingsStore.getChatLastReadAt(context, uid, document.h())
            // The later of the document's adminLastReadAt and the locally stored read time counts,
            // so 1000 and 1500 give 1500; the last argument is true only when the document's value
            // is not older.
            val effectiveAdminReadAt = maxOf(adminLastReadAt, lastReadAt)
            HomeChatThread(
                chatId = document.h(),
                userUid = userUid,
                updatedAt = updatedAt,
                lastMessage = document.k("lastMessage").orEmpty(),
                lastMessageFromUid = document.k("lastMessageFromUid"),
                lastMessageToUid = document.k("lastMessageToUid"),
                displayName = document.k("displayName").orEmpty(),
                username = document.k("username").orEmpty(),
                profileImageUrl = document.k("profileImageUrl"),
                unreadCount = computeUnreadCount(
                    document.c("adminUnreadCount"),
                    document.k("lastMessageFromUid"),
                    uid,
                    updatedAt,
                    effectiveAdminReadAt,
                    adminLastReadAt >= lastReadAt
                )
            )
        }
        chatsState.value = threads
        // Threads without a stored last message get it fetched separately.
        val missingBodies = threads
            .filter { it.lastMessage.isBlank() }
            .take(12)
        // At most 12 threads per result get a separate last-message load.
        for (item in missingBodies) {
            loadLastMessage(repository, firestore, isAdmin, uid, chatsState, selectedState, context, chatState, item)
        }
        for (item in threads.take(80)) {
            // Only the first 80 threads are checked, and usersState changes only when a request
            // succeeds, so two threads with the same missing userUid both start a request.
            if (!(usersState.value as Map<*, *>).containsKey(item.userUid)) {
                firestore.b("users")
                    .n(item.userUid)
                    .e(1)
                    .addOnSuccessListener(StateActionHandler2(item, scope, firestore, usersState, chatsState, context))
            }
        }
    }
}
