/*
 * Handles call-notification actions and two home-screen background jobs against Firestore. endCall
 * reads the call document. For one-to-one calls it writes a final status, while for group calls it
 * only records the current user's decline or removes their participant entry. loadOwned keeps
 * owned channels that pass a slug and reservation check, then repairs each one. collectAvatars
 * gathers distinct avatar URLs and prefetches them.
 */
package app.media

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import app.chat.HomeChatThread
import app.chat.OwnedChannel
import app.chat.prefetchAvatar
import app.chat.repairOwnedChannelIntegrity
import app.emoji.UsernameFilter
import app.emoji.isNameReserved
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.tasks.await

internal class ConferenceCoroutine {
    suspend fun endCall(
        scope: CoroutineScope,
        result: BroadcastReceiver.PendingResult,
        callId: String,
        intent: Intent,
    ) {
        // runCatching absorbs every exception from the Firestore work, and the finally block
        // finishes the pending broadcast result in every case, so the receiver is never left open.
        try {
            runCatching {
                val db = FirebaseFirestore.getInstance()
                val callRef = db.collection("calls").document(callId)
                val callSnap = callRef.get().await()
                // Only a stored Boolean true counts as a group call; a missing field or any other
                // value takes the one-to-one path.
                val isGroupCall = callSnap.get("isGroup") == true
                if (!isGroupCall) {
                    // The decline action writes "declined" and any other action writes "ended",
                    // both with a server-side end time.
                    callRef.update(
                        mapOf(
                            "status" to if (intent.action == "com.quatetix.messenger.action.DECLINE_CALL") "declined" else "ended",
                            "endedAt" to FieldValue.serverTimestamp(),
                        )
                    ).await()
                    return@runCatching
                }

                // Групповой звонок: действие в уведомлении не завершает конференцию у всех.
                val uid = FirebaseAuth.getInstance().currentUser?.uid.orEmpty()
                // Without a signed-in user there is no participant to update, so nothing is
                // written.
                if (uid.isBlank()) {
                    return@runCatching
                }

                // arrayUnion adds the uid at most once, so repeated declines leave a single entry.
                if (intent.action == "com.quatetix.messenger.action.DECLINE_CALL") {
                    // Отклонение только для текущего пользователя: не завершаем общий звонок.
                    callRef.update("declinedUids", FieldValue.arrayUnion(uid)).await()
                } else {
                    // Завершение для текущего пользователя: уходим из сессии, не гасим общий звонок.
                    callRef.collection("participants").document(uid).delete().await()
                }
            }
        } finally {
            result.finish()
        }
    }

    suspend fun loadOwned(
        firestore: FirebaseFirestore,
        userUid: String,
        ownedCandidateChannels: MutableState<List<OwnedChannel>>,
    ) {
        if (userUid.isBlank()) return
        
        val candidates = ownedCandidateChannels.value.filter {
            // A null or blank slug drops the channel before any reservation check.
            val slug = it.publicSlug?.takeIf { slug -> slug.isNotBlank() } ?: return@filter false
            // A channel is skipped only when both its slug is reserved for the current user and
            // its name is reserved.
            !(UsernameFilter.isReservedForCurrentUser(slug) && isNameReserved(it.name))
        }
        
        // Repairs run one after another in list order.
        candidates.forEach { repairOwnedChannelIntegrity(firestore, userUid, it) }
    }

    suspend fun collectAvatars(
        context: Context,
        selfProfileAvatarUrl: String?,
        dMChats: MutableState<List<HomeChatThread>>,
        dmProfiles: MutableState<Map<String, Pair<String?, String?>>>,
    ) {
        // A set removes duplicates, so a URL shared by several threads is prefetched once.
        val urls = buildSet {
            if (selfProfileAvatarUrl != null) add(selfProfileAvatarUrl)
            // Only the first 24 threads contribute avatars.
            dMChats.value
                .take(24)
                .forEach { thread ->
                    val dmProfile = dmProfiles.value[thread.userUid]
                    // A URL from the cached profile map takes precedence over the thread's own
                    // image URL.
                    val avatarUrl = dmProfile?.second ?: thread.profileImageUrl
                    if (avatarUrl != null) add(avatarUrl)
                }
        }
        urls.forEach { url -> context.prefetchAvatar(url) }
    }
}
