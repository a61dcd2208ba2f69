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

/**
 * The owned channels' link repair (as ConferenceCoroutine.loadOwned runs it) in the compiled form that
 * StateMachineContinuation resumes: for a signed-in [userUid], each of [channels]' candidates with a slug (one both
 * reserved for this user and a reserved name is skipped) is repaired in turn. The frame keeps [firestore] in data,
 * the uid in stateHolder, the candidates in result, the next index in counter and the channel under repair in owner.
 */
fun loadOwnedChannel(
    firestore: FirebaseFirestore?, userUid: String?, channels: androidx.compose.runtime.MutableState<List<OwnedChannel>>?,
    completion: kotlin.coroutines.Continuation<Any?>,
): Any? {
    val frame = if (completion is StateMachineContinuation && completion.label and Int.MIN_VALUE != 0) {
        completion.also { it.label -= Int.MIN_VALUE }
    } else {
        StateMachineContinuation(completion)
    }
    when (frame.label) {
        0 -> {
            if (userUid.isNullOrBlank()) return Unit
            frame.data = firestore
            frame.stateHolder = userUid
            frame.result = channels!!.value.filter {
                val slug = it.publicSlug?.takeIf { slug -> slug.isNotBlank() } ?: return@filter false
                !(app.emoji.UsernameFilter.isReservedForCurrentUser(slug) && app.emoji.isNameReserved(it.name))
            }
            frame.counter = 0
        }
        1 -> (frame.lastResult as Result<*>).getOrThrow()
        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }
    @Suppress("UNCHECKED_CAST")
    val candidates = frame.result as List<OwnedChannel>
    while (frame.counter < candidates.size) {
        val channel = candidates[frame.counter++]
        frame.owner = channel
        frame.label = 1
        val step = repairCompiled(frame.data as FirebaseFirestore, frame.stateHolder as String, channel, frame)
        if (step === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) return step
    }
    return Unit
}

// repairOwnedChannelIntegrity in its compiled form (firestore, uid, channel, continuation).
@Suppress("UNCHECKED_CAST")
private val repairCompiled = ::repairOwnedChannelIntegrity as
    (FirebaseFirestore, String, OwnedChannel, kotlin.coroutines.Continuation<Any?>) -> Any?
