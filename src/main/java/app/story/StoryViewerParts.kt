package app.story

import android.content.Context
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.ui.PlayerView
import coil.ImageLoader
import coil.fetch.FetchResult
import coil.fetch.Fetcher
import coil.request.Options
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/** The story page's header facts: the channel as the feed gives it, with its stories. */
typealias CaptionInfo = ChannelStoryGroup

/** The story actions the owner's menu runs: the repository. */
typealias ChatRef = StoryRepository

/** A story's downloaded media as the page loads it (StoryRepository.loadStoryMedia). */
typealias StoryMediaData = File

/** The media the page shows: the story's file, once loaded. */
class StoryMediaSource(val data: StoryMediaData)

/** The channel's picture, as the page names it. */
val StoryChannel.imageUrl: String? get() = avatarUrl

/** The feed marks the account's own channels as the ones it can post to. */
val StoryChannel.isOwner: Boolean get() = canPost

/** The placement the story was published with. */
val ChannelStory.mediaInfo: StoryMediaComposition? get() = composition

val ChannelStory.createdAt: Long get() = createdAtMillis

/** Story images are read from their downloaded file (the first commit's FileFetchSource), never from Coil's caches. */
class StoryMediaFetcherFactory : Fetcher.Factory<StoryMediaData> {
    override fun create(data: StoryMediaData, options: Options, imageLoader: ImageLoader): Fetcher = FileFetchSource(data, 1)
}

/** How long ago [createdAt] was at [now]: "now", minutes, then hours (stories last a day). */
fun formatStoryTime(createdAt: Long, now: Long): String {
    val minutes = ((now - createdAt) / 60_000L).coerceAtLeast(0L)
    return when {
        minutes < 1L -> "now"
        minutes < 60L -> "${minutes}m ago"
        else -> "${minutes / 60L}h ago"
    }
}

/** Whether the owner hid the viewers row (the viewers sheet is open over it). */
fun isViewersHidden(hiddenState: MutableState<Boolean>): Boolean = hiddenState.value

/**
 * A story's media placed as it was published: [background] fills the page, [foreground] is
 * turned, scaled and moved by [composition] (offsets in fractions of the page); none leaves it as
 * it is.
 */
@Composable
fun StoryImageLayout(
    composition: StoryMediaComposition?,
    modifier: Modifier?,
    background: @Composable () -> Unit,
    foreground: @Composable () -> Unit,
) {
    Box((modifier ?: Modifier).fillMaxSize()) {
        Box(Modifier.fillMaxSize().graphicsLayer { alpha = 0.35f }) { background() }
        Box(
            Modifier.fillMaxSize().graphicsLayer {
                if (composition != null) {
                    scaleX = composition.scale
                    scaleY = composition.scale
                    rotationZ = composition.rotation
                    translationX = composition.offsetX * size.width
                    translationY = composition.offsetY * size.height
                }
            },
        ) { foreground() }
    }
}

/**
 * A video story: its downloaded file played once through, muted while [muted] or [mutedByUser], the
 * player's events taken by the first commit's PlayerStateListener: [onLoaded] while it plays, [onReady]
 * once its first frame shows, [onProgress] with the fraction played, [onEnded] at its end.
 */
@Composable
fun StoryVideoPlayer(
    mediaUrl: String,
    media: StoryMediaSource,
    muted: Boolean,
    mutedByUser: Boolean,
    composition: StoryMediaComposition?,
    onLoaded: (Boolean) -> Unit,
    onProgress: (Float) -> Unit,
    onEnded: () -> Unit,
    onReady: () -> Unit,
    onError: () -> Unit,
) {
    val context = androidx.compose.ui.platform.LocalContext.current
    val player = remember(mediaUrl, media) {
        player.ExoPlayerImpl.create(context).apply {
            exoPlayer.setMediaItem(MediaItem.fromUri(android.net.Uri.fromFile(media.data)))
            exoPlayer.prepare()
            O(true)
        }
    }
    player.S(if (muted || mutedByUser) 0f else 1f)
    val view = remember(player) { x2.MutableStateJoin<PlayerView?>(null) }
    val ended = remember(player) { x2.MutableStateJoin(false) }
    DisposableEffect(player) {
        val listener = PlayerStateListener(
            player, x2.MutableStateJoin(false), x2.MutableStateJoin(onLoaded), view, kotlin.jvm.internal.Ref.BooleanRef(),
            x2.MutableStateJoin<Any?>(onReady), ended, x2.MutableStateJoin<(Float) -> Unit>({ volume -> player.S(volume) }), x2.MutableStateJoin<() -> Unit>({ onLoaded(false); onError() }),
        )
        player.exoPlayer.addListener(listener)
        onDispose {
            player.exoPlayer.removeListener(listener)
            player.exoPlayer.release()
        }
    }
    androidx.compose.runtime.LaunchedEffect(player) {
        while (isActive && !ended.value) {
            if (player.z() > 0L) onProgress((player.exoPlayer.currentPosition.toFloat() / player.z()).coerceIn(0f, 1f))
            delay(100L)
        }
        onProgress(1f)
        onEnded()
    }
    StoryImageLayout(composition, null, {}) {
        AndroidView({ PlayerView(it).apply { useController = false; this.player = player.exoPlayer; layoutParams = ViewGroup.LayoutParams(-1, -1); view.value = this } }, Modifier.fillMaxSize())
    }
}

/**
 * The owner's menu on a story page: save the story to the gallery, or delete it (asked first:
 * [deleteState] shows the question). [busyState] covers the page while either runs.
 */
@Composable
fun StoryOwnerMenuItems(
    story: ChannelStory?,
    menuState: MutableState<Boolean>,
    scope: CoroutineScope,
    repository: ChatRef?,
    context: Context,
    busyState: MutableState<Boolean>,
    deleteState: MutableState<Boolean>,
) {
    if (story == null || repository == null) return
    DropdownMenuItem(text = { Text("Save to Gallery", color = Color.White) }, onClick = {
        menuState.value = false
        busyState.value = true
        scope.launch(Dispatchers.Main) {
            try {
                repository.saveStoryToGallery(context, story)
                Toast.makeText(context, "Story saved to the gallery.", Toast.LENGTH_SHORT).show()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Toast.makeText(context, e.message ?: "Couldn't save story", Toast.LENGTH_SHORT).show()
            } finally {
                busyState.value = false
            }
        }
    })
    DropdownMenuItem(text = { Text("Delete Story", color = Color(0xFFEC6D79)) }, onClick = {
        menuState.value = false
        deleteState.value = true
    })
}

/** The owner's row under a story: who viewed it; a tap opens the viewers sheet. */
@Composable
fun StoryViewersRow(viewers: List<String>, enabled: Boolean, onClick: () -> Unit) {
    val label = if (viewers.isEmpty()) "No views yet" else "${viewers.size} ${if (viewers.size == 1) "view" else "views"}: ${viewers.joinToString(", ")}"
    Text(label, color = Color.White, fontSize = 13.sp, modifier = Modifier.clickable(enabled = enabled, onClick = onClick))
}
