package app.story

import android.content.Context
import android.net.Uri
import app.download.FullscreenMediaItem
import app.emoji.Post
import app.internal.Animatable
import app.media.VideoCache
import app.state2.MutableState
import app.state2.ReadableState
import java.io.File

// The suspend steps that DispatchingAction's cases launch, with the values those cases hand them.

/**
 * Kind 8's step: the post's delete, handed to the callback [onDelete] holds (the screen's remembered delete of a
 * post); [context] is the screen's, as the case passes it.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
suspend fun dispatchChannelAction(post: Post, onDelete: ReadableState<Any?>, context: Context) {
    (onDelete.value as? (Post) -> Any?)?.invoke(post)
}

/**
 * The else case's step, the share of a fullscreen video: the item's own local file, else the download running for
 * [url] (VideoCache.downloads, as the download worker publishes it) awaited; [progress] goes to full and
 * [shareComplete] gets the file to share, or null when there is none. The case's busy flag stays the caller's.
 */
suspend fun shareVideoItem(item: FullscreenMediaItem, url: String, shareComplete: MutableState<Any?>, progress: Animatable) {
    val local = item.localUrl?.let { File(Uri.parse(it).path ?: it) }?.takeIf { it.isFile && it.length() > 0L }
    val file = local ?: VideoCache.downloads[url]?.await()?.getOrNull()
    progress.snapTo(1f)
    shareComplete.value = file
}
