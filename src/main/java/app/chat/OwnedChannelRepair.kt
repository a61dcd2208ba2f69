package app.chat

import android.content.Context
import coil.imageLoader
import coil.request.ImageRequest
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.tasks.await

/**
 * A public channel the user owns is reachable by its slug only through its public_channel_links
 * document (ChannelLinkTransaction writes both together): a missing link is written again for this
 * channel and owner; a link that another channel holds is left alone.
 */
suspend fun repairOwnedChannelIntegrity(firestore: FirebaseFirestore, userUid: String, channel: OwnedChannel) {
    val slug = channel.publicSlug?.trim()?.trim('/')?.ifBlank { null } ?: return
    val linkRef = firestore.collection("public_channel_links").document(slug)
    if (linkRef.get().await().exists()) return
    linkRef.set(
        mapOf(
            "channelId" to channel.id,
            "ownerId" to userUid,
            "slug" to slug,
            "name" to channel.name,
            "description" to channel.description,
            "avatarUrl" to (channel.avatarUrl ?: ""),
            "updatedAt" to FieldValue.serverTimestamp(),
        )
    ).await()
}

/** Loads an avatar into Coil's caches, keyed by its URL, so the rows that show it later draw it at once. */
suspend fun Context.prefetchAvatar(url: String) {
    imageLoader.execute(ImageRequest.Builder(this).data(url).memoryCacheKey(url).diskCacheKey(url).build())
}
