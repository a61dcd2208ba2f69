/*
 * Receives Firestore snapshots and applies them according to mode, which each constructor fixes.
 * Modes 0 and 1 write a profile photo URL to state and persist it through SettingsStore. Mode 2
 * records the hideEmail flag in AppActions.hideEmailByUid and SettingsStore. Mode 3 turns a query
 * into ChatInfo threads, publishes them and their display names, and starts user lookups for
 * threads still lacking a name. The context and key fields hold different types per mode.
 */
package app.chat

import android.content.Context
import androidx.compose.runtime.MutableState
import app.story.ContinuationLambda
import app.emoji.SettingsStore
import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import app.firestore.QuerySnapshot

/**
 * Firestore snapshot listener.
 * mode: 0 and 1 profile image URL, 2 hideEmail flag, 3 chat thread list.
 */
class UserDataCallback : EventListener<Any> {

    /**
     * onEvent casts context and key by mode: a Context and a String in modes 0 to 2, but the names
     * state and the Firestore instance in mode 3.
     */
    val mode: Int
    val context: Any?
    val key: Any?
    val state: MutableState<Any?>

    constructor(context: Context, key: String, state: MutableState<Any?>, mode: Int) {
        this.mode = mode
        this.context = context
        this.key = key
        this.state = state
    }

    constructor(key: String, context: Context, state: MutableState<Any?>) {
        mode = 2
        this.key = key
        this.context = context
        this.state = state
    }

    constructor(state: MutableState<Any?>, namesState: MutableState<Any?>, firestore: FirebaseFirestore) {
        mode = 3
        this.state = state
        this.context = namesState
        this.key = firestore
    }

    /**
     * An error keeps what is shown. A null value clears the photo in modes 0 and 1, while mode
     * 3 returns early and keeps the previous list.
     */
    override fun onEvent(value: Any?, error: FirebaseFirestoreException?) {
        if (error != null) return
        when (mode) {
            0 -> {
                val context = context as Context
                val chatId = key as String
                val snapshot: DocumentSnapshot? = value as DocumentSnapshot?
                val photoUrl = if (snapshot == null) {
                    null
                } else {
                    // Falls back to profilePhotoUrl when profileImageUrl is absent.
                    snapshot.getString("profileImageUrl") ?: snapshot.getString("profilePhotoUrl")
                }
                // A blank URL is turned into null, so blank and missing are stored and persisted
                // the same way.
                state.value = photoUrl?.takeIf { it.isNotBlank() }
                SettingsStore.saveProfileImageUrl(context, chatId, state.value as String?)
            }
            1 -> {
                val context = context as Context
                val uid = key as String
                val snapshot: DocumentSnapshot? = value as DocumentSnapshot?
                val photoUrl = snapshot?.getString("profileImageUrl")
                state.value = photoUrl
                SettingsStore.saveProfileImageUrl(context, uid, photoUrl)
            }
            2 -> {
                val uid = key as String
                // state must hold a Boolean. While it is true, incoming flags are ignored and
                // nothing is recorded.
                val snapshot = value as DocumentSnapshot?
                if (
                    snapshot != null &&
                    !(state.value as Boolean)
                ) {
                    val enabled = snapshot.getBoolean("hideEmail") ?: false
                    AppActions.hideEmailByUid[uid] = enabled
                    SettingsStore.saveHideEmail(context as Context, uid, enabled)
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val mapState = this.context as MutableState<Map<String, String>>
                val firestore = key as FirebaseFirestore

                // updatedAt may be Long millis or a Timestamp, and any other type gives 0.
                // adminUnreadCount may be Long, Int or Double, so 2.7 becomes 2 and -3 becomes 0.
                // userUid falls back to the document id.
                val threads = (value as QuerySnapshot?)?.documents?.map { doc ->
                    ChatInfo(
                        id = doc.id,
                        userUid = doc.getString("userUid") ?: doc.id,
                        lastMessageTimestamp = when (val raw = doc.get("updatedAt")) {
                            is Long -> raw
                            is Timestamp -> raw.toDate().time
                            else -> 0L
                        },
                        lastMessage = doc.getString("lastMessage").orEmpty(),
                        displayName = doc.getString("username") ?: doc.getString("userName")
                            ?: doc.getString("displayName").orEmpty(),
                        unreadForAdmin = when (val raw = doc.get("adminUnreadCount")) {
                            is Long -> raw.toInt()
                            is Int -> raw
                            is Double -> raw.toInt()
                            else -> 0
                        }.coerceAtLeast(0)
                    )
                } ?: return

                // State is written only when the mapped list differs from the one already held.
                if (threads != state.value) {
                    state.value = threads
                }

                // Non-blank names go into UserNameCache and are merged into the map, where newer
                // names overwrite older ones for the same uid. The map is replaced only if the
                // merge changes it.
                threads
                    .mapNotNull { thread ->
                        val uid = thread.userUid
                        thread.displayName.takeIf { it.isNotBlank() }?.let {
                            UserNameCache.setUserName(uid, it)
                            uid to it
                        }
                    }
                    .takeIf { it.isNotEmpty() }?.let { names ->
                        (mapState.value + names).takeIf { it != mapState.value }?.let {
                            mapState.value = it
                        }
                    }

                // At most the first 20 threads are checked. A thread is skipped when its uid
                // already has a non-blank cached name or a map entry, so later snapshots fetch
                // again only for names still missing.
                for (thread in threads.take(20)) {
                    val uid = thread.userUid
                    val cached = UserNameCache.getUserName(uid)
                    if (!cached.isNullOrBlank() || mapState.value.containsKey(uid)) continue
                    val onUserLoaded = ContinuationLambda(thread, firestore, mapState, 20)
                    val task = firestore.collection("users").document(uid).get()
                    // Only success is handled, so a failed read leaves that uid without a name
                    // until a later snapshot retries.
                    task.addOnSuccessListener { onUserLoaded(it) }
                }
            }
        }
    }
}
