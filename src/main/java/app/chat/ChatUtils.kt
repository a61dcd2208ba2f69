package app.chat

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.ui.draw.clip
import androidx.compose.runtime.MutableState
import app.emoji.SettingsStore
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/** Chat helpers that lowered callers reach as `ChatUtils.x(..)`. */
object ChatUtils {
    /**
     * The button of a channel link card (ChannelHeaderContent through OpenOrJoinAction): a channel
     * the user already belongs to opens at once; otherwise the user joins it (their subscriber entry
     * and users/{uid}.joinedChannelIds in one batch, as UploadCoroutine.joinChannel writes them),
     * the joined flag is stored locally, the card's state turns joined, and the channel opens.
     * [loading] is true while the join runs; [channelState] holds the card's ChannelPreview.
     */
    @JvmStatic
    fun openOrJoin(
        auth: FirebaseAuth,
        onOpen: Function1<*, *>,
        channelId: String,
        scope: CoroutineScope,
        loading: MutableState<Any?>,
        channelState: MutableState<Any?>,
        context: Context,
        preview: ChannelPreview,
    ) {
        @Suppress("UNCHECKED_CAST")
        val open = onOpen as (String) -> Any?
        val current = channelState.value as? ChannelPreview ?: preview
        if (current.alreadyJoined == true) {
            open(channelId)
            return
        }
        val user = auth.currentUser
        val uid = user?.uid
        if (uid.isNullOrBlank()) {
            Toast.makeText(context, "Could not join channel", Toast.LENGTH_SHORT).show()
            return
        }
        loading.value = true
        scope.launch {
            val firestore = FirebaseFirestore.getInstance()
            val profile = runCatching { firestore.collection("users").document(uid).get().await() }.getOrNull()
            // The first non-blank of username, displayName and the account name; a leading "@" is dropped.
            val username = listOf(profile?.getString("username"), profile?.getString("displayName"), user.displayName)
                .firstOrNull { !it.isNullOrBlank() }.orEmpty().removePrefix("@")
            runCatching {
                val batch = firestore.batch()
                batch.set(
                    firestore.collection("channels").document(channelId).collection("subscribers").document(uid),
                    mapOf("uid" to uid, "username" to username, "joinedAt" to FieldValue.serverTimestamp()),
                    SetOptions.merge(),
                )
                batch.set(firestore.collection("users").document(uid), mapOf("joinedChannelIds" to FieldValue.arrayUnion(channelId)), SetOptions.merge())
                batch.commit().await()
            }.onSuccess {
                SettingsStore.saveChannelIntentionallyLeft(context, uid, channelId, false)
                SettingsStore.saveChannelSubscribed(context, uid, channelId, true)
                channelState.value = current.withAlreadyJoined(true)
                loading.value = false
                open(channelId)
            }.onFailure {
                loading.value = false
                Toast.makeText(context, "Could not join channel", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /** A colour swatch: a filled circle in [color] (a packed colour) on [modifier] (its callers size it). */
    @JvmStatic
    fun ColorIndicator(color: Long, modifier: androidx.compose.ui.Modifier, composer: androidx.compose.runtime.Composer, changed: Int) {
        x2.ComposeBridge.call(composer, 0) {
            androidx.compose.foundation.layout.Box(
                modifier
                    .clip(androidx.compose.foundation.shape.CircleShape)
                    .background(s3.colorOf(color))
            )
        }
    }

    /**
     * The chat menu's "Save photo" (DeferredCallback): while [enabled], the other user's photo ([avatarUrl],
     * else the profile's) is saved as a download named after them ([chatName] while their name is blank).
     */
    @JvmStatic
    fun startDownload(enabled: Boolean, profile: ChatPeerProfile, scope: CoroutineScope, chatName: String, context: Context, subtitle: String?, avatarUrl: String?) {
        val url = avatarUrl?.takeIf { it.isNotBlank() } ?: profile.avatarUrl?.takeIf { it.isNotBlank() }
        if (!enabled || url == null) return
        val name = profile.displayName.ifBlank { chatName }.ifBlank { "photo" }
        scope.launch { app.download.ChannelFileUtils.startDownload(context, url, "$name.jpg") }
    }
}
