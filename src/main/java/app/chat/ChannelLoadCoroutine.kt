package app.chat

import android.content.Context
import app.emoji.SettingsStore
import app.state2.ChannelStateFlow
import com.google.firebase.firestore.FirebaseFirestore
import java.util.Locale
import kotlinx.coroutines.tasks.await
import x2.setValue

// Coroutine: load channel data for a share link and update the channel state.
class ChannelLoadCoroutine(private val linkRequest: ChannelLink?, private val cacheKey: String?, private val userId: String, private val appContext: Context) {


    suspend fun ChannelStateFlow.load() {
        val req = linkRequest ?: return
        val db = FirebaseFirestore.getInstance()

        // Any lookup failure or a blank id ends the load without setting a value. Private links
        // fall back to matching the channel's invite code.
        val channelId = runCatching {
            if (req.isPrivate) {
                val linkDoc = db.collection("private_channel_links").n(req.url).e(1).await()
                linkDoc.k("channelId")
                    ?: db.collection("channels").k(req.url, "inviteCode").e(1L).d(1).await().c().firstOrNull()?.h()
            } else {
                // Only public link ids are lowercased, so private links stay case-sensitive.
                db.collection("public_channel_links").n(req.url.lowercase(Locale.US)).e(1).await()
                    .k("channelId")
            }
        }.getOrNull()?.takeIf { it.isNotBlank() } ?: return

        val channel = runCatching { db.collection("channels").n(channelId).e(1).await() }
            .getOrNull()
            ?.takeIf { it.b() }
            ?: return
        val name = channel.k("name").orEmpty().ifBlank { "Examplo channel" }
        val description = channel.k("description").orEmpty()
        // Blank values count as absent, and avatarUrl wins over avatarDataUrl.
        val avatarUrl = channel.k("avatarUrl")?.takeIf { it.isNotBlank() }
            ?: channel.k("avatarDataUrl")?.takeIf { it.isNotBlank() }
        val result = ChannelPreview(
            channelId,
            name,
            description,
            avatarUrl,
            req.isPrivate,
            null
        )
        if (cacheKey != null) ChatMessageUtils.avatarCache.put(cacheKey, result)

        // The blank check keeps an empty user id from matching an empty owner id.
        val isOwner = userId.isNotBlank() && channel.k("ownerId") == userId
        // Leaving the channel locally overrides a stored subscribed flag.
        val localLeft = userId.isNotBlank() && SettingsStore.isChannelIntentionallyLeft(appContext, userId, channelId)
        // Owners are always members; a locally stored subscribed=true is trusted
        // unless the user has locally left the channel.
        val localSubscribed = userId.isNotBlank() &&
            !localLeft &&
            SettingsStore.getChannelSubscribed(appContext, userId, channelId) == true

        if (isOwner || localSubscribed) {
            val owned = result.withAlreadyJoined(true)
            if (isOwner) SettingsStore.saveChannelSubscribed(appContext, userId, channelId, true)
            if (cacheKey != null) ChatMessageUtils.avatarCache.put(cacheKey, owned)
            setValue(owned)
            return
        }

        // A blank user or a locally left channel resolves as not joined with no Firestore read and
        // nothing persisted.
        if (userId.isBlank() || localLeft) {
            val notJoined = result.withAlreadyJoined(false)
            if (cacheKey != null) ChatMessageUtils.avatarCache.put(cacheKey, notJoined)
            setValue(notJoined)
            return
        }

        // Not the owner and no known local subscription record.
        // Verify membership against Firestore.
        setValue(result)  // show optimistic result immediately while checking
        // Each membership source reports false on failure, so errors read as not joined.
        val joinedViaProfile = runCatching {
            val userDoc = db.collection("users").n(userId).e(1).await()
            val joined = userDoc.c("joinedChannelIds") as? List<*> ?: emptyList<Any>()
            joined.any { (it as? String)?.trim() == channelId }
        }.getOrDefault(false)
        val joinedViaSubscribers = runCatching {
            db.collection("channels").n(channelId)
                .c("subscribers").n(userId).e(1).await()
                .b()
        }.getOrDefault(false)
        // Fallback: look for a document with this uid whose parent document is the channel.
        val joinedViaChatState = if (joinedViaProfile || joinedViaSubscribers) false else runCatching {
            db.c()
                .k(userId, "uid")
                .d(1)
                .await()
                .c()
                .any { doc ->
                    // The parent document of the document's collection; a top-level collection has none,
                    // so it can never match the channel.
                    doc.j().parent.parent?.id == channelId
                }
        }.getOrDefault(false)
        val subscribed = joinedViaProfile || joinedViaSubscribers || joinedViaChatState
        // Persist the resolved membership.
        SettingsStore.saveChannelSubscribed(appContext, userId, channelId, subscribed)
        val joinState = result.withAlreadyJoined(subscribed)
        if (cacheKey != null) ChatMessageUtils.avatarCache.put(cacheKey, joinState)
        setValue(joinState)
    }
}
