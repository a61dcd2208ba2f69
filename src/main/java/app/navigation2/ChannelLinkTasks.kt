package app.navigation2

import android.content.Context
import android.widget.Toast
import app.chat.prefetchAvatar
import app.signin.ChannelStatus
import app.signin.ChannelUiState
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.tasks.await
import kotlin.coroutines.cancellation.CancellationException
import java.util.Locale
import kotlin.coroutines.Continuation

/**
 * A link to the app's own host (the story pool's ScreenCallback kind 5): its path is a channel's public link, looked
 * up in public_channel_links as ChannelLinkCollector looks one up (lower case); the channel's id goes to
 * [onChannelFound] while the shell is still Idle. GUESS: a link that names no channel is told with a toast.
 * The last two arguments are the compiled suspend lambda's completion and flags.
 */
class ChannelLinkLookup(
    private val path: String,
    private val uiState: ChannelUiState,
    private val onChannelFound: (Any?) -> Any?,
    private val context: Context,
    private val firestore: FirebaseFirestore,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val slug = path.trim('/').removePrefix("@").lowercase(Locale.ROOT)
        val channelId = runCatching {
            firestore.collection("public_channel_links").document(slug).get().await().getString("channelId")
        }.getOrElse { e ->
            if (e is CancellationException) throw e
            return
        }?.trim()
        if (channelId.isNullOrBlank()) {
            Toast.makeText(context, "Channel not found", Toast.LENGTH_SHORT).show()
            return
        }
        // The lookup suspends, so the status is read again after it.
        if (uiState.status.value != ChannelStatus.Idle) return
        onChannelFound(channelId)
    }
}

/**
 * A profile picture loaded into the image caches ahead of the rows that show it (the story pool's ScreenCallback
 * kind 16, once an admin chat's user is read); no picture, nothing to load. A failed load changes nothing.
 */
class ProfileImagePreload(
    private val context: Context,
    private val imageUrl: String?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val url = imageUrl?.takeIf { it.isNotBlank() } ?: return
        runCatching { context.prefetchAvatar(url) }
    }
}
